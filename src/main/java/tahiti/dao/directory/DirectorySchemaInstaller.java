/*
 * Installs and checks a default set of entries in a JNDI directory: a root container, named
 * containers, companies, accounts, roles, users, entries read from a properties resource and a
 * time-stamped entry. isInitialized checks the base entry and six predefined entries in a fixed
 * order and caches the answer per connection environment value in the static initializedFlags
 * table, which install also sets after a successful run. Most creation helpers build a
 * BasicAttributes set, store an AttributeEncoder-encoded HashMap under the metadata attribute, and
 * call createSubcontext with a name made of a table prefix, an identifier and a DnBuilder suffix
 * of the base DN. An already bound name is ignored. Attribute names, filters and log texts mostly
 * come from a static string table built at class load by two XOR passes.
 */
package tahiti.dao.directory;

import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;
import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.CompanyEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.avalon.framework.logger.Logger;

import tahiti.security.rbac.RoleEntityImpl;

/**
 * Context handling (getContext, closeContext) and the logger come from the superclass. Each public
 * entry point opens its own context and closes it in a finally block, while the protected create
 * helpers work on the context they are handed.
 */
public class DirectorySchemaInstaller extends AbstractDirectoryDAO implements DirectoryInitializer
{
	// Initialization state remembered per connection environment value
	protected  static Hashtable initializedFlags = new Hashtable();

	// Encoded string table
	private static String[] strings = {toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")),
			toDecodedString(toXoredChars("")), toDecodedString(toXoredChars("")), toDecodedString(toXoredChars(""))};
	
	/**
	 * Only passes the connection specification and logger to the superclass; no directory work
	 * happens here.
	 */
	public DirectorySchemaInstaller(final DirectoryConnectionSpecification connSpec, final Logger logger)
	{ super(connSpec, logger); }

    @Override
    protected String getNameAttributeName()
    {
        // The same attribute is used in the user search filter of updateUserEntries and as the ID
        // attribute that createUserEntry sets in two of its branches.
        return( strings[20] );
    }

    /**
     * Rewrites the metadata of the existing user entries.
     */
    protected void upgradeUsers() {
        // ctx starts as null so the finally block still runs if getContext throws; in that case
        // closeContext is handed null. Exceptions are only printed, so callers get no signal that
        // the upgrade failed.
        DirContext ctx=null;
        try {
            ctx = getContext();
            updateUserEntries(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeContext(ctx);
        }
    }

    /**
     * For each configured user base DN, runs a subtree search whose filter is the name attribute
     * followed by table entry 131. Each hit that has a metadata attribute and whose stored value
     * makes AttributeEncoder.lookup return null gets that attribute replaced. One try wraps all
     * the loops, so the first exception ends the pass for every remaining base and entry.
     */
    protected void updateUserEntries(DirContext ctx) {
        ArrayList userBaseDNs = DirectoryConfig.getUserBaseDN();
        AttributeEncoder attributeEncoder = new AttributeEncoder(logger);
        try {
            for (Iterator iterator = userBaseDNs.iterator(); iterator.hasNext();) {
                String userBaseDN = toSearchBase(((String) iterator.next()));
                String userFilter = "" + getNameAttributeName() + strings[131];
                SearchControls sc = new SearchControls();
                sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
                // hasMore can throw a NamingException while paging through results; it lands in
                // the outer catch and stops the whole upgrade.
                for (NamingEnumeration userEntries = ctx.search(userBaseDN, userFilter, sc);userEntries.hasMore();) {
                    SearchResult searchResult = (SearchResult) userEntries.next();
                    Attributes attributes = searchResult.getAttributes();
                    // Every hit must carry the name attribute; without it get returns null, the
                    // next call throws, and the outer catch ends the pass.
                    String userDN = (String) attributes.get(getNameAttributeName()).get();
                    // Table entry 13 is the metadata attribute used throughout the class:
                    // createRole, createEntry, createAccount, createUserEntry, registerUser,
                    // createCompany and createDefaultEntries all store their encoded value under
                    // it.
                    String effectiveAttributeName = strings[13];
                    Attribute metadata = attributes.get(effectiveAttributeName);
                    if (metadata == null) {
                        // Entries without metadata are left as they are
                        continue;
                    }
                    String metadataXML = (String) attributes.get(strings[13]).get();
                    // Entries for which lookup returns a non-null result are skipped and keep
                    // their current metadata.
                    if (attributeEncoder.lookup(userDN, metadataXML) == null) {
                        HashMap attributeMap = new HashMap();
                        // Key 22 is always set to an empty value here; it is the key
                        // createUserEntry and registerUser fill from their locality parameter.
                        attributeMap.put(strings[22], "");
                        BasicAttributes newAtts = new BasicAttributes(true);
                        // Only with extended attributes is a new metadata value encoded from the
                        // map. Otherwise the REPLACE below writes back the value that was just
                        // read.
                        if (DirectoryFeatures.usesExtendedAttributes()) {
                            // Copy whatever attributes the entry already has into the metadata
                            Attribute attribute = attributes.get("");
                            if (attribute != null) {
                                attributeMap.put(strings[31], attributes.get("").get());
                            }
                            // Each pair copies one directory attribute, when present, into the map
                            // under a different key. For example the value of attribute 128 lands
                            // under key 19, the key createUserEntry fills from its mail parameter.
                            // Attribute.get() yields a single value, so only one value of a
                            // multi-valued attribute is copied.
                            attribute = attributes.get(strings[128]);
                            if (attribute != null) {
                                attributeMap.put(strings[19], attributes.get(strings[128]).get());
                            }
                            attribute = attributes.get(strings[136]);
                            if (attribute != null) {
                                attributeMap.put(strings[17], attributes.get(strings[136]).get());
                            }
                            attribute = attributes.get(strings[18]);
                            if (attribute != null) {
                                attributeMap.put(strings[27], attributes.get(strings[18]).get());
                            }
                            attribute = attributes.get(strings[133]);
                            if (attribute != null) {
                                attributeMap.put(strings[139], attributes.get(strings[133]).get());
                            }
                            attribute = attributes.get(strings[138]);
                            if (attribute != null) {
                                attributeMap.put(strings[142], attributes.get(strings[138]).get());
                            }
                            attribute = attributes.get(strings[132]);
                            if (attribute != null) {
                                attributeMap.put(strings[140], attributes.get(strings[132]).get());
                            }
                            attribute = attributes.get(strings[129]);
                            if (attribute != null) {
                                attributeMap.put(strings[141], attributes.get(strings[129]).get());
                            }
                            attribute = attributes.get("");
                            if (attribute != null) {
                                attributeMap.put(strings[135], attributes.get("").get());
                            }
                            attribute = attributes.get(strings[134]);
                            if (attribute != null) {
                                attributeMap.put(strings[137], attributes.get(strings[134]).get());
                            }
                            attribute = attributes.get("");
                            if (attribute != null) {
                                attributeMap.put(strings[130], attributes.get("").get());
                            }
                            // The new value is encoded from the gathered map alone. Keys held in
                            // the old metadata but not collected above are not carried over.
                            metadataXML = AttributeEncoder.encode(attributeMap);
                        }
                        // newAtts was built with ignoreCase true, so the metadata attribute ID is
                        // matched without regard to case.
                        newAtts.put(effectiveAttributeName, metadataXML);
                        // REPLACE_ATTRIBUTE drops every existing value of the metadata attribute.
                        // getNameInNamespace gives the entry's full name whatever search base
                        // found it.
                        ctx.modifyAttributes(searchResult.getNameInNamespace(), DirContext.REPLACE_ATTRIBUTE, newAtts);
                    }
                }
            }
        } catch (Exception e) {
            // Failures only reach standard error. No log entry is written, and neither
            // upgradeUsers nor its caller can tell that entries were skipped.
            e.printStackTrace();
        }
    }

	/**
	 * Answer true if the base entry and the predefined entries exist in the directory.
	 * 
	 * The answer is remembered per connection environment value; a remembered
	 * true answer skips the checks.
	 * 
	 * @return boolean 
	 */
	public boolean isInitialized()
	{
		// Answer the remembered answer if any
		String environmentKey = (String) DirectoryConfig.getEnv().get(
							          strings[0] );
		// The environment must contain entry 0. Hashtable rejects a null key, so both this get and
		// the later put would throw NullPointerException.
		Boolean remembered = (Boolean) initializedFlags.get(environmentKey);
		boolean rc = false;
		// There are three cases. With no remembered value, the full check runs. A remembered true
		// returns at once. A remembered false runs the full check again, so a failed check never
		// sticks.
		if (remembered == null)
		{ // calculate...
			logger.debug(strings[7]);
			rc = hasBaseEntry();
		} else
		{ 
			rc = remembered.booleanValue();
			if (rc)
			{ // ...skip the checks
				logger.debug(strings[4]);
				return true;
			} else
			{ // ...re-calculate
				logger.debug(strings[7]);
				rc = hasBaseEntry();
			}
		}	
		
		// The six predefined names are checked in a fixed order, each only while all previous
		// checks passed, so the first missing one ends the chain. Each hasEntry opens and closes
		// its own context. Five of them (9, 2, 5, 6, 1) are also in containerNames, so install
		// creates them as containers; entry 8 is not among them.
		if (rc)
		{
			rc = hasEntry(strings[9]);
		}
		if (rc)
		{
			rc = hasEntry(strings[2]);
		}
		
		if (rc)
		{
			rc = hasEntry(strings[5]);
		}
		
		if (rc)
		{
			rc = hasEntry(strings[6]);
		}
		
		if (rc)
		{
			rc = hasEntry(strings[1]);
		}
		
		if (rc)
		{
			rc = hasEntry(strings[8]);
		}
		
		// One debug line covers every failure cause; which check failed shows up only in
		// hasEntry's own debug output.
		if(!rc)
		{
			logger.debug(strings[3]);
		}
		
				
		// Remember the result
		initializedFlags.put( environmentKey, new Boolean(rc) );
		// By now the answer is stored under the environment key. A stored false only triggers a
		// re-check on the next call, while a stored true short-circuits every later call, even if
		// entries are removed afterwards.
		return rc;
	}
	
	/**
	 * Answer true if the base entry exists.
	 * 
	 * @return boolean
	 */
	protected boolean hasBaseEntry()
	{ // Answer true if we find the entry
		// Searches the whole subtree under the base DN with filter entry 55 and answers true on
		// the first hit. An empty result, or any failure such as a missing base DN, answers false;
		// a failure is also logged as an error.
		String baseDN = DirectoryConfig.getBaseDN();
		String filter = strings[55];	
		boolean rc = false;
		DirContext context = null;

		try
		{  	
			context = getContext();
			SearchControls sc = new SearchControls( );
			sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
			for(NamingEnumeration ne = context.search(baseDN, filter, sc);
				ne.hasMore(); ) 
			{  
				SearchResult result = (SearchResult) ne.next();
				rc = true;
				// Breaking after the first hit avoids reading the rest of a possibly large
				// subtree.
				break;
			}
		} catch (Exception e )
		{ 
			logger.error(strings[56] + e.getMessage());
		} finally
		{	
			closeContext(context);
		}
		return rc;
	}
	
	/**
	 * Answer true if an entry matching the given value exists below the base DN.
	 * 
	 * @param oid the value to search for
	 * 
	 * @return boolean
	 */
	protected boolean hasEntry(final String oid)
	{ // Answer true if we find the entry

		String baseDN = DirectoryConfig.getBaseDN();
		// The given value is placed between table entry 60 and an empty suffix to form the search
		// filter.
		String filter = strings[60] + oid + "";	
		boolean rc = false;
		DirContext context = null;

		try
		{  	
			context = getContext();
			SearchControls sc = new SearchControls( );
			sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
			for(NamingEnumeration ne = context.search(baseDN, filter, sc);
				ne.hasMore(); ) {  
					SearchResult result = (SearchResult) ne.next();
					rc = true;
					break;
			}
		} catch (Exception e ) { 
			logger.error(strings[58] + e.getMessage());
		} finally
		{	
			closeContext(context);
		}
		// A miss is logged at debug level. A failed search therefore produces both the error line
		// above and this debug line.
		if (rc == false)
		{
			logger.debug(strings[59] + oid + strings[57]);
		}
		return rc;
	}
	
	/**
	 * Create a container under the base DN.
	 * 
	 * @param context
	 * @param containerName
	 * @exception Exception
	 */
	protected void createContainer(final DirContext context, final String containerName ) throws Exception 
	{
		Attributes attributes = null;
		BasicAttribute bcObjectClasses = null;
		
		try
		{
			// false makes attribute IDs case-sensitive in this set.
			attributes = new BasicAttributes( false);
			// The container gets its naming attribute (entry 67) set to containerName, plus an
			// object-class attribute (entry 52) with values 51 and 68.
			attributes.put(strings[67],containerName );
			bcObjectClasses = new BasicAttribute( strings[52]);
			bcObjectClasses.add( strings[51]);
			bcObjectClasses.add( strings[68]);
			attributes.put( bcObjectClasses);
			
			logger.debug(strings[126] + containerName + strings[11] + DirectoryConfig.getBaseDN());
			// The relative name is entry 59, containerName, entry 11 and the base DN, so the base
			// DN entry must already exist for this to succeed.
			context.createSubcontext( strings[59] + containerName + strings[11] + DirectoryConfig.getBaseDN(), attributes);
		} catch (NameAlreadyBoundException e )
		{ 
			// Ignore: the container is already there
		} catch (Exception e )
		{ 
			e.printStackTrace();
			// Any other failure is printed and turned into a plain Exception that carries no
			// cause. install catches it for each container separately and moves on.
			throw new Exception(strings[124] + containerName + strings[125]);
		}
	}
	
	/**
	 * Create the root container (the base DN).
	 * 
	 * @param context
	 * @exception Exception
	 */
	protected void createRootContainer(final DirContext context) throws Exception 
	{
		Attributes attributes = null;
		BasicAttribute bcObjectClasses = null;
		
		try
		{
			attributes = new BasicAttributes( false);
			// Uses the same attribute layout as createContainer, but the naming value is entry 66
			// and the name is entry 64 followed by the base DN.
			attributes.put(strings[67],strings[66] );
			bcObjectClasses = new BasicAttribute( strings[52]);
			bcObjectClasses.add( strings[51]);
			bcObjectClasses.add( strings[68]);
			attributes.put( bcObjectClasses);
			
			logger.debug(strings[65] + DirectoryConfig.getBaseDN());
			context.createSubcontext( strings[64] + DirectoryConfig.getBaseDN(), attributes);
		} catch (NameAlreadyBoundException e )
		{ 
			// Ignore: the container is already there
		} catch (Exception e )
		{ 
			e.printStackTrace();
			// install only prints this, so a root that cannot be created does not stop the
			// install. Later creations below it then fail on their own.
			throw new Exception(strings[69]);
		}
	}

    protected String getEntryObjectClass()
	{
		// The value is used as an object-class value for roles and in replaceAttributeValue and
		// replaceLocatedAttribute, where comparing it with entry 45 chooses between attributes 46
		// and 47.
		return( strings[33] );
	}

    protected void createRole(DirContext context,String sid,String caption,String isDomainAdmin,String isSystemAdmin) throws Exception
    {
        boolean domainAdmin = false;

        boolean systemAdmin = false;
        // Each admin flag becomes true when it equals table entry 54 or 49, ignoring case; any
        // other value gives false. A null flag throws NullPointerException before any directory
        // call.
        if ( isDomainAdmin.equalsIgnoreCase(strings[54]) || isDomainAdmin.equalsIgnoreCase(strings[49]) )
        {
            domainAdmin = true;
        }
        if ( isSystemAdmin.equalsIgnoreCase(strings[54]) || isSystemAdmin.equalsIgnoreCase(strings[49]) )
        {
            systemAdmin = true;
        }
        // Create the role
        final RoleEntity role = new RoleEntityImpl( -1, sid, caption, domainAdmin, systemAdmin );
        Attributes atts = null;
        String nameInContext = null;
        BasicAttribute bcObjectClass = null;
        try
        {
            atts = new BasicAttributes( false);
            // The role's ID is stored as attribute 12 and is also placed in the entry name below.
            atts.put( strings[12], role.getID());
            AttributeEncoder encoder = new AttributeEncoder( logger );
            // An AttributeEncoder instance turns the role into a map, and the static encode turns
            // that map into the metadata value.
            String entityXML = AttributeEncoder.encode(encoder.toMap( role));
            atts.put(strings[13], entityXML);

            bcObjectClass = new BasicAttribute( strings[52]);
            bcObjectClass.add( strings[51]);
            bcObjectClass.add( getEntryObjectClass() );
            atts.put( bcObjectClass);

            // The name is entry 15, the role ID, an empty string and the role suffix of the base
            // DN. replaceAttributeValue and replaceLocatedAttribute address roles with the same
            // pattern, using the SID they are given.
            nameInContext = strings[15] + role.getID() + "" + DnBuilder.roleSuffix( DirectoryConfig.getBaseDN());
            logger.debug(strings[48] + nameInContext);
            context.createSubcontext( nameInContext, atts);
        } catch (NameAlreadyBoundException e )
        {
            // Ignore: entry is already bound
        } catch (Exception e )
        { // To error stream
            e.printStackTrace();
            // Unlike createCompany, createAccount and createEntry, failures here propagate. In
            // install a failing role aborts the remaining steps, and install answers false.
            throw new Exception(strings[53] + role.getID() + strings[50]);
        }
    }

    /**
	 * Install the default directory entries: the root and container entries,
	 * companies, accounts, roles, users, the entries listed in the default
	 * properties resource and a time-stamped entry.
	 * 
	 * Answers false if any of these steps fails; a successful install is
	 * remembered for the current connection environment.
	 *
	 * @return boolean
	 */
	public boolean install()
	{		
		DirContext context = null;
		try
		{
			// Without a context nothing is attempted, nothing is remembered, and false is
			// returned.
			context = getContext();
		} catch (Exception e)
		{ 
			e.printStackTrace();
			return false;
		}
		
		// Create the main container
		try
		{
		    // A root failure is only printed; install continues with the containers.
		    createRootContainer(context);
		} catch (Exception e)
		{ 
			e.printStackTrace();
		}
	
		try
		{
			// Each container is tried in its own try, so one failure does not skip the others.
			for (int i = 0; i < containerNames.length; i++)
			{
				try
				{
					createContainer( context, containerNames[i]);
				} catch (Exception e)
				{
				    e.printStackTrace();
				}	
			}

			// Create the default companies
			createCompany( context, strings[87], strings[84], strings[122], strings[123], strings[109], strings[91]);
			// Both companies share the same address values and differ only in their SID (entries
			// 87 and 100).
			createCompany( context, strings[100], strings[84], strings[122], strings[123], strings[109], strings[91]);

			// Create the default accounts
			createAccount( context, strings[97], strings[87], strings[111]);
			// Entry 113 is the user for two accounts. With a non-blank cn, createAccount appends
			// entry 35 and the cn to the uid, so the two account names differ by company.
			createAccount( context, strings[113], strings[100], strings[110]);
			createAccount( context, strings[113], strings[87], strings[110]);

			// Create the default roles
			createRole( context, strings[85], strings[121], strings[98], strings[54]);
			// Roles are created before the modifications below, which add values to role entries
			// found by the entry 15 prefix and role suffix. A role that fails here ends install
			// before those modifications run.
			createRole( context, strings[112], strings[86], strings[98], strings[54]);
			createRole( context, strings[117], strings[114], strings[54], strings[98]);
			createRole( context, strings[106], strings[94], strings[54], strings[98]);
			createRole( context, strings[104], strings[103], strings[54], strings[98]);
			createRole( context, strings[119], strings[120], strings[54], strings[98]);


			// Create the default users
			createUserEntry( context, strings[93], strings[87], strings[93], strings[108], strings[96], strings[116], "", strings[107]);
			// createUserEntry rethrows, so a failing user ends install with false and skips
			// everything after it.
			createUserEntry( context, strings[95], strings[87], strings[89], strings[90], strings[96], strings[116], "", strings[102]);
			createUserEntry( context, strings[99], strings[87], strings[99], strings[105], strings[96], strings[116], "", strings[92]);

            // All three calls pass the same second argument, so the three user IDs build up on one
            // entry. Each call opens its own context and swallows failures by returning false, and
            // install ignores that result.
            modifyAttribute( strings[93], strings[115]);
            modifyAttribute( strings[95], strings[115]);
            modifyAttribute( strings[99], strings[115]);

			// Adds the DN of company 87, built the same way createCompany names it, to the role
			// whose SID is entry 112.
			replaceLocatedAttribute( context,strings[87], strings[112]);

			// Adds user 93's encoded ID to role 85, and the next call adds user 99 to role 112.
			// The boolean results are ignored, so a failed link does not make install return
			// false.
			replaceAttributeValue( context,strings[93], strings[85]);

			replaceAttributeValue( context,strings[99], strings[112]);

			// This can throw for a missing resource or a malformed value, and then install returns
			// false.
			createDefaultEntries(context);

			// Create the time-stamped entry
			Calendar date = Calendar.getInstance();
			// The SID is entry 88 followed by the decimal millisecond count from Date.getTime.
			// Each run therefore creates a new entry in container 101 rather than hitting
			// NameAlreadyBoundException; entry 118 is passed as the timestamp argument.
			createEntry( context, strings[101],
				strings[88] + date.getTime().getTime(), strings[118]);
		} catch (Exception e)
		{ 
			e.printStackTrace();
			return false;
		} finally
		{
			closeContext(context);
		}
		// The key is read from the same environment entry that isInitialized uses, so the next
		// isInitialized call returns true without searching.
		String environmentKey = (String) DirectoryConfig.getEnv().get(
											  strings[0] );
		// We can remember that we installed the objects successfully.
		initializedFlags.put( environmentKey, new Boolean(true) );
		return true;
	}
	
	/**
	 * Despite the name, this adds a value rather than replacing one. The role entry gains the
	 * encoded user ID under attribute 46, or under attribute 47 when the entry object class equals
	 * entry 45 ignoring case.
	 */
	protected boolean replaceAttributeValue(DirContext context, String userId,String roleSID)
	{
		try
		{
			String uidAttribName = strings[46];
		    String uidType = getEntryObjectClass();
		    if (uidType.equalsIgnoreCase(strings[45]))
		    {
		        uidAttribName = strings[47];
		    }
			String uidValue = encodeValue(userId);

			BasicAttribute uidAttribute = new BasicAttribute(uidAttribName);
			uidAttribute.add(uidValue);
			ModificationItem[] itemArray = new ModificationItem[1];
			itemArray[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, uidAttribute);        
			// The role is named by entry 15, the SID, an empty string and the role suffix of the
			// base DN, the same shape createRole uses.
			context.modifyAttributes( strings[15]+roleSID+ ""+ DnBuilder.roleSuffix( DirectoryConfig.getBaseDN()), itemArray);
			return true;
		} catch (NameAlreadyBoundException e )
		{ 
			// Ignore, It is already bound
			return false;
		} catch ( Exception e )
		{ // To error stream
			// Other failures, such as a missing role or a value already present (reported by JNDI
			// as AttributeInUseException), are printed, logged and answered with false.
			e.printStackTrace();
		    logger.error(strings[24] + e.getMessage());
		}
		return false;	
	}
	
	protected boolean replaceLocatedAttribute(DirContext context, String value, String roleSID)
	{
		try
		{
			String uidAttribName = strings[46];
		    String uidType = getEntryObjectClass();
		    if (uidType.equalsIgnoreCase(strings[45]))
		    {
		        uidAttribName = strings[47];
		    }
		    // The value becomes the company DN in the same form createCompany uses, so the role
		    // gains a reference to that company entry. Unlike replaceAttributeValue, the value is
		    // not passed through encodeValue.
		    value = strings[15]+value+""+DnBuilder.companySuffix( DirectoryConfig.getBaseDN());
			String uidValue = value;

			BasicAttribute uidAttribute = new BasicAttribute(uidAttribName);
			uidAttribute.add(uidValue);

			ModificationItem[] itemArray = new ModificationItem[1];
			itemArray[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, uidAttribute);        
			context.modifyAttributes( strings[15]+roleSID+ ""+ DnBuilder.roleSuffix( DirectoryConfig.getBaseDN()), itemArray);
			return true;
		} catch (NameAlreadyBoundException e )
		{ 
			// Ignore, It is already bound
			return false;
		} catch ( Exception e )
		{ // To error stream
			e.printStackTrace();
		    logger.error(strings[24] + e.getMessage());
		}
		return false;	
	}

    protected boolean modifyAttribute(String userid,String userSID)
	{
	    DirContext ctx = null;
	    BasicAttribute uidAttribute = null;
	    try
	    {
	        ctx = getContext();
	        ModificationItem[] itemArray;
            // The first feature that is on chooses the attribute. Short names use attribute 41
            // with the raw ID, alt names use 46 with the encoded ID, and full names use 47 with
            // the encoded ID.
            boolean doIt = DirectoryFeatures.usesShortNames();
            if (doIt)
            {
	            uidAttribute = new BasicAttribute(strings[41]);
    			uidAttribute.add(userid);
            } else
            {
                doIt = DirectoryFeatures.usesAltNames();
                if (doIt)
                {
    	            uidAttribute = new BasicAttribute(strings[46]);
    			    uidAttribute.add(encodeValue(userid));
                } else
                {
                    doIt = DirectoryFeatures.usesFullNames();
                    if (doIt)
                    {
    	                uidAttribute = new BasicAttribute(strings[47]);
   		                uidAttribute.add(encodeValue(userid));
	                }
                }
            }
            // When no feature applies, uidAttribute is still null. The ModificationItem
            // constructor rejects a null attribute with IllegalArgumentException, which the catch
            // logs before the method answers false.
            itemArray = new ModificationItem[1];
            itemArray[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE,uidAttribute);
	        // The target is the entry toDn derives from userSID, not the user's own entry.
	        ctx.modifyAttributes(toDn(userSID),itemArray);
	        return true;
	     } catch (Exception e )
	     {
	        // The log line names both arguments and attaches the exception.
	        String errorDetail = strings[63] + userid  + strings[61] + userSID;
	        logger.error(strings[62] + errorDetail, e);
	     } finally
	     {
	        closeContext( ctx);
	     }
	     return false;
    }

	/**
	 * install creates these ten containers in order. Five reuse table entries that isInitialized
	 * checks, and the last is entry 101, which createEntry fills. Static initializers run in
	 * textual order, and strings is declared above, so the table is already filled when these
	 * elements read it.
	 */
	private static String[] containerNames = { toDecodedString(toXoredChars("")),
												 toDecodedString(toXoredChars("")),
												 strings[5],
												 toDecodedString(toXoredChars("")),
												 strings[9],
												 strings[2],
												 strings[6],
												 strings[1],
												 toDecodedString(toXoredChars("")),
												 strings[101] };
	/**
	 * Create an entry holding a time stamp in the given container.
	 * 
	 * @param context
	 * @param containerName
	 * @param userSID
	 * @param timeStamp
	 */
	protected void createEntry( final DirContext context,final String containerName,
							    final String userSID,final String timeStamp)
	{
		Attributes atts = null;
		
		try
		{
			// Only the SID (attribute 12), the timestamp (stored under the metadata attribute 13)
			// and the object class from DirectoryFeatures are set.
			atts = new BasicAttributes( false);
			atts.put(strings[12],userSID);

			atts.put(strings[13], timeStamp);
		
            atts.put(DirectoryFeatures.attributeFor(getEntryObjectClass()));
			// The name nests the entry in the container: entry 15, SID, entry 10, container name,
			// entry 11, base DN. The container must already exist, which install ensures by
			// creating containerNames first.
			context.createSubcontext( strings[15]+userSID+
									  strings[10]+containerName+
									  strings[11]+DirectoryConfig.getBaseDN(),
									  atts);
		} catch (NameAlreadyBoundException e )
		{ 
			// Ignore, It is already bound
		} catch ( Exception e )
		{
			// Errors are logged and printed but not rethrown, so install still reports success
			// when this entry fails.
			logger.error(strings[14] + e.getMessage());
			e.printStackTrace();
		}
	}


    protected void createAccount( final DirContext context, final String userId, final String cn, final String accountName) {
        Attributes atts = null;
        // The map and its encoding are built before the try, so an exception from them escapes the
        // NameAlreadyBoundException and Exception handling below.
        HashMap attributeMap = new HashMap();
        attributeMap.put(strings[31], cn);
        attributeMap.put(strings[43], userId);
        attributeMap.put(strings[37], accountName);
        String metadata = AttributeEncoder.encode(attributeMap);
        try {
            atts = new BasicAttributes(false);
            String uid = userId;
            // A null userId leaves uid null and skips the suffix. With a non-blank cn the uid
            // becomes userId, entry 35 and cn, so user U in company C gets a uid of U, entry 35,
            // C. A null cn with a non-null userId throws NullPointerException at trim.
            if (userId != null) {
                if (cn.trim().length() > 0) {
                    uid = userId + strings[35] + cn;
                }
            }
            atts.put(strings[12], uid);
            // With short names, two extra attributes (36 and 41) are given fixed table values.
            if (DirectoryFeatures.usesShortNames()) {
                logger.debug(strings[42]);
                atts.put(strings[36], strings[34]);
                atts.put(strings[41], strings[38]);
            }
            atts.put(strings[13], metadata);
            logger.debug(strings[40] + DirectoryFeatures.entryAttribute());
            atts.put(DirectoryFeatures.entryAttribute());
            // The account name is entry 15, the uid and the account suffix of the base DN.
            context.createSubcontext(strings[15] + uid + "" + DnBuilder.accountSuffix(DirectoryConfig.getBaseDN()), atts);
        } catch (NameAlreadyBoundException e) {
            // Ignore, It is already bound
        } catch (Exception e) {
            // Failures are logged and printed only, so install carries on after a failed account.
            logger.error(strings[39] + e.getMessage());
            e.printStackTrace();
        }
    }


	/**
	 * Create an UserEntry
	 * 
	 * @param context
	 * @param userId
	 * @param cn
	 * @param fullName
	 * @param firstName
	 * @param surname
	 * @param mail
	 * @param locality
	 * @param preferredLocale
	 */
    protected void createUserEntry(DirContext context, String userId, String cn, String fullName, String firstName, String surname, String mail, String locality, String preferredLocale) throws Exception
	{
		Attributes atts = null;
		String nameInContext = null;
        // The metadata map has five keys: first name, surname, locality, mail and cn. fullName
        // goes into attribute 32 instead.
        HashMap attributeMap = new HashMap();
        attributeMap.put( strings[17], firstName);
        attributeMap.put( strings[27], surname);
        attributeMap.put( strings[22], locality);
        attributeMap.put( strings[19], mail);
        attributeMap.put( strings[31], cn);
        String metadata = AttributeEncoder.encode(attributeMap);
		try
		{
			atts = new BasicAttributes( false);
			atts.put(strings[12],userId);
            // The branches are checked in order and only one runs. Unique ID without primary ID
            // sets attribute 20. Otherwise extended attributes or the legacy layout set attribute
            // 18. Otherwise primary ID sets 20 plus 23, 26 (entry 29 followed by the user ID), 30,
            // and 21 with preferredLocale. When none applies, only 12, 32, the object class and
            // the metadata are set.
            if (DirectoryFeatures.usesUniqueId() && !DirectoryFeatures.usesPrimaryId())
            {
                atts.put( strings[20], userId);
            } else if (DirectoryFeatures.usesExtendedAttributes() || DirectoryFeatures.usesLegacyLayout())
            {
                atts.put( strings[18], userId);
            } else if (DirectoryFeatures.usesPrimaryId())
            {
			    atts.put( strings[20], userId);
			    atts.put( strings[23], strings[28]);
                atts.put(strings[26],strings[29]+userId);
			    atts.put( strings[30], strings[16]);
			    atts.put( strings[21], preferredLocale);		    
            }
            atts.put(strings[32], fullName);
            atts.put(DirectoryFeatures.objectClassAttribute());
		    logger.debug(strings[25] + DirectoryFeatures.objectClassAttribute());

			atts.put(strings[13], metadata);
			
			// The name is entry 15, the user ID, an empty string and the user suffix of the base
			// DN, the same as registerUser.
			nameInContext = strings[15]+userId
							+ ""+DnBuilder.userSuffix( DirectoryConfig.getBaseDN());
							
			context.createSubcontext( nameInContext, atts);
		} catch (NameAlreadyBoundException e )
		{ 
			// Ignore, It is already bound
		} catch ( Exception e )
		{ // To error stream, and on to install
			e.printStackTrace();
		    logger.error(strings[24] + e.getMessage());
		    // The original exception is rethrown after printing and logging, so install stops
		    // here.
		    throw e;
		}
	}
	

    /**
     * A public variant that opens and closes its own context. It always uses attribute 18 for the
     * ID and the object class that DirectoryFeatures gives for entry 44, and it swallows errors
     * instead of rethrowing them.
     */
    public void registerUser( String userId, String cn, String fullName, String firstName, String surname, String mail, String locality, String preferredLocale)
	{
		Attributes atts = null;
		String nameInContext = null;
        HashMap attributeMap = new HashMap();
        attributeMap.put( strings[17], firstName);
        attributeMap.put( strings[27], surname);
        attributeMap.put( strings[22], locality);
        attributeMap.put( strings[19], mail);
        attributeMap.put( strings[31], cn);
        String metadata = AttributeEncoder.encode(attributeMap);
        DirContext ctx = null;
		try
		{
            ctx = getContext();
			atts = new BasicAttributes( false);
			atts.put(strings[12],userId);
			atts.put( strings[18], userId);
			atts.put(strings[32], fullName);
    		atts.put(DirectoryFeatures.attributeFor( strings[44] ));
			atts.put(strings[13], metadata);
			
			nameInContext = strings[15]+userId
							+ ""+DnBuilder.userSuffix( DirectoryConfig.getBaseDN());
							
			ctx.createSubcontext( nameInContext, atts);
		} catch (NameAlreadyBoundException e )
		{ 
			// Ignore, It is already bound
		} catch ( Exception e )
		{ // To error stream
			e.printStackTrace();
		    logger.error(strings[24] + e.getMessage());
		} finally
		{
		    closeContext(ctx);
		}
	}
	
    protected void createCompany( final DirContext context,
        final String companySID,
        final String line1,
        final String line2,
        final String city,
        final String province,
        final String country ) {
        String countryName;

        // A null country falls back to entry 91, the same value install passes explicitly for both
        // default companies.
        if (country == null) {
            countryName = strings[91];
        } else {
            countryName = country;
        }

        // The address parts go in reverse order of this method's parameters: country, province,
        // city, line2, then line1, followed by two empty values.
        Address address = AddressFactory.createAddress(countryName, province, city, line2, line1, "", "");
        // The SID serves as both identifiers and the same address object as both addresses.
        CompanyEntity company = CompanyFactory.createCompanyEntity(-1, companySID, address, companySID, address);

        AttributeEncoder encoder = new AttributeEncoder(logger);
        Attributes atts = null;
        try {
            atts = new BasicAttributes(false);
            atts.put(strings[12], companySID);
            String metadata = AttributeEncoder.encode(encoder.toMap(company));
            atts.put(strings[13], metadata);
            atts.put(DirectoryFeatures.attributeFor(getEntryObjectClass()));
            // The name is entry 15, the SID, an empty string and the company suffix of the base
            // DN. replaceLocatedAttribute rebuilds exactly this DN.
            context.createSubcontext(strings[15] + companySID + "" + DnBuilder.companySuffix(DirectoryConfig.getBaseDN()), atts);
        } catch (NameAlreadyBoundException e) {
            // Ignore, It is already bound
        } catch (Exception e) {
            // Failures are logged and printed only, so install continues without the company.
            logger.error(strings[127] + e.getMessage());
            e.printStackTrace();
        }
    }


	/**
	 * Load a properties resource relative to this class.
	 */
	protected Properties loadProperties(final String path) throws IOException
	{ 
		// A null path answers null instead of throwing. createDefaultEntries never passes null,
		// because concatenating with an empty string turns even null into text.
		if ( path == null ) return null;
		// Locking on the class object makes concurrent loads from any instance run one at a time.
		synchronized(DirectorySchemaInstaller.class)
		{
            // A path that does not start with a slash is resolved against this class's package.
            InputStream inStream = DirectorySchemaInstaller.class.getResourceAsStream(path);
		    IOException ioe = null;
			if (inStream !=null)
			{
				try
				{ Properties p = new Properties();
					// After a successful load the stream is closed and the properties are
					// returned. A load failure is logged with the path and rethrown as the same
					// IOException.
					p.load(inStream);
					inStream.close();
					return p;
				} catch ( IOException e)
				{
					ioe = e;
				}
				logger.error(strings[71] + path + strings[70], ioe);
				throw ioe;
			}
			// A missing resource produces an IOException carrying the same message that was
			// logged.
			logger.error(strings[73] + path + strings[72]);
			throw new IOException(strings[73] + path + strings[72]);
		}	
	}

	
	protected void createDefaultEntries(final DirContext context) throws Exception
	{ // Load the entries from the properties resource
		// The resource name comes from table entry 78.
		final String defaultEntries = strings[78];
		
		try
		{	Properties properties = loadProperties( ""+defaultEntries );
			// Properties.keys follows hash order, not file order, so entries are created in no
			// fixed sequence.
			for ( final Enumeration ne = properties.keys();ne.hasMoreElements();)
			{ 
				final String key = (String)ne.nextElement();
				final String property = properties.getProperty( key);
				// Each value must hold at least two tokens separated by characters from entry 80;
				// the first is the full name and the second the cn. Extra tokens are ignored.
				// Fewer throw NoSuchElementException outside the inner try, which aborts the whole
				// load.
				final StringTokenizer tokenizer = new StringTokenizer( property,strings[80]);
				final String fullName = tokenizer.nextToken();
				final String cn = tokenizer.nextToken();
				
				final Attributes atts = new BasicAttributes( false);
				atts.put("", fullName);
				
				final HashMap attrMap = new HashMap();
				// The trimmed key and cn make up the metadata, encoded with AttributeMapEncoder
				// rather than AttributeEncoder.
				attrMap.put( strings[82], key.trim());		
				attrMap.put( strings[81], cn.trim());		
				String metadata = AttributeMapEncoder.encode(attrMap);
				atts.put(strings[13], metadata);

				final BasicAttribute bcObjectClasses = new BasicAttribute( strings[52]);
				bcObjectClasses.add( strings[51]);
				// The object class added here is entry 9, the same value isInitialized checks and
				// install creates as a container.
				bcObjectClasses.add( strings[9]);
				atts.put( bcObjectClasses);
		
				// A failure for one entry is logged and skipped so the rest still load. An
				// existing name is not singled out here, so a rerun of install logs an error for
				// every entry already present.
				try
				{	context.createSubcontext( ""
											  +""
											  +fullName+ ""
											  +DnBuilder.entrySuffix( DirectoryConfig.getBaseDN()),atts);
					logger.debug(strings[79] + key);
				} catch ( Exception e)
				{ // Report and skip over
					logger.error(strings[75] + key + strings[77] + fullName
								       + strings[77] + cn + strings[83]
								       + defaultEntries + strings[70] + e.getMessage(), e);
				}
			}
		} catch ( Exception e)
		{ // Report here too
			logger.error(strings[76] + defaultEntries + strings[70] + e.getMessage(), e);
			e.printStackTrace();
			// Failures outside the per-entry try, such as a missing resource or a malformed value,
			// reach install as a plain Exception, and install then returns false.
			throw new Exception(strings[74]);
		}
	}

    // First decoding step: a single character is XORed with 0x37, other values pass unchanged
    private static char[] toXoredChars(String xoredBytesString) {
        // toCharArray gives a fresh array, so changing it in place leaves the argument untouched.
        char[] chars = xoredBytesString.toCharArray();
        int length;
        // The loop body runs only once. A length other than 1 returns at once, and a length of 1
        // leaves the loop because it is not 0.
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x37;
        return chars;
    }

    // Second decoding step: every character is XORed with a five-value rotating key
    private static String toDecodedString(char[] xoredChars) {
        // The key is chosen by index modulo 5. For example index 7 gives 7 % 5 = 2 and uses key
        // 37. XOR is its own inverse, so running this pass twice gives back the input.
        int length = xoredChars.length;
        int index = 0;
        while (index < length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 55;
                    break;
            }
            xoredChars[index] = (char) (xoredChars[index] ^ key);
            index++;
        }
        // The array is changed in place, and interning makes equal table entries share one String
        // instance.
        return new String(xoredChars).intern();
    }
}

package tahiti.dao.directory;

import com.lordevik.sis.tahiti.dao.Argument;
import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;
import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.User;
import com.lordevik.sis.tahiti.user.UserEntity;
import com.lordevik.sis.tahiti.user.entity.EntityFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Rdn;

import org.apache.avalon.framework.logger.Logger;

import tahiti.user.entity.EntityFactoryImpl;

/**
 * Base of the directory DAOs, on JNDI. Users are person entries named by uid
 * below the user base DN: uid, givenName, sn, mail, telephoneNumber,
 * facsimileTelephoneNumber, o (the company), employeeType (the user type),
 * nsAccountLock (TRUE: inactive), pwdReset (TRUE: must change the password)
 * and the address attributes.
 */
public abstract class AbstractDirectoryDAO {

	/** Address attributes, in the order of AddressFactory.createAddress. */
	protected static final String[] ADDRESS_ATTRIBUTES = {"c", "postalCode", "st", "l", "street", "street2", "street3"};

	protected DirectoryConnectionSpecification specification;
	protected Logger logger;
	protected EntityFactory entityFactory = new EntityFactoryImpl();
	protected AddressFactory addressFactory = new AddressFactory();

	public AbstractDirectoryDAO(Logger logger) {
		this.logger = logger;
	}

	public AbstractDirectoryDAO(DirectoryConnectionSpecification specification, Logger logger) {
		this(logger);
		this.specification = specification;
		DirectoryConfig.use(specification);
	}

	protected DirContext getContext() throws NamingException {
		return new InitialDirContext(specification.getEnv());
	}

	protected void closeContext(DirContext context) {
		try {
			if (context != null) {
				context.close();
			}
		} catch (NamingException e) {
			logger.warn("Directory context not closed", e);
		}
	}

	/** The naming attribute of user entries. */
	protected String getNameAttributeName() {
		return "uid";
	}

	/** Where users are searched: the user base DN. */
	protected String getContextName() {
		return (String) specification.getUserBaseDN().get(0);
	}

	/** A DN given relative to the base DN made absolute; "" is the base DN. */
	protected String toSearchBase(String dn) {
		String base = specification.getBaseDN();
		if (dn.length() == 0) {
			return base;
		}
		return dn.toLowerCase().endsWith(base.toLowerCase()) ? dn : dn + "," + base;
	}

	/** The DN of a user. */
	protected String toDn(String userId) {
		return getNameAttributeName() + "=" + encodeValue(userId) + "," + toSearchBase((String) specification.getUserBaseDN().get(0));
	}

	protected String encodeValue(String value) {
		return Rdn.escapeValue(value);
	}

	/** An additional connection parameter, "" where it is not given. */
	protected String setting(String name) {
		Argument argument = specification.getAdditionalConnectionParameters().getArgument(name);
		return argument == null ? "" : (String) argument.getValue();
	}

	/** Work done with a directory context. */
	protected interface ContextWork<T> {
		T run(DirContext context) throws NamingException;
	}

	/** Does the work with a new context, closed afterwards. */
	protected <T> T withContext(ContextWork<T> work) throws NamingException {
		DirContext context = getContext();
		try {
			return work.run(context);
		} finally {
			closeContext(context);
		}
	}

	protected List<SearchResult> search(String base, String filter, Object[] filterArgs) throws NamingException {
		SearchControls controls = new SearchControls();
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		return withContext(context -> Collections.list(context.search(base, filter, filterArgs, controls)));
	}

	protected static String get(Attributes attributes, String name) throws NamingException {
		Attribute attribute = attributes.get(name);
		return attribute == null ? null : (String) attribute.get();
	}

	/** The address held by the attributes whose names start with prefix, null where there is none. */
	protected Address toAddress(Attributes attributes, String prefix) throws NamingException {
		String[] values = new String[ADDRESS_ATTRIBUTES.length];
		boolean any = false;
		for (int i = 0; i < values.length; i++) {
			values[i] = get(attributes, prefix + ADDRESS_ATTRIBUTES[i]);
			any |= values[i] != null;
		}
		return any ? AddressFactory.createAddress(values[0], values[1], values[2], values[3], values[4], values[5], values[6]) : null;
	}

	/** The address attributes, empty for the values the address lacks. */
	protected static List<Attribute> addressAttributes(String prefix, Address address) {
		String[] values = address == null ? new String[ADDRESS_ATTRIBUTES.length] : new String[] {address.getCountryName(),
			address.getZipCode(), address.getState(), address.getCity(), address.getStreet1(), address.getStreet2(), address.getStreet3()};
		List<Attribute> list = new ArrayList<Attribute>();
		for (int i = 0; i < values.length; i++) {
			list.add(values[i] == null ? new BasicAttribute(prefix + ADDRESS_ATTRIBUTES[i]) : new BasicAttribute(prefix + ADDRESS_ATTRIBUTES[i], values[i]));
		}
		return list;
	}

	protected UserEntity toUser(Attributes attributes) throws NamingException {
		String type = get(attributes, "employeeType");
		UserEntity user = entityFactory.createUserEntity(-1, type == null ? User.REGISTERED_USER_TYPE : Integer.parseInt(type),
			get(attributes, "o"), get(attributes, "uid"), null, get(attributes, "givenName"), get(attributes, "sn"),
			toAddress(attributes, ""), get(attributes, "telephoneNumber"), get(attributes, "facsimileTelephoneNumber"),
			get(attributes, "mail"), !"TRUE".equalsIgnoreCase(get(attributes, "nsAccountLock")),
			"TRUE".equalsIgnoreCase(get(attributes, "pwdReset")));
		return entityFactory.createDirectoryUserEntity(attributes, user);
	}

	private UserEntity[] selectUsers(String filter, Object[] filterArgs) throws NamingException {
		List<UserEntity> users = new ArrayList<UserEntity>();
		for (SearchResult result : search(toSearchBase(getContextName()), filter, filterArgs)) {
			users.add(toUser(result.getAttributes()));
		}
		return users.toArray(new UserEntity[users.size()]);
	}

	/** The user of that login name, null where there is none or on error. */
	public UserEntity selectUser(String loginName) {
		try {
			UserEntity[] users = selectUsers("(&(objectClass=person)(uid={0}))", new Object[] {loginName});
			return users.length == 0 ? null : convertUserEntity(users[0]);
		} catch (NamingException e) {
			logger.error("User " + loginName + " not read", e);
			return null;
		}
	}

	/** All users, null on error. */
	public UserEntity[] getAllUsers() {
		try {
			return convertUserEntities(selectUsers("(objectClass=person)", null));
		} catch (NamingException e) {
			logger.error("Users not read", e);
			return null;
		}
	}

	protected UserEntity convertUserEntity(UserEntity userEntity) {
		return userEntity;
	}

	protected UserEntity[] convertUserEntities(UserEntity[] userEntities) {
		return userEntities;
	}
}

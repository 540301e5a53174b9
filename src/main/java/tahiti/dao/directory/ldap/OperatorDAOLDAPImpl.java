/*
 * Keeps companies as directory entries and role membership as member values on role entries,
 * working through the search, withContext and get helpers it inherits. Company DNs come from
 * companyDn under the first company base DN, operator DNs from operatorDn, and role DNs from a cn
 * search below roleBaseDN, so every role change first searches for the role and then modifies its
 * member attribute. getOperatorsForRole runs the reverse path, turning each member DN back into a
 * company or a user. The methods that reach the directory catch NamingException, log it and answer
 * null or false.
 */
package tahiti.dao.directory.ldap;

import com.lordevik.sis.tahiti.dao.CompanyDAO;
import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;
import com.lordevik.sis.tahiti.security.Operator;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;
import com.lordevik.sis.tahiti.user.Company;
import com.lordevik.sis.tahiti.user.CompanyEntity;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;

import org.apache.avalon.framework.logger.Logger;

import tahiti.dao.directory.AbstractDirectoryDAO;
import tahiti.dao.directory.CompanyFactory;
import tahiti.dao.directory.DirectoryFeatures;
import tahiti.security.rbac.RoleEntityImpl;

/**
 * Operators and their roles on LDAP, and the companies. A company is an
 * organization entry named by o below the company base DN, with its address,
 * invoiceName and its invoice address (the address attributes prefixed by
 * "invoice-"). A role is a groupOfNames entry (cn, description) below the
 * roleBaseDN parameter, whose member values are the DNs of its operators.
 */
public class OperatorDAOLDAPImpl extends AbstractDirectoryDAO implements CompanyDAO {

	public OperatorDAOLDAPImpl(Logger logger) {
		super(logger);
	}

	public OperatorDAOLDAPImpl(DirectoryConnectionSpecification specification, Logger logger) {
		super(specification, logger);
	}

	/**
	 * Only the first entry of the specification's company base DN list is used; an empty list
	 * makes get(0) throw.
	 */
	private String companyBase() {
		return toSearchBase((String) specification.getCompanyBaseDN().get(0));
	}

	/**
	 * The name passes through encodeValue before it becomes the o value; a plain name such as Acme
	 * gives "o=Acme," followed by the company base.
	 */
	private String companyDn(String name) {
		return "o=" + encodeValue(name) + "," + companyBase();
	}

	/**
	 * A company is named by its o entry under the company base, any other operator by toDn of its
	 * ID, so a role's member values can be DNs of either kind.
	 */
	private String operatorDn(Operator operator) {
		return operator instanceof Company ? companyDn(((Company) operator).getName()) : toDn(operator.getID());
	}

	/**
	 * The filter is ANDed with objectClass=groupOfNames, so it must be one complete parenthesized
	 * term; its {0} placeholders are left for search to fill from filterArgs.
	 */
	private List<SearchResult> searchRoles(String filter, Object[] filterArgs) throws NamingException {
		return search(toSearchBase(setting("roleBaseDN")), "(&(objectClass=groupOfNames)" + filter + ")", filterArgs);
	}

	/**
	 * Address attributes go unprefixed and invoice address ones with the invoice- prefix, then
	 * invoiceName; addCompany drops those without values, while updateCompany replaces with all of
	 * them.
	 */
	private static List<Attribute> companyAttributes(Company company) {
		List<Attribute> attributes = addressAttributes("", company.getAddress());
		attributes.addAll(addressAttributes("invoice-", company.getInvoiceAddress()));
		attributes.add(new BasicAttribute("invoiceName", company.getInvoiceName()));
		return attributes;
	}

	/**
	 * The id is always -1, as nothing in the entry is read as an id.
	 */
	private CompanyEntity toCompany(Attributes attributes) throws NamingException {
		return CompanyFactory.createCompanyEntity(-1, get(attributes, "o"), toAddress(attributes, ""),
			get(attributes, "invoiceName"), toAddress(attributes, "invoice-"));
	}

	/**
	 * One modification in a context from withContext; it answers true or lets the NamingException
	 * reach the caller.
	 */
	private boolean modify(String dn, int operation, Attribute attribute) throws NamingException {
		return withContext(context -> {
			context.modifyAttributes(dn, new ModificationItem[] {new ModificationItem(operation, attribute)});
			return true;
		});
	}

	public CompanyEntity addCompany(Company company) {
		// true makes the attribute IDs case-insensitive.
		Attributes attributes = new BasicAttributes(true);
		attributes.put(DirectoryFeatures.attributeFor("organization"));
		attributes.put("o", company.getName());
		for (Attribute attribute : companyAttributes(company)) {
			// Only attributes holding at least one value go into the new entry.
			if (attribute.size() > 0) {
				attributes.put(attribute);
			}
		}
		try {
			withContext(context -> {
				// The context createSubcontext returns is closed at once; only the creation of the
				// entry matters.
				context.createSubcontext(companyDn(company.getName()), attributes).close();
				return null;
			});
			// The answer is built from the argument rather than read back, and again has id -1.
			return CompanyFactory.createCompanyEntity(-1, company.getName(), company.getAddress(), company.getInvoiceName(),
				company.getInvoiceAddress());
		} catch (NamingException e) {
			logger.error("Company " + company.getName() + " not added", e);
			return null;
		}
	}

	public boolean deleteCompany(CompanyEntity company) {
		try {
			return withContext(context -> {
				// Reading o first makes a missing company fail with NamingException and answer
				// false, since JNDI's destroySubcontext succeeds even when the name is not bound.
				context.getAttributes(companyDn(company.getName()), new String[] {"o"});
				context.destroySubcontext(companyDn(company.getName()));
				return true;
			});
		} catch (NamingException e) {
			logger.error("Company " + company.getName() + " not deleted", e);
			return false;
		}
	}

	/** Updates the company's data; its name stays. */
	public boolean updateCompany(CompanyEntity company, Company updated) {
		// Every company attribute is replaced, and replacing with no values removes that
		// attribute; o is not among them, so the name and the DN stay.
		List<ModificationItem> items = new ArrayList<ModificationItem>();
		for (Attribute attribute : companyAttributes(updated)) {
			items.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attribute));
		}
		try {
			return withContext(context -> {
				context.modifyAttributes(companyDn(company.getName()), items.toArray(new ModificationItem[items.size()]));
				return true;
			});
		} catch (NamingException e) {
			logger.error("Company " + company.getName() + " not updated", e);
			return false;
		}
	}

	/** The company of that name, null where there is none or on error. */
	public CompanyEntity selectCompany(String name) {
		try {
			// When several entries share the name, only the first result is used.
			List<SearchResult> results = search(companyBase(), "(&(objectClass=organization)(o={0}))", new Object[] {name});
			return results.isEmpty() ? null : toCompany(results.get(0).getAttributes());
		} catch (NamingException e) {
			logger.error("Company " + name + " not read", e);
			return null;
		}
	}

	/** All companies, null on error. */
	public CompanyEntity[] getAllCompanies() {
		try {
			List<CompanyEntity> companies = new ArrayList<CompanyEntity>();
			// No filter arguments, as this filter has no placeholders.
			for (SearchResult result : search(companyBase(), "(objectClass=organization)", null)) {
				companies.add(toCompany(result.getAttributes()));
			}
			return companies.toArray(new CompanyEntity[companies.size()]);
		} catch (NamingException e) {
			logger.error("Companies not read", e);
			return null;
		}
	}

	/** The names of all companies, null on error. */
	public String[] getAllCompanyNames() {
		// Built on getAllCompanies, so the names keep its order and its null on error passes
		// through.
		CompanyEntity[] companies = getAllCompanies();
		if (companies == null) {
			return null;
		}
		String[] names = new String[companies.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = companies[i].getName();
		}
		return names;
	}

	/**
	 * The role entry is the first one below roleBaseDN whose cn equals the role ID; no match
	 * throws a NamingException that each caller logs.
	 */
	private String roleDn(RoleEntity role) throws NamingException {
		List<SearchResult> results = searchRoles("(cn={0})", new Object[] {role.getID()});
		if (results.isEmpty()) {
			throw new NamingException("No role " + role.getID());
		}
		return results.get(0).getNameInNamespace();
	}

	public boolean addRoleToOperator(Operator operator, RoleEntity role) {
		try {
			// LDAP refuses adding a member value already present, or removing one that is absent,
			// so those cases answer false.
			return modify(roleDn(role), DirContext.ADD_ATTRIBUTE, new BasicAttribute("member", operatorDn(operator)));
		} catch (NamingException e) {
			logger.error("Role " + role.getID() + " not given", e);
			return false;
		}
	}

	public boolean deleteRoleFromOperator(Operator operator, RoleEntity role) {
		try {
			return modify(roleDn(role), DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("member", operatorDn(operator)));
		} catch (NamingException e) {
			logger.error("Role " + role.getID() + " not taken", e);
			return false;
		}
	}

	/** The roles that list the operator, null on error. */
	public RoleEntity[] getRolesForOperator(Operator operator) {
		try {
			List<RoleEntity> roles = new ArrayList<RoleEntity>();
			// Roles are matched by a member value equal to operatorDn, so members must be stored
			// in exactly that form to be found.
			for (SearchResult result : searchRoles("(member={0})", new Object[] {operatorDn(operator)})) {
				Attributes attributes = result.getAttributes();
				// Each role gets id -1, its cn as ID and its description.
				roles.add(new RoleEntityImpl(-1, get(attributes, "cn"), get(attributes, "description"), false, true));
			}
			return roles.toArray(new RoleEntity[roles.size()]);
		} catch (NamingException e) {
			logger.error("Roles of " + operator.getID() + " not read", e);
			return null;
		}
	}

	/** The users and companies the role lists, null on error. */
	public Operator[] getOperatorsForRole(RoleEntity role) {
		try {
			String roleDn = roleDn(role);
			// members is null when the role has no member attribute, and the loop then yields an
			// empty array.
			Attribute members = withContext(context -> context.getAttributes(roleDn, new String[] {"member"}).get("member"));
			List<Operator> operators = new ArrayList<Operator>();
			for (NamingEnumeration values = members == null ? null : members.getAll(); values != null && values.hasMore();) {
				LdapName dn = new LdapName((String) values.next());
				// LdapName indexes RDNs from the right, so size() - 1 is the leftmost one; for
				// o=Acme,ou=companies,dc=x this gives Acme.
				String name = (String) dn.getRdn(dn.size() - 1).getValue();
				// DNs below the company base are read back with selectCompany, all others with
				// selectUser; members that no longer resolve are dropped.
				Operator operator = dn.startsWith(new LdapName(companyBase())) ? selectCompany(name) : selectUser(name);
				if (operator != null) {
					operators.add(operator);
				}
			}
			return operators.toArray(new Operator[operators.size()]);
		} catch (NamingException e) {
			logger.error("Operators of " + role.getID() + " not read", e);
			return null;
		}
	}
}

/*
 * Runs the company, country and Active Directory user DAOs, plus the schema installer, against the
 * LDAP server that TestServer starts. The specification sets the base DN dc=tahiti,dc=example,
 * with users, companies, roles and countries each under their own relative ou entry. The
 * expectations rely on entries already on the server, such as the company Acme, the user jdoe and
 * three countries. The last test points a new specification at an unreachable URL and expects null
 * or false from each call instead of exceptions.
 */
package tahiti.dao.directory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordevik.sis.tahiti.dao.CompanyDAO;
import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;
import com.lordevik.sis.tahiti.security.Operator;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;
import com.lordevik.sis.tahiti.user.Company;
import com.lordevik.sis.tahiti.user.CompanyEntity;
import com.lordevik.sis.tahiti.user.UserEntity;

import java.util.Arrays;
import java.util.HashSet;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

import tahiti.TestServer;
import tahiti.dao.ArgumentRegistry;
import tahiti.dao.DAO_FactoryImpl;
import tahiti.dao.directory.ad.UserDAOADImpl;
import tahiti.dao.directory.ldap.CompanyDAOLDAPImpl;
import tahiti.dao.directory.ldap.CountryDAOLDAPImpl;
import tahiti.security.rbac.RoleEntityImpl;
import tahiti.user.DirectoryUser;

/** The directory DAOs against the in-memory directory of the LDAP stand-in. */
public class DirectoryTest {

    /**
     * The disabled console logger keeps DAO logging out of the test output.
     */
    private static final Logger logger = new ConsoleLogger(ConsoleLogger.LEVEL_DISABLED);
    private static DirectoryConnectionSpecification spec;

    /**
     * Taking the provider URL as an argument lets the unreachable-server test reuse the same base
     * DNs with a different URL.
     */
    static DirectoryConnectionSpecification specification(String url) {
        ArgumentRegistry args = new ArgumentRegistry();
        args.addStringArgument(DirectoryConnectionSpecification.PROVIDER_URL, url);
        args.addStringArgument("baseDN", "dc=tahiti,dc=example");
        args.addStringArgument("userBaseDN", "ou=users");
        args.addStringArgument("companyBaseDN", "ou=companies");
        args.addStringArgument("roleBaseDN", "ou=roles");
        args.addStringArgument("countryBaseDN", "ou=countries");
        return new DAO_FactoryImpl().createDirectoryConnectionSpecification(args, "directory");
    }

    @BeforeClass
    public static void start() throws Exception {
        // The server is started once for the class, before any specification or DAO is built.
        TestServer.start();
        spec = specification("ldap://localhost:10389");
    }

    @Test
    public void companiesAreAddedSelectedUpdatedListedAndDeleted() {
        CompanyDAO dao = new CompanyDAOLDAPImpl(spec, logger);
        // First gets a Tokyo address and no invoice name, so the selected entry is expected to
        // report that it uses the same name.
        Company first = CompanyFactory.createCompanyEntity(-1, "First", AddressFactory.createAddress("Japan", "100", null, "Tokyo", "1 Chome", null, null), null, null);
        assertNotNull(dao.addCompany(first));
        // Second has no address but has a separate invoice name, which selectCompany is later
        // expected to return.
        assertNotNull(dao.addCompany(CompanyFactory.createCompanyEntity(-1, "Second", null, "Second Billing", null)));
        CompanyEntity selected = dao.selectCompany("First");
        assertEquals("Tokyo", selected.getAddress().getCity());
        assertTrue(selected.useSameName());
        // The replacement address has no zip code, and the next checks expect the stored zip to be
        // cleared rather than kept.
        assertTrue(dao.updateCompany(selected, CompanyFactory.createCompanyEntity(-1, "First", AddressFactory.createAddress("Japan", null, null, "Osaka", null, null, null), null, null)));
        assertEquals("Osaka", dao.selectCompany("First").getAddress().getCity());
        assertNull(dao.selectCompany("First").getAddress().getZipCode());
        assertEquals("Second Billing", dao.selectCompany("Second").getInvoiceName());
        // Sets compare the names without regard to order; Acme must already exist, and no other
        // company may.
        assertEquals(new HashSet<String>(Arrays.asList("Acme", "First", "Second")), new HashSet<String>(Arrays.asList(dao.getAllCompanyNames())));
        assertEquals(3, dao.getAllCompanies().length);
        assertTrue(dao.deleteCompany(selected));
        // Once the entry is gone, a second delete answers false.
        assertFalse(dao.deleteCompany(selected));
        assertNull(dao.selectCompany("First"));
    }

    @Test
    public void rolesAreGivenToAndTakenFromACompany() {
        CompanyDAO dao = new CompanyDAOLDAPImpl(spec, logger);
        // Acme starts with Customer as its only role, which the [0] check and the later count of 1
        // rely on.
        CompanyEntity acme = dao.selectCompany("Acme");
        RoleEntity admin = new RoleEntityImpl(-1, "Scheduler Administrator", null, false, true);
        assertEquals("Customer", dao.getRolesForOperator(acme)[0].getID());
        assertTrue(dao.addRoleToOperator(acme, admin));
        assertEquals(2, dao.getRolesForOperator(acme).length);
        Operator[] operators = dao.getOperatorsForRole(admin);
        // Only the first two operators are compared, as a set, so their order does not matter.
        assertEquals(new HashSet<String>(Arrays.asList("jdoe", "Acme")), new HashSet<String>(Arrays.asList(operators[0].getID(), operators[1].getID())));
        assertTrue(dao.deleteRoleFromOperator(acme, admin));
        assertFalse(dao.deleteRoleFromOperator(acme, admin));
        assertEquals(1, dao.getRolesForOperator(acme).length);
        // A role that does not exist in the directory cannot be added, and the call answers false.
        assertFalse(dao.addRoleToOperator(acme, new RoleEntityImpl(-1, "No such role", null, false, true)));
    }

    @Test
    public void countriesAndActiveDirectoryUsers() throws Exception {
        // The country names are sorted first, so the order the directory returns them in does not
        // matter.
        assertArrayEquals(new String[] {"France", "Germany", "Japan"}, sorted(new CountryDAOLDAPImpl(spec, logger).listCountryNames()));
        UserDAOADImpl users = new UserDAOADImpl(spec, logger);
        UserEntity jdoe = users.selectUser("jdoe");
        // The country comes back exactly as stored, FR.
        assertEquals("FR", jdoe.getAddress().getCountryName());
        assertEquals("Paris", jdoe.getAddress().getCity());
        assertEquals("Doe", jdoe.getLastName());
        assertTrue(((DirectoryUser) jdoe).isInetOrgPerson());
        // Adds a bare person with no address attributes; selectUser is still expected to return a
        // user, but with a null address, while an unknown login gives null.
        TestServer.ldap.add("dn: uid=nowhere,ou=users,dc=tahiti,dc=example", "objectClass: person", "uid: nowhere", "sn: Nowhere");
        assertNull(users.selectUser("nowhere").getAddress());
        assertNull(users.selectUser("nobody"));
        assertTrue(Arrays.asList(users.getAllUsers()).stream().anyMatch(user -> user.getLoginName().equals("jdoe")));
    }

    /**
     * Sorts the given array in place and returns it, so it can be used inline in an assertion.
     */
    private static String[] sorted(String[] values) {
        Arrays.sort(values);
        return values;
    }

    @Test
    public void schemaInstallerEndsAndAnswersFalse() {
        DirectorySchemaInstaller installer = new DirectorySchemaInstaller(spec, logger);
        // Against this server, install is expected to return rather than hang, and to answer
        // false.
        assertFalse(installer.install());
    }

    @Test
    public void unreachableServerGivesNothing() {
        // With this URL, each DAO call is expected to answer null or false instead of throwing.
        DirectoryConnectionSpecification down = specification("ldap://localhost:1");
        CompanyDAO dao = new CompanyDAOLDAPImpl(down, logger);
        assertNull(dao.selectCompany("Acme"));
        assertNull(dao.getAllCompanyNames());
        assertNull(dao.addCompany(CompanyFactory.createCompanyEntity(-1, "Third", null, null, null)));
        assertNull(new CountryDAOLDAPImpl(down, logger).listCountryNames());
        assertNull(new UserDAOADImpl(down, logger).selectUser("jdoe"));
        assertFalse(new DirectorySchemaInstaller(down, logger).install());
    }
}

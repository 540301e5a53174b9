/*
 * Checks the UGC_Factory component that TestServer provides. Created addresses, users, accounts,
 * groups and hosts must give back their constructor arguments. Companies must compare their
 * invoice name and address with the main ones, and the user comparator must sort by the chosen
 * field and direction. CompanyRecord.main must print two lines. Most checks gather getter results
 * into one array, so a single assertion covers every field.
 */
package tahiti.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordevik.sis.tahiti.user.AccountGroup;
import com.lordevik.sis.tahiti.user.AccountHost;
import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.Company;
import com.lordevik.sis.tahiti.user.Group;
import com.lordevik.sis.tahiti.user.UGC_Factory;
import com.lordevik.sis.tahiti.user.User;
import com.lordevik.sis.tahiti.user.UserAccount;
import com.lordevik.sis.tahiti.user.UserComparator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Date;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import tahiti.TestServer;

public class UserFactoryTest {

    private static UGC_Factory factory;

    @BeforeClass
    public static void start() throws Exception {
        factory = (UGC_Factory) TestServer.start().lookupComponent(UGC_Factory.class.getName());
    }

    /**
     * Users from this helper differ only in login and email, and have no address.
     */
    private User user(String login, String email) {
        return factory.createUser(login, "hash", "salt", "Name", "111", null, "222", email, "Acme", true);
    }

    @Test
    public void objectsAnswerWhatTheirParametersSay() {
        Address address = factory.createAddress("France", "75002", "IDF", "Paris", "s1", "s2", "s3");
        // createAddress takes country, zip, state, city and three street lines, in that order.
        assertArrayEquals(new String[] {"France", "75002", "IDF", "Paris", "s1", "s2", "s3"}, new String[] {address.getCountryName(),
            address.getZipCode(), address.getState(), address.getCity(), address.getStreet1(), address.getStreet2(), address.getStreet3()});
        User user = factory.createUser("jdoe", "hash", "salt", "John", "111", address, "222", "j@example.com", "Acme", true);
        // The salt argument has no getter checked here.
        assertArrayEquals(new Object[] {"jdoe", "hash", "John", "111", address, "222", "j@example.com", "Acme", true},
            new Object[] {user.getLoginName(), user.getEncryptedPassword(), user.getFirstName(), user.getPhoneNumber(),
                user.getAddress(), user.getFaxNumber(), user.getEmail(), user.getCompanyName(), user.isActive()});
        AccountHost host = factory.createAccountHost("box", "Linux");
        AccountGroup group = factory.createAccountGroup("wheel", "admins", "Wheel", true);
        UserAccount account = factory.createUserAccount(Date.valueOf("2030-01-01"), "jd", "pw", "/home/jd",
            new AccountGroup[] {group}, "/bin/sh", false, host);
        assertArrayEquals(new Object[] {"box", "wheel", "admins", "Wheel", "jd", "pw", "/home/jd", "/bin/sh", false, host, group},
            new Object[] {host.getHostName(), group.getID(), group.getDescription(), group.getName(), account.getUserID(),
                account.getPassword(), account.getHomeDirectory(), account.getShell(), account.isAccountLocked(), account.getHost(),
                account.getAccountGroup()[0]});
        User withAccounts = factory.createUser("jdoe", "hash", "salt", "John", "111", address, "222", "j@example.com", "Acme",
            true, true, true, new UserAccount[] {account});
        // With the three trailing true flags and one account, the test expects isActive to be
        // false, and isForcePasswordChange and isTCApproved to be true.
        assertArrayEquals(new Object[] {"jdoe", "hash", "John", "Acme", "j@example.com", false, true, true, account},
            new Object[] {withAccounts.getLoginName(), withAccounts.getEncryptedPassword(), withAccounts.getFirstName(),
                withAccounts.getCompanyName(), withAccounts.getEmail(), withAccounts.isActive(), withAccounts.isForcePasswordChange(),
                withAccounts.isTCApproved(), withAccounts.getAccounts()[0]});
        Group team = factory.createGroup("team", "the team", "Acme");
        assertArrayEquals(new String[] {"team", "the team", "Acme"}, new String[] {team.getName(), team.getDescription(), team.getCompanyName()});
    }

    @Test
    public void companyTellsSameInvoiceNameAndAddress() {
        Address address = factory.createAddress("France", "75002", null, "Paris", "s1", null, null);
        Company same = factory.createCompany("Acme", address);
        // With two arguments, the invoice name and address are the main ones, so both checks hold.
        assertTrue(same.useSameName() && same.useSameAddress());
        // The address still counts as the same despite differences in case, and despite empty
        // strings where the other address has nulls.
        assertTrue(factory.createCompany("Acme", address, "ACME", factory.createAddress("france", "75002", "", "PARIS", "S1", null, "")).useSameAddress());
        // The zip 75003 alone makes the address differ.
        Company other = factory.createCompany("Acme", address, "Acme Billing", factory.createAddress("France", "75003", null, "Paris", "s1", null, null));
        assertFalse(other.useSameName());
        assertFalse(other.useSameAddress());
        assertEquals("Acme Billing", other.getInvoiceName());
    }

    @Test
    public void comparatorSortsByFieldAndOrder() {
        // Logins run b, c, a while emails run a, b, c, so the two sort orders give different
        // results.
        User a = user("b", "a@example.com"), b = user("c", "b@example.com"), c = user("a", "c@example.com");
        User[] users = {a, b, c};
        Arrays.sort(users, factory.createUserComparator(UserComparator.SORT_BY_EMAIL, UserComparator.REVERSED));
        assertArrayEquals(new User[] {c, b, a}, users);
        Arrays.sort(users, factory.createUserComparator());
        // The default comparator sorts by login ascending: c (login a), then a (login b), then b
        // (login c).
        assertArrayEquals(new User[] {c, a, b}, users);
        User noLogin = user(null, null);
        UserComparator forward = factory.createUserComparator();
        // A null login sorts before any other login.
        assertTrue(forward.compare(noLogin, a) < 0);
        // The cast selects the Object overload of compare. In reversed login order, a null user
        // compares as greater.
        assertTrue(factory.createUserComparator(UserComparator.SORT_BY_LOGIN_NAME, UserComparator.REVERSED).compare((Object) null, a) > 0);
    }

    @Test
    public void companyRecordPrintsItsTwoLines() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured in a buffer, and the finally block restores System.out even if main
        // throws.
        System.setOut(new PrintStream(printed));
        try {
            CompanyRecord.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Removing carriage returns lets the check pass where println writes CRLF.
        assertEquals("true\ntrue\n", printed.toString().replace("\r", ""));
    }
}

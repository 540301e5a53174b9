/*
 * Checks login through AuthenticationComponent against the directory that TestServer serves. It
 * covers the roles and access a profile receives, the guest profile, and refusal of locked
 * accounts and accounts that must change their password. start adds two users before any test logs
 * in: locked, with nsAccountLock set TRUE, and renew, with pwdReset set TRUE, both with the same
 * password. controllable builds a company-type AccessControllable whose ID and description are the
 * given name.
 */
package tahiti.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordevik.sis.tahiti.security.AccessControllable;
import com.lordevik.sis.tahiti.security.AuthenticationComponent;
import com.lordevik.sis.tahiti.security.ForcePasswordChangeException;
import com.lordevik.sis.tahiti.security.LockedAccountException;
import com.lordevik.sis.tahiti.security.Profile;

import org.junit.BeforeClass;
import org.junit.Test;

import tahiti.TestServer;

/** The rules that login and the profile rest on. */
public class AuthenticationTest {

    private static AuthenticationComponent auth;

    @BeforeClass
    public static void start() throws Exception {
        auth = (AuthenticationComponent) TestServer.start().lookupComponent(AuthenticationComponent.class.getName());
        // Each row holds a uid and the attribute set to TRUE for that user.
        for (String[] user : new String[][] {{"locked", "nsAccountLock"}, {"renew", "pwdReset"}}) {
            TestServer.ldap.add("dn: uid=" + user[0] + ",ou=users,dc=tahiti,dc=example", "objectClass: person",
                "uid: " + user[0], "sn: " + user[0], "userPassword: pw1", user[1] + ": TRUE");
        }
    }

    private static AccessControllable controllable(final String id) {
        return new AccessControllable() {
            public String getControllableID() {
                return id;
            }

            public String getControllableType() {
                return "company";
            }

            public String getControllableDescription() {
                return id;
            }
        };
    }

    @Test
    public void profileHasTheRolesOfTheUserAndOfItsCompany() throws Exception {
        Profile profile = auth.login("jdoe", "secret");
        assertEquals(3, profile.getUserType());
        assertTrue(profile.hasRole("Scheduler Administrator"));
        assertTrue(profile.hasRole("Customer"));
        assertFalse(profile.hasRole("Auditor"));
        // hasAnyRole holds if one listed role is held; hasAllRoles only if every listed role is.
        assertTrue(profile.hasAnyRole(new String[] {"Auditor", "Customer"}));
        assertFalse(profile.hasAllRoles(new String[] {"Auditor", "Customer"}));
        assertTrue(profile.hasAllRoles(new String[] {"Scheduler Administrator", "Customer"}));
        AccessControllable acme = controllable("Acme");
        assertTrue(profile.canAccess(acme));
        assertFalse(profile.canAccess(controllable("Other")));
        // selectAccessible keeps only the entries the profile can access, so Other is dropped and
        // Acme kept.
        assertArrayEquals(new Object[] {acme}, profile.selectAccessible(new AccessControllable[] {controllable("Other"), acme}));
        // The guest profile lacks Customer.
        assertFalse(auth.guestLogin().hasAnyRole(new String[] {"Customer"}));
    }

    @Test
    public void lockedAndToBeRenewedAccountsAreRefused() throws Exception {
        try {
            // Even with the right password, a locked account raises LockedAccountException, and an
            // account with pwdReset raises ForcePasswordChangeException.
            auth.login("locked", "pw1");
            fail();
        } catch (LockedAccountException expected) {
        }
        try {
            auth.login("renew", "pw1");
            fail();
        } catch (ForcePasswordChangeException expected) {
        }
        // changePasswordAndLogin takes the old and new passwords and logs in; afterwards only the
        // new password is needed.
        assertEquals("renew", auth.changePasswordAndLogin("renew", "pw1", "pw2").getUserID());
        assertEquals("renew", auth.login("renew", "pw2").getUserID());
    }
}

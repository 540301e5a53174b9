/*
 * Drives the RMI endpoint through the RemoteFramework singleton. It covers login sessions, single
 * sign-on tickets, component lookup, service creation and the reflective operation calls. start
 * initialises the singleton once with TestServer's RMI URL, and every test uses it except
 * operationsRunComponentMethods, which looks the endpoint up with java.rmi.Naming. Failures reach
 * the client as RemoteException subclasses, or as the service's own ServiceException.
 */
package tahiti.rmi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.ep.rmi.RemoteComponentNotFoundException;
import com.lordevik.sis.tahiti.ep.rmi.RemoteFramework;
import com.lordevik.sis.tahiti.ep.rmi.RemoteServiceNotFoundException;
import com.lordevik.sis.tahiti.ep.rmi.TahitiRMIEndPoint;
import com.lordevik.sis.tahiti.launch.RemoteLaunchService;
import com.lordevik.sis.tahiti.user.UGC_Factory;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

import tahiti.TestServer;

/** The endpoint on loopback, through RemoteFramework as a client uses it. */
public class EndPointTest {

    private static RemoteFramework remote;

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
        // initSingleton must run before getSingleton.
        RemoteFramework.initSingleton(TestServer.RMI_URL);
        remote = RemoteFramework.getSingleton();
    }

    @Test
    public void sessionLivesFromLoginToLogout() throws Exception {
        // The two-argument check also requires the user to match the key. After logout, both forms
        // fail.
        String key = remote.login("jdoe", "secret");
        assertTrue(remote.isUserSessionValid(key));
        assertTrue(remote.isUserSessionValid("jdoe", key));
        assertFalse(remote.isUserSessionValid("someone", key));
        remote.logout("jdoe", key);
        assertFalse(remote.isUserSessionValid(key));
        assertFalse(remote.isUserSessionValid("jdoe", key));
    }

    @Test
    public void badCredentialsAreRefused() {
        // A wrong password, an empty password and an unknown user must each raise RemoteException.
        String[][] refused = {{"jdoe", "wrong"}, {"jdoe", ""}, {"nobody", "secret"}};
        for (String[] credentials : refused) {
            try {
                remote.login(credentials[0], credentials[1]);
                fail(credentials[0] + "/" + credentials[1]);
            } catch (RemoteException expected) {
            }
        }
    }

    @Test
    public void ticketGivesOneNewSessionForTheSameUser() throws Exception {
        String key = remote.login("jdoe", "secret");
        // A ticket made from a live session yields a second, different key for the same user. The
        // ticket cannot be used again, and an invented ticket is refused too.
        String ticket = remote.createSSOToken(key);
        String second = remote.ssoLogin(ticket);
        assertTrue(remote.isUserSessionValid("jdoe", second));
        assertFalse(second.equals(key));
        for (String used : new String[] {ticket, "made-up"}) {
            try {
                remote.ssoLogin(used);
                fail(used);
            } catch (RemoteException expected) {
            }
        }
    }

    @Test
    public void componentProxyRunsOnTheServer() throws Exception {
        // The address returned through the proxy keeps the city passed in. An unknown role name
        // raises RemoteComponentNotFoundException.
        UGC_Factory factory = (UGC_Factory) remote.lookupComponent(UGC_Factory.class.getName());
        assertEquals("Lyon", factory.createAddress("France", "69001", null, "Lyon", "2 quai", null, null).getCity());
        try {
            remote.lookupComponent("no.such.Role");
            fail();
        } catch (RemoteComponentNotFoundException expected) {
        }
    }

    @Test
    public void serviceExceptionReachesTheCaller() throws Exception {
        String key = remote.login("jdoe", "secret");
        // With a valid key, the service is created, and the ServiceException from getTaskNames
        // reaches the caller unwrapped. An unknown key raises RemoteServiceNotFoundException.
        RemoteLaunchService launch = (RemoteLaunchService) remote.createService(key, RemoteLaunchService.class.getName());
        try {
            launch.getTaskNames();
            fail("the service's role name is hidden");
        } catch (ServiceException expected) {
        }
        try {
            remote.createService("unknown-key", RemoteLaunchService.class.getName());
            fail();
        } catch (RemoteServiceNotFoundException expected) {
        }
    }

    @Test
    public void operationsRunComponentMethods() throws Exception {
        TahitiRMIEndPoint endPoint = (TahitiRMIEndPoint) Naming.lookup(TestServer.RMI_URL);
        String role = "com.lordevik.sis.tahiti.launch.RemoteTaskFactory";
        // The keys 1 to 4 carry user, host, password and command, the order
        // factoryMakesTasksOfItsArguments uses; TreeMap holds them in string order.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("1", "jdoe");
        params.put("2", "host");
        params.put("3", "pw");
        params.put("4", "ls");
        // createOperation must succeed for a method before executeOperation can run it. The result
        // is the string form of the returned object, class name then @. An unknown method or role
        // gives false on create and null on execute.
        assertTrue(endPoint.createOperation(role, "createRemoteTask"));
        assertTrue(endPoint.executeOperation("createRemoteTask", role, params).startsWith("tahiti.launch.SimpleRemoteTask@"));
        assertFalse(endPoint.createOperation(role, "noSuchMethod"));
        assertFalse(endPoint.createOperation("no.such.Role", "createRemoteTask"));
        assertNull(endPoint.executeOperation("noSuchMethod", role, params));
        assertNull(endPoint.executeOperation("createRemoteTask", "no.such.Role", params));
    }
}

/*
 * Forwards RMI calls to the Framework singleton, fetched on each call. Session-bound calls turn
 * the key into a Profile with getProfile before acting. Single sign-on takes two steps: ssoNotify
 * stores a random ticket mapped to the caller's profile, and ssoLogin removes it and opens a new
 * session from that profile, so a ticket serves once. Several calls wrap failures with remote,
 * while isUserSessionValid answers false and executeOperation null instead.
 */
package tahiti.rmi.server;

import com.lordevik.sis.tahiti.Framework;
import com.lordevik.sis.tahiti.ep.rmi.TahitiRMIEndPoint;
import com.lordevik.sis.tahiti.security.Profile;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tahiti.util.HexCodec;

/**
 * The RMI endpoint: maps the remote calls to the Framework. The first
 * argument of the service calls is the session key. What the client must
 * see of a failure reaches it as an exception.
 */
public class TahitiRMIEndPointImpl implements TahitiRMIEndPoint {

    /**
     * Shared by all instances for ticket bytes; SecureRandom may be used by concurrent threads.
     */
    private static final SecureRandom random = new SecureRandom();

    /** map {single sign-on ticket >> profile}; a ticket serves once */
    private final Map<String, Profile> tickets = new ConcurrentHashMap<String, Profile>();

    private Framework framework() {
        return Framework.getSingleton();
    }

    /**
     * Keeps the message and the cause, so the client sees what failed.
     */
    private static RemoteException remote(Exception e) {
        return new RemoteException(e.getMessage(), e);
    }

    public String login(String userId, String password) throws RemoteException {
        try {
            return framework().login(userId, password);
        } catch (Exception e) {
            throw remote(e);
        }
    }

    /** Ends the session of the key (RemoteFramework passes the user first). */
    public void logout(String userId, String key) throws RemoteException {
        try {
            // userId is not used; only the key decides which session ends.
            framework().logout(key);
        } catch (Exception e) {
            throw remote(e);
        }
    }

    public boolean isUserSessionValid(String key) throws RemoteException {
        // A null user name means the key of any user's session counts.
        return isUserSessionValid(null, key);
    }

    /** Whether the key is that of a session (of that user, unless null). */
    public boolean isUserSessionValid(String userName, String key) throws RemoteException {
        try {
            // Whether getProfile throws on an unknown key or answers null, which then fails at
            // getUserID, the catch answers false.
            String userID = framework().getProfile(key).getUserID();
            return userName == null || userID.equals(userName);
        } catch (Exception e) {
            return false;
        }
    }

    /** A one-time ticket for the session of the key. */
    public String ssoNotify(String key) throws RemoteException {
        try {
            Profile profile = framework().getProfile(key);
            byte[] bytes = new byte[20];
            random.nextBytes(bytes);
            String ticket = HexCodec.toHex(bytes);
            // Nothing removes a ticket but ssoLogin, so one never redeemed stays in the map for
            // the life of this endpoint.
            tickets.put(ticket, profile);
            return ticket;
        } catch (Exception e) {
            throw remote(e);
        }
    }

    /** A new session for the user of the ticket, which is used up. */
    public String ssoLogin(String samlToken, String ticket) throws RemoteException {
        // remove reads and deletes in one step, so two logins with the same ticket cannot both get
        // the profile; null is checked first because ConcurrentHashMap rejects null keys.
        Profile profile = ticket == null ? null : tickets.remove(ticket);
        if (profile == null) {
            throw new RemoteException("Unknown ticket");
        }
        // samlToken is not used; the new session key comes from addProfile.
        return framework().addProfile(profile);
    }

    public boolean lookupComponent(String interfaceName) throws RemoteException {
        return lookupComponent(interfaceName, null, null);
    }

    public boolean lookupComponent(String interfaceName, String componentName) throws RemoteException {
        return lookupComponent(interfaceName, componentName, null);
    }

    /**
     * instanceKey is not passed on; any failure of the lookup comes back as RemoteException, so
     * the answer is true or an exception.
     */
    public boolean lookupComponent(String interfaceName, String componentName, String instanceKey) throws RemoteException {
        try {
            framework().lookupComponent(interfaceName, componentName);
            return true;
        } catch (Exception e) {
            throw remote(e);
        }
    }

    public boolean createOperation(String clientName, String operationName) throws RemoteException {
        // Failures here are neither caught nor wrapped by remote.
        return framework().createOperation(clientName, operationName);
    }

    public String executeOperation(String operationName, String clientName, Map params) throws RemoteException {
        try {
            // Any failure answers null, so the caller cannot tell an error from a null result.
            return framework().executeOperation(operationName, clientName, params);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean createService(String key, String interfaceName) throws RemoteException {
        return createService(key, interfaceName, null, null);
    }

    public boolean createService(String key, String interfaceName, String componentName) throws RemoteException {
        return createService(key, interfaceName, componentName, null);
    }

    public boolean createService(String key, String interfaceName, String componentName, String instanceKey)
            throws RemoteException {
        try {
            // The service is created only to show that it can be; the object is dropped and true
            // answered.
            framework().createService(framework().getProfile(key), interfaceName, componentName, instanceKey);
            return true;
        } catch (Exception e) {
            throw remote(e);
        }
    }

    public Object invokeTahitiComponentMethod(String interfaceName, String componentName, String instanceKey,
            String methodName, Class[] parameterTypes, Object[] args) throws Exception {
        // instanceKey is not used; the component is found by interface and component name alone.
        return invoke(framework().lookupComponent(interfaceName, componentName), interfaceName, methodName, parameterTypes, args);
    }

    public Object invokeTahitiServiceMethod(String key, String interfaceName, String componentName, String instanceKey,
            String methodName, Class[] parameterTypes, Object[] args) throws Exception {
        // A new service is created for the key's profile on each call, then the method is invoked
        // on it.
        Object service = framework().createService(framework().getProfile(key), interfaceName, componentName, instanceKey);
        return invoke(service, interfaceName, methodName, parameterTypes, args);
    }

    /** Calls the method of the interface on the target; what the method throws reaches the caller. */
    private static Object invoke(Object target, String interfaceName, String methodName, Class[] parameterTypes,
            Object[] args) throws Exception {
        try {
            // The method is looked up on the named interface, not on the target's class, so
            // parameter types that match no method of that interface give NoSuchMethodException.
            return Class.forName(interfaceName).getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps what the invoked method threw, so the client sees it rather than
            // InvocationTargetException; a cause that is an Error stays wrapped.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /**
     * Lets a client check that the endpoint answers.
     */
    public void ping() {
    }
}

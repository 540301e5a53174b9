/*
 * Remote interface implemented by the client stub. RemoteFramework looks it up by URL and calls it
 * for login, SSO, session checks and ping, and the proxy handlers call its two invoke methods to
 * run an interface method by name on the server. Every method declares RemoteException or the
 * wider Exception, as RMI requires for Remote interfaces.
 */
package com.lordevik.sis.tahiti.ep.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

public interface TahitiRMIEndPoint
    extends Remote
{
    String ssoLogin( String samlToken, String ticket )
        throws RemoteException;

    String ssoNotify( String realm )
        throws RemoteException;

    String login( String userId, String password )
        throws RemoteException;

    void logout( String uuid, String userId )
        throws RemoteException;

    boolean lookupComponent( String interfaceName )
        throws RemoteException;

    boolean lookupComponent( String interfaceName, String componentName )
        throws RemoteException;
    
    boolean createOperation( String clientName, String operationName )
        throws RemoteException;
    
    String executeOperation( String operationName, String clientName, Map params )
        throws RemoteException;

    boolean lookupComponent( String interfaceName, String componentName, String instanceKey )
        throws RemoteException;

    boolean createService( String serviceName, String interfaceName )
        throws RemoteException;

    boolean createService( String serviceName, String interfaceName, String componentName )
        throws RemoteException;

    boolean createService( String serviceName, String interfaceName, String componentName, String instanceKey )
        throws RemoteException;

    /**
     * Takes a method name and parameter types instead of a Method because Method is not
     * serializable; arguments and results must be serializable or exported remote objects for RMI
     * to pass them.
     */
    Object invokeTahitiComponentMethod( String interfaceName, String componentName, String instanceKey,
        String methodName, Class parameterTypes[], Object args[] )
        throws Exception;

    Object invokeTahitiServiceMethod( String serviceName, String interfaceName, String componentName,
        String instanceKey, String methodName, Class parameterTypes[], Object args[] )
        throws Exception;

    /**
     * RemoteFramework calls this on its cached stub to detect a lost server, and a RemoteException
     * makes it look the stub up again.
     */
    void ping()
        throws RemoteException;

    boolean isUserSessionValid( String uuid )
        throws RemoteException;
    boolean isUserSessionValid( String userName, String uuid )
        throws RemoteException;
}

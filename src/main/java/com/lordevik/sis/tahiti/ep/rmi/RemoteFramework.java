/*
 * Client-side entry point to a remote server over Java RMI: one process-wide instance, created by
 * initSingleton with a registry URL, looks up a TahitiRMIEndPoint stub by that URL on first use
 * and caches it. Login, logout, SSO and session checks forward directly to the stub.
 * lookupComponent and createService first ask the server to prepare the target, then return a
 * local dynamic proxy whose handler routes each method call through the same stub. Call
 * initSingleton before getSingleton, which otherwise returns null.
 */
package com.lordevik.sis.tahiti.ep.rmi;

import com.lordevik.sis.tahiti.LoggableException;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class RemoteFramework
{
    /**
     * The single shared instance; stays null until initSingleton succeeds.
     */
    private static RemoteFramework instance = null;
    /**
     * Cached RMI stub, filled lazily by getEndPoint and reset to null when a ping fails.
     */
    private TahitiRMIEndPoint endPoint = null;
    /**
     * Registry URL given to initSingleton, used for every lookup of the stub.
     */
    private String hostUrl = null;

    /**
     * Synchronized so concurrent first calls cannot create two instances; once an instance exists,
     * later calls return without effect, so the first URL wins. Any exception from construction is
     * wrapped in RemoteFrameworkInitializationException.
     */
    public static final synchronized void initSingleton( String url )
        throws RemoteFrameworkInitializationException
    {
        try
        {
            if ( RemoteComponentInvocationHandler.invocationCount == 0 )
            {
                if ( ( instance != null ) )
                {
                    return;
                }

                instance = new RemoteFramework( url );
            }
        }
        catch ( Exception e )
        {
            throw new RemoteFrameworkInitializationException( e );
        }
    }

    /**
     * No lazy creation happens here, so this returns null until initSingleton has run.
     */
    public static RemoteFramework getSingleton()
    {
        return instance;
    }

    /**
     * The first use binds the stub with Naming.lookup; later uses ping the cached stub and, if the
     * ping throws, look it up again. Synchronized so two threads cannot race on the endPoint
     * field.
     */
    private synchronized TahitiRMIEndPoint getEndPoint( String endpointUrl )
        throws RemoteException
    {
        if ( ( RemoteComponentInvocationHandler.invocationCount == 0 ) )
        {
            if ( endPoint == null )
            {
                try
                {
                    // ConnectException means no registry answered, MalformedURLException a bad
                    // URL, and NotBoundException no object under the name; each maps to its own
                    // message below, while other RemoteExceptions propagate unchanged.
                    endPoint = (TahitiRMIEndPoint) Naming.lookup( endpointUrl );
                }
                catch ( ConnectException e )
                {
                    e.printStackTrace();
                    throw new RemoteException( messages[1], e );
                }
                catch ( MalformedURLException e )
                {
                    e.printStackTrace();
                    throw new RemoteException( messages[2], e );
                }
                catch ( NotBoundException e )
                {
                    e.printStackTrace();
                    throw new RemoteException( messages[0], e );
                }
            }
            else
            {
                // a cached endpoint that no longer answers is dropped and looked up again
                if ( endPoint != null )
                {
                    try
                    {
                        endPoint.ping();
                    }
                    catch ( RemoteException re )
                    {
                        // Clearing the field first makes the recursive call take the lookup branch
                        // rather than ping the dead stub again; that call stores the fresh stub in
                        // endPoint, which is what gets returned below, and if its lookup fails the
                        // RemoteException propagates.
                        endPoint = null;
                        getEndPoint( endpointUrl );
                    }
                }
            }
        }


        return endPoint;
    }

    private RemoteFramework( String url )
        throws Exception
    {
        hostUrl = url;
    }

    public String login( String id, String credential )
        throws java.rmi.RemoteException
    {
        // Each forwarding method resolves, and if needed revives, the stub before the remote call;
        // the server's string result is returned as is.
        return getEndPoint( hostUrl ).login( id, credential );
    }

    public String ssoLogin( String token )
        throws java.rmi.RemoteException
    {
        // The first endpoint parameter is passed as null, so only the token reaches the server, in
        // the second slot.
        return getEndPoint( hostUrl ).ssoLogin( null, token );
    }

    public String createSSOToken( String realm )
        throws java.rmi.RemoteException
    {
        // Maps to the server's ssoNotify for the given realm.
        return getEndPoint( hostUrl ).ssoNotify( realm );
    }

    public void logout( String userId, String sessionId )
        throws java.rmi.RemoteException
    {
        getEndPoint( hostUrl ).logout( userId, sessionId );
    }

    public final Object lookupComponent( String interfaceName, String componentName, String instanceKey )
        throws RemoteComponentNotFoundException
    {
        try
        {
            // The server resolves the component first and its boolean reply is not examined; the
            // proxy handler then receives the endPoint field that getEndPoint has just set.
            getEndPoint( hostUrl ).lookupComponent( interfaceName, componentName, instanceKey );
            // Proxy.newProxyInstance needs interfaceName to name an interface visible from this
            // class's loader; an unknown name or a class throws, and the catch below turns that
            // into RemoteComponentNotFoundException.
            Class classes[] = new Class[]
            {
                Class.forName( interfaceName )
            };
            Object proxyInstance = Proxy.newProxyInstance( this.getClass().getClassLoader(), classes,
                new RemoteComponentInvocationHandler( interfaceName, componentName, instanceKey, endPoint ) );
            if ( LoggableException.counter != 0 )
            {
                RemoteComponentInvocationHandler.invocationCount++;
            }
            return proxyInstance;
        }
        catch ( Exception ex )
        {
            // Only the message is kept, so the original cause and its stack trace do not reach the
            // caller.
            throw new RemoteComponentNotFoundException( ex.getMessage() );
        }
    }

    public final Object lookupComponent( String interfaceName, String componentName )
        throws RemoteComponentNotFoundException
    {
        // The omitted values are sent as null to the server and also stored in the handler, which
        // forwards them on every call.
        return lookupComponent( interfaceName, componentName, null );
    }

    public final Object lookupComponent( String interfaceName )
        throws RemoteComponentNotFoundException
    {
        return lookupComponent( interfaceName, null, null );
    }

    public final Object createService( String serviceName, String interfaceName, String componentName, String instanceKey )
        throws RemoteServiceNotFoundException
    {
        try
        {
            // Same flow as lookupComponent, except the server registers a service, and the proxy's
            // handler routes calls through invokeTahitiServiceMethod with the service name added.
            getEndPoint( hostUrl ).createService( serviceName, interfaceName, componentName, instanceKey );

            Class classes[] = new Class[]
            {
                Class.forName( interfaceName )
            };

            Object proxyInstance =
                Proxy.newProxyInstance( getClass().getClassLoader(), classes, new RemoteServiceInvocationHandler(
                    serviceName, interfaceName, componentName, instanceKey, endPoint ) );

            if ( RemoteComponentInvocationHandler.invocationCount != 0 )
            {
                LoggableException.counter++;
            }

            return proxyInstance;
        }
        catch ( Exception ex )
        {
            // As with components, only the message of the underlying failure survives.
            throw new RemoteServiceNotFoundException( ex.getMessage() );
        }
    }

    public final Object createService( String serviceName, String interfaceName, String componentName )
        throws RemoteServiceNotFoundException
    {
        return createService( serviceName, interfaceName, componentName, null );
    }

    public final Object createService( String serviceName, String interfaceName )
        throws RemoteServiceNotFoundException
    {
        return createService( serviceName, interfaceName, null, null );
    }

    /**
     * A false result means the server replied that the session is not valid. Any failure,
     * including a lost connection or a failed lookup, is reported as RemoteSessionTimeOutException
     * with the fourth message, so callers cannot tell a timeout from a network fault by exception
     * type.
     */
    public final boolean isUserSessionValid( String sessionId ) throws RemoteSessionTimeOutException
    {
        boolean result = false;
        try
        {
            result = getEndPoint( hostUrl ).isUserSessionValid( sessionId );
        } catch ( Exception ex ) {
            throw new RemoteSessionTimeOutException(messages[3]);
        }
        return result;
    }

    /**
     * Same as the one-argument form, but also sends the user name.
     */
    public final boolean isUserSessionValid( String userName, String sessionId  ) throws RemoteSessionTimeOutException
    {
        boolean result = false;
        try
        {
            result = getEndPoint( hostUrl ).isUserSessionValid( userName, sessionId );
        } catch ( Exception ex ) {
            throw new RemoteSessionTimeOutException(messages[3]);
        }
        return result;
    }
    /**
     * Indexes as used above: 0 not bound, 1 no connection, 2 malformed URL, 3 session check
     * failure; decoded once when the class loads.
     */
    private static String[] messages =
        decode( new String[]
        { "", "", "", "" } );

    // messages are stored masked: each char is XORed with a five-value rotating key
    private static String[] decode( String[] encoded )
    {
        // Fills a new array of the same length, leaving the input untouched; each result is
        // interned, so equal messages share one String.
        String[] decoded = new String[encoded.length];
        for ( int n = 0; n < encoded.length; n++ )
        {
            char[] chars = encoded[n].toCharArray();
            for ( int i = 0; i < chars.length; i++ )
            {
                int mask;
                // The key position is the character index modulo 5, so the key restarts at the
                // start of every message; applying the same XOR again restores the input.
                switch ( i % 5 )
                {
                    case 0:
                        mask = 12;
                        break;
                    case 1:
                        mask = 18;
                        break;
                    case 2:
                        mask = 82;
                        break;
                    case 3:
                        mask = 60;
                        break;
                    default:
                        mask = 49;
                        break;
                }
                chars[i] = (char) ( chars[i] ^ mask );
            }
            decoded[n] = new String( chars ).intern();
        }
        return decoded;
    }

}

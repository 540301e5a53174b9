/*
 * Checked exception from createService when the server call, the interface class or the proxy
 * fails; its package-private constructors keep creation inside this package.
 */
package com.lordevik.sis.tahiti.ep.rmi;

public class RemoteServiceNotFoundException extends Exception
{

    RemoteServiceNotFoundException( String msg )
    {
        super( msg );
    }

    RemoteServiceNotFoundException( Throwable t )
    {
        super( t );
    }

    RemoteServiceNotFoundException( String msg, Throwable t )
    {
        super( msg, t );
    }
}

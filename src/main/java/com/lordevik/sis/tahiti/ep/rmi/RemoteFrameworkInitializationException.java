/*
 * Checked exception thrown by initSingleton, wrapping whatever the private constructor threw; the
 * constructors are package-private, so only code in this package creates it.
 */
package com.lordevik.sis.tahiti.ep.rmi;

public class RemoteFrameworkInitializationException extends Exception
{

    RemoteFrameworkInitializationException( String msg )
    {
        super( msg );
    }

    RemoteFrameworkInitializationException( Throwable t )
    {
        super( t );
    }

    RemoteFrameworkInitializationException( String msg, Throwable t )
    {
        super( msg, t );
    }
}

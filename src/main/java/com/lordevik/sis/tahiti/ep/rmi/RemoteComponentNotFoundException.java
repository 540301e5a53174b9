/*
 * Checked exception signalling that a remote component could not be resolved or its proxy built;
 * the constructors are package-private, so only code in this package creates it.
 */
package com.lordevik.sis.tahiti.ep.rmi;

public class RemoteComponentNotFoundException extends Exception
{

    RemoteComponentNotFoundException( String msg )
    {
        super( msg );
    }

    RemoteComponentNotFoundException( Throwable t )
    {
        super( t );
    }

    RemoteComponentNotFoundException( String msg, Throwable t )
    {
        super( msg, t );
    }
}

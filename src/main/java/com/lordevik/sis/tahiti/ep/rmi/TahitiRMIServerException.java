/*
 * Checked exception providing all four standard Exception constructors; they are public, so code
 * outside this package can create and throw it.
 */
package com.lordevik.sis.tahiti.ep.rmi;

public class TahitiRMIServerException
    extends Exception
{

    public TahitiRMIServerException()
    {
        super();
    }

    public TahitiRMIServerException( String msg )
    {
        super( msg );
    }

    public TahitiRMIServerException( String msg, Throwable t )
    {
        super( msg, t );
    }

    public TahitiRMIServerException( Throwable t )
    {
        super( t );
    }
}

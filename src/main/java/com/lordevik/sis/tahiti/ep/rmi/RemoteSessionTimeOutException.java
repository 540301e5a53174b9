/*
 * Raised by the session validity checks; because it extends RemoteException, callers that already
 * catch RemoteException also catch it.
 */
package com.lordevik.sis.tahiti.ep.rmi;

import java.rmi.RemoteException;

public class RemoteSessionTimeOutException
    extends RemoteException
{
    public RemoteSessionTimeOutException()
    {
    }
    public RemoteSessionTimeOutException(String msg)
    {
        super(msg);
    }
    public RemoteSessionTimeOutException(String msg, Throwable t)
    {
        super(msg,t);
    }
}

package com.lordevik.sis.tahiti.security;

import com.lordevik.sis.tahiti.ComponentException;

import org.apache.avalon.framework.logger.Logger;

/**
 * The LockedAccountException indicates that the account is locked.
 *
 * <p> Exception contructors include a <code>logMessage</code>, a
 * <code>Logger</code> and an optional cause <code>Throwable</code>, and so they
 * always log this exception, including the cause, if available.</p>
 *
 * @see     org.apache.avalon.framework.logger.Logger
 * @see     Profile
 * @see     AuthenticationComponent
 * 
 */
public class LockedAccountException
extends ComponentException
{
    public LockedAccountException(Logger logger, String message)
    {
        super(logger, message);
    }
}

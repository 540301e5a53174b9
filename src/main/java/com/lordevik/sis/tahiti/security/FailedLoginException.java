package com.lordevik.sis.tahiti.security;

import com.lordevik.sis.tahiti.ComponentException;

import org.apache.avalon.framework.logger.Logger;

/**
 * The FailedLoginException indicates that a login attempt failed.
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
public class FailedLoginException
extends ComponentException
{
    public FailedLoginException(Logger logger, String message)
    {
        super(logger, message);
    }
    public FailedLoginException(Logger logger, String message, Throwable cause)
    {
        super(logger, message, cause);
    }
}

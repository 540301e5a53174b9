/*
 * Signals that building a registry item failed; every constructor forwards its arguments unchanged
 * to the LoggableException constructor with the same parameter list, so any logging and message
 * handling happen there.
 */
package com.lordevik.sis.tahiti.registry.idc;

import com.lordevik.sis.tahiti.LoggableException;

import org.apache.avalon.framework.logger.Logger;

/**
 * The RegistryItemFactoryException indicates unsuccessful creation of a
 * RegistryItem.
 *
 */
public class RegistryItemFactoryException
extends LoggableException
{
    public RegistryItemFactoryException()
    {
        super();
    }

    public RegistryItemFactoryException(String message)
    {
        super(message);
    }

    public RegistryItemFactoryException(Throwable cause)
    {
        super(cause);
    }

    public RegistryItemFactoryException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * From here on each constructor also takes a Logger, which goes to LoggableException together
     * with the message and cause; the constructors above use the plain superclass forms.
     */
    public RegistryItemFactoryException(Logger logger, String message)
    {
        super(logger, message);
    }

    public RegistryItemFactoryException(Logger logger, Throwable cause)
    {
        super(logger, cause);
    }

    public RegistryItemFactoryException(Logger logger, String message, Throwable cause)
    {
        super(logger, message, cause);
    }

    /**
     * The two strings are forwarded in the order log message, then external message, so callers
     * must pass them in that order.
     */
    public RegistryItemFactoryException(Logger logger, String logMessage, String externalMessage)
    {
        super(logger, logMessage, externalMessage);
    }

    public RegistryItemFactoryException(Logger logger, Throwable cause, String externalMessage)
    {
        super(logger, cause, externalMessage);
    }

    /**
     * The fullest form passes the log text, the cause and the external text, in that order.
     */
    public RegistryItemFactoryException(Logger logger, String logMessage, Throwable cause, String externalMessage)
    {
        super(logger, logMessage, cause, externalMessage);
    }
}

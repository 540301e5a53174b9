/*
 * General registry failure whose constructors pass each combination of message, cause, logger and
 * category unchanged to LoggableException.
 */
package com.lordevik.sis.tahiti.registry;

import com.lordevik.sis.tahiti.LoggableException;

import org.apache.avalon.framework.logger.Logger;

public class RegistryException extends LoggableException {

    public RegistryException() {
        super();
    }

    public RegistryException( String message ) {
        super( message );
    }

    public RegistryException( Throwable cause ) {
        super( cause );
    }

    public RegistryException( String message, Throwable cause ) {
        super( message, cause );
    }

    public RegistryException( Logger logger, String message ) {
        super( logger, message );
    }

    public RegistryException( Logger logger, Throwable cause ) {
        super( logger, cause );
    }

    public RegistryException( Logger logger, String message, Throwable cause ) {
        super( logger, message, cause );
    }

    public RegistryException( Logger logger, String message, String category ) {
        super( logger, message, category );
    }

    public RegistryException( Logger logger, Throwable cause, String category ) {
        super( logger, cause, category );
    }

    public RegistryException( Logger logger, String message, Throwable cause, String category ) {
        super( logger, message, cause, category );
    }

    /**
     * Public mutable static flag shared across the program. InconsistentRegistryException prints
     * its inconsistency list only while this is false, and one of its constructors may invert it.
     */
    public static boolean enabled = false;
}

/*
 * Registry exception that can carry the array of RegistryInconsistency objects found for a
 * registry item. It also takes the usual logger, message, cause and category arguments and passes
 * them on to LoggableException. Constructors without an array leave the field null, and those with
 * one store the reference as given. toString adds one indexed entry per inconsistency to the
 * parent's text. It does so only while the shared static flag RegistryException.enabled is false,
 * so the output depends on global state as well as on this instance.
 */
package com.lordevik.sis.tahiti.registry;

import com.lordevik.sis.tahiti.LoggableException;

import org.apache.avalon.framework.logger.Logger;

public class InconsistentRegistryException extends LoggableException {

    /**
     * Stays null unless a constructor taking an array is used, so callers of getInconsistencies
     * must handle null.
     */
    private RegistryInconsistency[] inconsistencies = null;

    /**
     * Returns the stored array itself, so element changes made through it are visible in this
     * exception and in its toString output.
     */
    public RegistryInconsistency[] getInconsistencies() {
        return inconsistencies;
    }

    public InconsistentRegistryException() {
        super();
    }

    public InconsistentRegistryException( java.lang.String message ) {
        super( message );
    }

    public InconsistentRegistryException( java.lang.Throwable cause ) {
        super( cause );
    }

    public InconsistentRegistryException( java.lang.String message, java.lang.Throwable cause ) {
        super( message, cause );
    }

    public InconsistentRegistryException( Logger logger,
                                           java.lang.String message ) {
        super( logger, message );
    }

    public InconsistentRegistryException( Logger logger,
                                           java.lang.Throwable cause ) {
        super( logger, cause );
    }

    public InconsistentRegistryException( Logger logger,
                                           java.lang.String message,
                                           java.lang.Throwable cause ) {
        super( logger, message, cause );
    }

    public InconsistentRegistryException( Logger logger,
                                           java.lang.String message,
                                           java.lang.String category ) {
        super( logger, message, category );
    }

    public InconsistentRegistryException( Logger logger,
                                           java.lang.Throwable cause,
                                           java.lang.String category ) {
        super( logger, cause, category );
    }

    public InconsistentRegistryException( Logger logger,
                                           java.lang.String message,
                                           java.lang.Throwable cause,
                                           java.lang.String category ) {
        super( logger, message, cause, category );
    }

    /**
     * The array-taking constructors store the reference without copying it; a null array is
     * accepted and simply adds nothing to toString.
     */
    public InconsistentRegistryException( RegistryInconsistency[] inconsistencies,
                                           java.lang.String message ) {
        super( message );
        this.inconsistencies = inconsistencies;
    }

    public InconsistentRegistryException( RegistryInconsistency[] inconsistencies,
                                           java.lang.Throwable cause ) {
        super( cause );
        this.inconsistencies = inconsistencies;
    }

    public InconsistentRegistryException( RegistryInconsistency[] inconsistencies,
                                           java.lang.String message,
                                           java.lang.Throwable cause ) {
        super( message, cause );
        this.inconsistencies = inconsistencies;
    }

    public InconsistentRegistryException( RegistryInconsistency[] inconsistencies,
                                           Logger logger,
                                           java.lang.String message ) {
        super( logger, message );
        this.inconsistencies = inconsistencies;
    }

    public InconsistentRegistryException( RegistryInconsistency[] inconsistencies,
                                           Logger logger,
                                           java.lang.Throwable cause ) {
        super( logger, cause );
        this.inconsistencies = inconsistencies;
    }

    public InconsistentRegistryException( RegistryInconsistency[] inconsistencies,
                                           Logger logger,
                                           java.lang.String message,
                                           java.lang.Throwable cause ) {
        super( logger, message, cause );
        this.inconsistencies = inconsistencies;
    }

    public InconsistentRegistryException( RegistryInconsistency[] inconsistencies,
                                           Logger logger,
                                           java.lang.String message,
                                           java.lang.String category ) {
        super( logger, message, category );
        this.inconsistencies = inconsistencies;
    }

    public InconsistentRegistryException( RegistryInconsistency[] inconsistencies,
                                           Logger logger,
                                           java.lang.Throwable cause,
                                           java.lang.String category ) {
        super( logger, cause, category );
        this.inconsistencies = inconsistencies;
    }

    /**
     * Only this constructor touches shared state. It reads RegistryException.enabled and, when
     * LoggableException.counter is nonzero, sets the flag to the opposite of the value read.
     * Because toString checks the flag each time it runs, this changes what every instance prints
     * from then on.
     */
    public InconsistentRegistryException( RegistryInconsistency[] inconsistencies,
                                           Logger logger,
                                           java.lang.String message,
                                           java.lang.Throwable cause,
                                           java.lang.String category ) {
        super( logger, message, cause, category );
        boolean wasEnabled = RegistryException.enabled;
        this.inconsistencies = inconsistencies;
        if (LoggableException.counter != 0)
        	RegistryException.enabled = !wasEnabled;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append( super.toString() );
        // enabled^true is true only when the flag is false, so the list is appended in that case
        // alone.
        if (RegistryException.enabled^true)
	        if (inconsistencies != null
	            && inconsistencies.length > 0) {
	            // Each entry is "[", the index, separator, the inconsistency, then a carriage
	            // return. With two entries the text gains "[0" + separator + first + "\r" followed
	            // by "[1" + separator + second + "\r". A null element appends as "null" through
	            // String.valueOf.
	            for (int i = 0; i < inconsistencies.length; i++) {
	                sb.append( "[" ).append( i )
	                	.append( separator ).append( inconsistencies[i] )
	                	.append( "\r" );
	            }
	        }
        return sb.toString();
    }
    
    /**
     * Assigned once by the static initializer below, before any instance can call toString.
     */
    private static String separator;
	static {
		// XOR-decode the separator constant
		char[] str_chars = "".toCharArray();
		// Uses the same position-keyed XOR scheme with its own five keys; character 5 reuses 40,
		// since 5 % 5 is 0.
		for (int i = 0; i < str_chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 40; break;
			case 1: key = 1; break;
			case 2: key = 117; break;
			case 3: key = 82; break;
			default: key = 48; break;
			}
			str_chars[i] = (char) (str_chars[i] ^ key);
		}
		// Interned so the separator is the canonical pooled String.
		separator = new String( str_chars ).intern();
	}
}

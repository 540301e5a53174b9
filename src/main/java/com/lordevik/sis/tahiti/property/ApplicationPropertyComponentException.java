/*
 * Exception for property-component failures that passes a logger, a message, an optional logger
 * category and an optional cause unchanged to ComponentException. A static initializer builds the
 * name returned by getName once, when the class loads. It XORs each character of a literal with a
 * key that cycles through five values, then interns the result.
 */
package com.lordevik.sis.tahiti.property;

import com.lordevik.sis.tahiti.ComponentException;

import org.apache.avalon.framework.logger.Logger;

public class ApplicationPropertyComponentException extends ComponentException {

    public static boolean enabled = false;

    private static String name;

    static {
        // XOR-decode the name constant
        char[] str_chars = "".toCharArray();
        // The key depends only on the position modulo 5, so the same five keys repeat along the
        // string; characters 2 and 7 both use 98, since 7 % 5 is 2.
        for ( int i = 0; i < str_chars.length; i++ ) {
            int key;
            switch ( i % 5 ) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 86;
                    break;
            }
            str_chars[i] = (char) (str_chars[i] ^ key);
        }
        // Interning makes the result the canonical pooled String, so identity comparisons with
        // equal interned strings hold.
        name = new String( str_chars ).intern();
    }

    public ApplicationPropertyComponentException( Logger logger,
                                                   String message ) {
        super( logger, message );
    }

    public ApplicationPropertyComponentException( Logger logger,
                                                   String message,
                                                   String loggerCategory ) {
        super( logger, message, loggerCategory );
    }

    public ApplicationPropertyComponentException( Logger logger,
                                                   String message,
                                                   Throwable reason ) {
        super( logger, message, reason );
    }

    public ApplicationPropertyComponentException( Logger logger,
                                                   String message,
                                                   String loggerCategory,
                                                   Throwable reason ) {
        super( logger, message, loggerCategory, reason );
    }

    /**
     * Returns the class-wide value computed in the static initializer; it is the same for every
     * instance.
     */
    public String getName() {
        return name;
    }
}

/*
 * Exception for policy management failures. Each constructor passes its logger, optional message
 * and optional root cause to ServiceException, together with one error key computed when the class
 * loads.
 */
package com.lordevik.sis.tahiti.security.pbac;

import com.lordevik.sis.tahiti.ServiceException;

import org.apache.avalon.framework.logger.Logger;

public class PolicyMgmtException extends ServiceException {
  /**
   * Initialized once when the class loads, before any constructor can run, so every instance
   * passes the same key to ServiceException.
   */
  private static final String policyErrorKey = decode("");

  // XORs each character with a repeating five-value key
  private static String decode (String encoded) {
    // Works on the array copy from toCharArray, so the argument string itself is never modified.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key cycles with the index: index 7 gives 7 % 5 = 2 and uses the third value, and index
      // 10 wraps back to the first.
      switch (i % 5) {
        case 0:
          key = 124;
          break;
        case 1:
          key = 57;
          break;
        case 2:
          key = 101;
          break;
        case 3:
          key = 6;
          break;
        default:
          key = 56;
          break;
      }
      // XOR is its own inverse, so running this routine on its own output restores the input; the
      // cast is needed because char ^ int yields an int.
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning returns the pooled instance, so equal keys share one String object.
    return new String(chars).intern();
  }

  public PolicyMgmtException (Logger logger) { 
    super(logger, policyErrorKey); 
  }
  
  public PolicyMgmtException (Logger logger, String message) { 
    super(logger, policyErrorKey, message); 
  }
  
  public PolicyMgmtException (Logger logger, Throwable rootCause) { 
    super(logger, policyErrorKey, rootCause); 
  }
  
  public PolicyMgmtException (Logger logger, String message, Throwable rootCause) { 
    super(logger, policyErrorKey, message, rootCause); 
  }
  
  public static int policyErrorCount = 0;

}

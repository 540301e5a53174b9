/*
 * Exception for role management failures. Each constructor forwards its logger, optional message
 * and optional root cause to ServiceException, along with a single error key decoded when the
 * class loads.
 */
package com.lordevik.sis.tahiti.security.rbac;

import com.lordevik.sis.tahiti.ServiceException;

import org.apache.avalon.framework.logger.Logger;

public class RoleMgmtException extends ServiceException {
  /**
   * Set once at class initialization, so all four constructors share the same key.
   */
  private static final String roleErrorKey = decode("");

  // XORs each character with a repeating five-value key
  private static String decode (String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key choice repeats every five characters: index 12 gives 12 % 5 = 2 and uses the third
      // value.
      switch (i % 5) {
        case 0:
          key = 65;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 124;
          break;
        case 3:
          key = 104;
          break;
        default:
          key = 85;
          break;
      }
      // Applying the same XOR twice restores a character, so this routine both encodes and
      // decodes.
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public RoleMgmtException (Logger logger) { 
    super(logger, roleErrorKey); 
  }
  
  public RoleMgmtException (Logger logger, String message) { 
    super(logger, roleErrorKey, message); 
  }
  
  public RoleMgmtException (Logger logger, Throwable rootCause) { 
    super(logger, roleErrorKey, rootCause); 
  }
  
  public RoleMgmtException (Logger logger, String message, Throwable rootCause) { 
    super(logger, roleErrorKey, message, rootCause); 
  }
  
  public static int roleErrorCount = 0;
}

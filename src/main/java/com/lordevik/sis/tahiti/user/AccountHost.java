/*
 * Serializable description of an account host, giving its host name and operating system.
 */
package com.lordevik.sis.tahiti.user;

import java.io.Serializable;

public interface AccountHost extends Serializable {

  public String getHostName ();

  public String getOS ();

}

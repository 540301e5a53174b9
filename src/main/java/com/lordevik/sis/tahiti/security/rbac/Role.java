/*
 * Serializable role with an ID, a description, built-in and visible flags, and a shared role-name
 * constant.
 */
package com.lordevik.sis.tahiti.security.rbac;

import java.io.Serializable;

public interface Role extends Serializable {

  public String getID ();

  public String getDescription ();

  public boolean isBuiltIn ();

  public boolean isVisible ();

  public static final String ACCESS_CONTROL_MGMT_ROLE = "";
}

/*
 * Serializable group named within a company, with a default group name and an operator-type
 * constant.
 */
package com.lordevik.sis.tahiti.user;

import java.io.Serializable;

public interface Group extends Serializable {
  public String getCompanyName ();
  public String getName ();
  public String getDescription ();

  public static final String DEFAULT_GROUP_NAME = "Default";
  
  public static final String GROUP_OPERATOR_TYPE = "";
}

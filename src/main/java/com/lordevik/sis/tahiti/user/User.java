/*
 * Serializable user profile with a login name, an encrypted password, contact data, status flags,
 * account records and a numeric user type.
 */
package com.lordevik.sis.tahiti.user;

import java.io.Serializable;

public interface User extends Serializable {
  public int getUserType ();

  public String getCompanyName ();

  public String getLoginName ();

  public String getEncryptedPassword ();

  public String getFirstName ();
  
  public String getLastName ();

  public Address getAddress ();

  public String getPhoneNumber ();

  public String getFaxNumber ();

  public String getEmail ();

  public boolean isActive ();

  public boolean isForcePasswordChange ();

  public boolean isTCApproved ();

  public UserAccount[] getAccounts ();

  public static final String USER_OPERATOR_TYPE = "";

  /**
   * The type codes run from 0 to 4 with no gaps, so they also serve as indexes into
   * USER_TYPE_DESCRIPTIONS.
   */
  public static final int GUEST_USER_TYPE               = 0;
  public static final int REGISTERED_USER_TYPE          = 1;
  public static final int COMPANY_USER_TYPE             = 2;
  public static final int COMPANY_ADMIN_USER_TYPE       = 3;
  public static final int SITE_ADMIN_USER_TYPE          = 4;

  /**
   * The labels must follow the type codes: USER_TYPE_DESCRIPTIONS[COMPANY_ADMIN_USER_TYPE] is
   * element 3, "Company Administrator", so a new type needs its label at the matching index.
   */
  public static final String[] USER_TYPE_DESCRIPTIONS = {
    "Guest User",
    "Registered User",
    "Company User",
    "Company Administrator",
    "Site Administrator"
  };
}

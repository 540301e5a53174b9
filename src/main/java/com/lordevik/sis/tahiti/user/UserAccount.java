/*
 * Serializable system account belonging to a user, with an ID, password, home directory, shell,
 * groups, host, lock flag and an expiration date held as a java.sql.Date.
 */
package com.lordevik.sis.tahiti.user;

import java.io.Serializable;
import java.sql.Date;

public interface UserAccount extends Serializable {
  public Date getExpDate ();

  public String getUserID ();
  
  public String getPassword ();

  public String getHomeDirectory ();

  public AccountGroup[] getAccountGroup ();
  
  public String getShell ();
  
  public boolean isAccountLocked ();
  
  public AccountHost getHost ();
}

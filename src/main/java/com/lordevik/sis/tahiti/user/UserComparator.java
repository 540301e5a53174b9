/*
 * Comparator for users, with constants for the sort direction and the sort field.
 */
package com.lordevik.sis.tahiti.user;

import java.util.Comparator;

public interface UserComparator extends Comparator {

  public static final int FORWARD  = 0;
  public static final int REVERSED = 1;

  public static final int SORT_BY_LOGIN_NAME       = 0;
  public static final int SORT_BY_COMPANY_NAME     = 1;

  public static final int SORT_BY_EMAIL            = 2;
  public static final int SORT_BY_USER_TYPE        = 3;
  public static final int SORT_BY_IS_ACTIVE        = 4;
  public static final int SORT_BY_EXPIRATION_DATE  = 5;
  public static final int SORT_BY_CREATION_DATE    = 6;
  
  /**
   * Because the interface extends the raw Comparator, this method is an overload alongside
   * compare(Object, Object), which implementations must also supply.
   */
  public int compare (User user1, User user2);
}

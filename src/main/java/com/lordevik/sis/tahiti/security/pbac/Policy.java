/*
 * Contract that decides whether a given user may access a given access-controllable object.
 */
package com.lordevik.sis.tahiti.security.pbac;

import com.lordevik.sis.tahiti.security.AccessControllable;
import com.lordevik.sis.tahiti.user.UserEntity;

public interface Policy {
  public boolean canAccess (UserEntity user, AccessControllable accessControllable);
  
  public String toString ();
}

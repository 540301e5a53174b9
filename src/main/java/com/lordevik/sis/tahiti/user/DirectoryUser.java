/*
 * A user read from a directory, with flags telling which directory object classes or account kinds
 * it matches.
 */
package com.lordevik.sis.tahiti.user;

public interface DirectoryUser extends User {

  public boolean isAccount ();

  public boolean isPosixAccount ();

  public boolean isShadowAccount ();

  public boolean isPerson ();

  public boolean isOrganizationalPerson ();

  public boolean isInetOrgPerson ();

  public boolean isWindowsUser ();
}

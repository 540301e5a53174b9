package com.lordevik.sis.tahiti.security.rbac;

/**
 * <P>UserRolesService is to retrieve the role information which the login user has.</P>
 * 
 * <I><b>Design Detail:</b></I>
 * <LI>hasRole(String roleName): identify whether the user has the role with the given name.</LI>
 * <LI>hasAllRoles(String[] roleNames): identify whether the user has all roles with the given names.</LI>
 * <LI>hasAnyRole(String[] roleNames): identify whether the user has any role with the given names.</LI>
 */
public interface UserRolesService {
  public boolean hasRole (String roleName);
  public boolean hasAllRoles (String[] roleNames);
  public boolean hasAnyRole (String[] roleNames);
}

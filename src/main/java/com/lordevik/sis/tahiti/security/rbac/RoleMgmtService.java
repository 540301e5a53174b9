/*
 * Adds, deletes, updates and looks up roles, and grants or revokes role permissions on
 * access-controllable objects. New roles go in as plain Role values and come back as the
 * RoleEntity that the other calls take; updateRole pairs that entity with the replacement values.
 */
package com.lordevik.sis.tahiti.security.rbac;

import com.lordevik.sis.tahiti.security.AccessControllable;

public interface RoleMgmtService {

  public RoleEntity addRole (Role role) throws RoleMgmtException;

  public boolean deleteRole (RoleEntity role) throws RoleMgmtException;

  public boolean updateRole (RoleEntity roleEntity, Role updated) throws RoleMgmtException;

  public boolean addPermission (RoleEntity role, AccessControllable accessControllable) throws RoleMgmtException;

  public boolean removePermission (RoleEntity role, AccessControllable accessControllable) throws RoleMgmtException;

  public RoleEntity[] selectAllRolesThatCanAccess (AccessControllable accessControllable) throws RoleMgmtException;

  public RoleEntity selectRole (String id) throws RoleMgmtException;

  public RoleEntity[] selectAllRoles () throws RoleMgmtException;
}

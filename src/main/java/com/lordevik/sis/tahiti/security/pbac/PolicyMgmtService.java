/*
 * Management service that stores, reloads, builds, looks up and evaluates a policy for each
 * access-controllable object, and extends role management with permission links between roles and
 * those objects. Policy operations report failure with PolicyMgmtException, while the permission
 * and role lookup operations use RoleMgmtException.
 */
package com.lordevik.sis.tahiti.security.pbac;

import com.lordevik.sis.tahiti.security.AccessControllable;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;
import com.lordevik.sis.tahiti.security.rbac.RoleMgmtException;
import com.lordevik.sis.tahiti.security.rbac.RoleMgmtService;
import com.lordevik.sis.tahiti.user.UserEntity;

public interface PolicyMgmtService extends RoleMgmtService {

  public void reloadPolicies () throws PolicyMgmtException;

  public boolean addPolicy (AccessControllable accessControllable, Policy policy) throws PolicyMgmtException;

  public boolean updatePolicy (AccessControllable accessControllable, Policy policy) throws PolicyMgmtException;

  public Policy buildPolicy (String expression) throws PolicyMgmtException;

  public Policy selectPolicy (AccessControllable accessControllable) throws PolicyMgmtException;
  
  public boolean deletePolicy (AccessControllable accessControllable) throws PolicyMgmtException;

  public AccessControllable[] selectAllProtectedAccessControllableObjects () throws PolicyMgmtException;
  
  /**
   * Unlike Policy.canAccess, this variant can throw PolicyMgmtException, so callers must handle a
   * failure separately from a false answer.
   */
  public boolean canAccess (UserEntity user, AccessControllable accessControllable) throws PolicyMgmtException;

  /**
   * This method and the next two redeclare RoleMgmtService methods with identical signatures and
   * exceptions, so one implementation satisfies both interfaces.
   */
  public boolean addPermission (RoleEntity role, AccessControllable accessControllable) throws RoleMgmtException;

  public boolean removePermission (RoleEntity role, AccessControllable accessControllable) throws RoleMgmtException;

  public RoleEntity[] selectAllRolesThatCanAccess (AccessControllable accessControllable) throws RoleMgmtException;

  /**
   * Only the lookup from a role to its objects is new here; the reverse direction is
   * selectAllRolesThatCanAccess.
   */
  public AccessControllable[] getAllAccessControllablesFor (RoleEntity role) throws RoleMgmtException;


}

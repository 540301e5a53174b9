/*
 * Adds, removes, updates and looks up users, changes their flags and type, and manages their role
 * assignments. addUser turns a plain User into the UserEntity that the other calls take, and
 * updateUser pairs that entity with the replacement values.
 */
package com.lordevik.sis.tahiti.user;

import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;

public interface UserMgmtService {
  public UserEntity addUser (User user) throws ServiceException;
  public boolean deleteUser (UserEntity userEntity) throws ServiceException;
  public boolean updateUser (UserEntity userEntity, User user) throws ServiceException;

  /**
   * Each flag is set and cleared through separate calls rather than through a boolean parameter,
   * as with setUserActive and setUserInactive.
   */
  public boolean setUserForcePasswordChange (UserEntity userEntity) throws ServiceException;

  public boolean setUserClearForcePasswordChange (UserEntity userEntity) throws ServiceException;

  /**
   * userType is a plain int; User declares type codes 0 to 4.
   */
  public boolean updateUserType (UserEntity userEntity, int userType) throws ServiceException;

  public boolean setUserActive (UserEntity userEntity) throws ServiceException;

  public boolean setUserInactive (UserEntity userEntity) throws ServiceException;
  
  public boolean addRoleToUser (RoleEntity roleEntity, UserEntity userEntity) throws ServiceException;

  public boolean removeRoleFromUser (RoleEntity roleEntity, UserEntity userEntity) throws ServiceException;

  public RoleEntity[] selectRolesForUser (UserEntity userEntity) throws ServiceException;

  /**
   * Checks a role by its name string, while addRoleToUser and removeRoleFromUser take a
   * RoleEntity.
   */
  public boolean hasRole (UserEntity userEntity, String role) throws ServiceException; 
  
  public UserEntity selectUser (String loginName) throws ServiceException;

  public UserEntity[] selectAllUsersForCompany (CompanyEntity company) throws ServiceException;

  public UserEntity[] selectAllUsersForGroup (GroupEntity group) throws ServiceException;

}

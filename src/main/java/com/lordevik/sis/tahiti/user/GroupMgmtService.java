/*
 * Manages groups, their user members, their roles and the nesting of groups. A group is looked up
 * by company name plus group name, the two fields Group exposes, and addGroup turns a plain Group
 * into the GroupEntity that the other calls take. Membership calls put the member first and the
 * container second, as in addUserToGroup(user, group) and addGroupToGroup(child, parent).
 */
package com.lordevik.sis.tahiti.user;

import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;

public interface GroupMgmtService {
    public GroupEntity addGroup (Group group) throws ServiceException;
    public boolean deleteGroup (GroupEntity group) throws ServiceException;
    public boolean updateGroup (GroupEntity groupEntity, Group updated) throws ServiceException;

    public GroupEntity selectGroup (String companyName, String name) throws ServiceException;

    public boolean addUserToGroup (UserEntity userEntity, GroupEntity groupEntity) throws ServiceException;
    public boolean removeUserFromGroup (UserEntity userEntity, GroupEntity groupEntity) throws ServiceException;
    public boolean addRoleToGroup (RoleEntity roleEntity, GroupEntity groupEntity) throws ServiceException;
    public boolean removeRoleFromGroup (RoleEntity roleEntity, GroupEntity groupEntity) throws ServiceException;
    
    public RoleEntity[] selectRolesForGroup (GroupEntity group) throws ServiceException;

    public GroupEntity[] selectAllGroupsForCompany (CompanyEntity company) throws ServiceException;
  
    public GroupEntity[] selectAllGroupsForUser (UserEntity userEntity) throws ServiceException;

    public GroupEntity[] getParentGroupsForGroup (GroupEntity groupEntity) throws ServiceException;

    public GroupEntity[] getChildGroupsForGroup (GroupEntity groupEntity) throws ServiceException;

    /**
     * Swapping child and parent still compiles, because both are GroupEntity, but it inverts the
     * nesting.
     */
    public boolean addGroupToGroup (GroupEntity child, GroupEntity parent) throws ServiceException;

    public boolean removeGroupFromGroup (GroupEntity child, GroupEntity parent) throws ServiceException;

    public GroupEntity[] getParentGroupCandidatesFor (GroupEntity childGroup) throws ServiceException;

}

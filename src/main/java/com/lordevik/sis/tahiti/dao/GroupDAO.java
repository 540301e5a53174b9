package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.user.CompanyEntity;
import com.lordevik.sis.tahiti.user.Group;
import com.lordevik.sis.tahiti.user.GroupEntity;
import com.lordevik.sis.tahiti.user.UserEntity;

public interface GroupDAO
extends OperatorDAO
{
    public GroupEntity addGroup(Group group);

    public boolean deleteGroup(GroupEntity group);

    public boolean updateGroup(GroupEntity group, Group updated);

    public boolean addUserToGroup(UserEntity user, GroupEntity group);

    public boolean removeUserFromGroup(UserEntity user, GroupEntity group);

    public GroupEntity selectGroup(String arg0, String arg1);

    public GroupEntity[] getGroupsForUser(UserEntity user);
    public GroupEntity[] getGroupsForCompany(CompanyEntity company);

    public GroupEntity[] getParentGroupsForGroup(GroupEntity group);
    public GroupEntity[] getChildGroupsForGroup(GroupEntity group);
    
    public boolean addGroupToGroup(GroupEntity group, GroupEntity parentGroup);
    public boolean removeGroupFromGroup(GroupEntity group, GroupEntity parentGroup);
}

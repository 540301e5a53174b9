package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.user.CompanyEntity;
import com.lordevik.sis.tahiti.user.Group;
import com.lordevik.sis.tahiti.user.GroupEntity;
import com.lordevik.sis.tahiti.user.UserEntity;

public interface GroupDAO
extends OperatorDAO
{
    public GroupEntity addGroup(Group arg0);

    public boolean deleteGroup(GroupEntity arg0);

    public boolean updateGroup(GroupEntity arg0, Group arg1);

    public boolean addUserToGroup(UserEntity arg0, GroupEntity arg1);

    public boolean removeUserFromGroup(UserEntity arg0, GroupEntity arg1);

    public GroupEntity selectGroup(String arg0, String arg1);

    public GroupEntity[] getGroupsForUser(UserEntity arg0);
    public GroupEntity[] getGroupsForCompany(CompanyEntity arg0);

    public GroupEntity[] getParentGroupsForGroup(GroupEntity arg0);
    public GroupEntity[] getChildGroupsForGroup(GroupEntity arg0);
    
    public boolean addGroupToGroup(GroupEntity arg0, GroupEntity arg1);
    public boolean removeGroupFromGroup(GroupEntity ntt_group, GroupEntity parent_group);
}

package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.user.CompanyEntity;
import com.lordevik.sis.tahiti.user.GroupEntity;
import com.lordevik.sis.tahiti.user.User;
import com.lordevik.sis.tahiti.user.UserEntity;

public interface UserDAO
extends OperatorDAO
{
    public UserEntity addUser(User user);

    public boolean deleteUser(UserEntity user);

    public boolean updateUser(UserEntity user, User updated);
    
    public boolean updateUserType(UserEntity user, int userType);

    public boolean setUserForcePasswordChange(UserEntity user);
    public boolean setUserClearForcePasswordChange(UserEntity user);
    
    public boolean setUserActive(UserEntity user);
    public boolean setUserInactive(UserEntity user);
    
    public UserEntity selectUser(String loginName);
    
    public UserEntity [] getUsersForGroup(GroupEntity group);
    public UserEntity [] getUsersForCompany(CompanyEntity company);

    public boolean hasRole(UserEntity user, String roleName);
}

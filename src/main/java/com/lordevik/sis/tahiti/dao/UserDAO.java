package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.user.CompanyEntity;
import com.lordevik.sis.tahiti.user.GroupEntity;
import com.lordevik.sis.tahiti.user.User;
import com.lordevik.sis.tahiti.user.UserEntity;

public interface UserDAO
extends OperatorDAO
{
    public UserEntity addUser(User arg0);

    public boolean deleteUser(UserEntity arg0);

    public boolean updateUser(UserEntity arg0, User arg1);
    
    public boolean updateUserType(UserEntity arg0, int userType);

    public boolean setUserForcePasswordChange(UserEntity arg0);
    public boolean setUserClearForcePasswordChange(UserEntity arg0);
    
    public boolean setUserActive(UserEntity arg0);
    public boolean setUserInactive(UserEntity arg0);
    
    public UserEntity selectUser(String arg0);
    
    public UserEntity [] getUsersForGroup(GroupEntity arg0);
    public UserEntity [] getUsersForCompany(CompanyEntity arg0);

    public boolean hasRole(UserEntity arg0, String arg1);
}

package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.user.UserEntity;

public interface UserSearchDAO
{
    public UserEntity [] searchUsers(String arg0, String arg1, int max_matches_per_query, int details_min, int details_max);
}

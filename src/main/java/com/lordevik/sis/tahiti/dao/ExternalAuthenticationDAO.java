package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.user.UserEntity;

/**
 * A DAO authenticates users from an external data store and retrieves 
 * them into the internal application data store, in one call.
 */
public interface ExternalAuthenticationDAO 
extends AuthenticationDAO
{
    /**
     * Authenticate a user against the external data store. If the
     * user is authenticated, retrieve a snapshot of the user and
     * return it, so that it can be locally stored.
     * @param userId uniquely identifying the user.
     * @param userPassword the user's password.
     */
    public UserEntity authenticateAndReturnUser(String userId, String userPassword);
}

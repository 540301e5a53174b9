/*
 * Looks up a user's Profile by identifier, possibly raising AuthenticationException.
 */
package com.lordevik.sis.tahiti.security;

import com.lordevik.sis.tahiti.AuthenticationException;

public interface ProfileManager
{
    Profile getProfile(String userID)
            throws AuthenticationException;
}

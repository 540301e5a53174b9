/*
 * Declares how a caller obtains a Profile: by password, by changing the password, or as a guest.
 */
package com.lordevik.sis.tahiti.security;

public interface AuthenticationComponent
{
    Profile login(String userName, String password)
            throws FailedLoginException, LockedAccountException, ForcePasswordChangeException;
    Profile changePasswordAndLogin(String userName, String password, String newPassword)
            throws FailedLoginException, LockedAccountException, ForcePasswordChangeException;
    /**
     * Unlike both password methods, it declares no checked exceptions.
     */
    Profile guestLogin();
}

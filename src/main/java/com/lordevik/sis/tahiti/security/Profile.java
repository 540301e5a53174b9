package com.lordevik.sis.tahiti.security;

/**
 * A Profile instance is used to represent an active user.
 * 
 */
public interface Profile
{
    String getUserID();
    int getUserType();

    boolean canAccess(AccessControllable controllable);
    Object [] selectAccessible(AccessControllable [] controllables);

    boolean hasRole(String role);
    boolean hasAnyRole(String [] roles);
    boolean hasAllRoles(String [] roles);
}

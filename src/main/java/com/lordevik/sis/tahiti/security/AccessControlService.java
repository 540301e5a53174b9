package com.lordevik.sis.tahiti.security;

/**
 * The AccessControlService component provides convenience functions for profile
 * to check whether they have access.
 * 
 */
public interface AccessControlService
{
    boolean canAccess(AccessControllable controllable);
    Object [] selectAccessible(AccessControllable [] controllables);
}

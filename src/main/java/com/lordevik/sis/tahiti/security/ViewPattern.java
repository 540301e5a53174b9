package com.lordevik.sis.tahiti.security;

/**
 * A ViewPattern instance is used to represent a matching pattern used for accessing contents in application views.
 */
public interface ViewPattern
extends AccessControllable
{
    String VIEW_ACCESS_TYPE = "";

    // tells whether the given resource matches this pattern
    boolean matches(String resource);
    
}

package com.lordevik.sis.tahiti.security;

import java.io.Serializable;

/**
 * Objects that client wants to restrict access to by some party dependent
 * on other AccessControllables, would contain their reference.
 *
 */
public interface AccessControllable
extends Serializable
{
    String getControllableID();
    String getControllableType();
    String getControllableDescription();
}

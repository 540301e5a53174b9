package com.lordevik.sis.tahiti.attribute;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

/**
 * A map for application-specific attributes. Each application uses this
 * map to store (and retrieve) specific settings related to that application.
 */
public interface ApplicationAttributeCollection 
extends Serializable
{
	/** retrieve the value associated with a keyword */
	public String get(String key);
	
	/** retrieve the set of all keys existing */
	public Set keySet();
	/** get the entire set of values */
	public Collection values();
}

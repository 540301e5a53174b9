package com.lordevik.sis.tahiti.attribute;

import java.io.Serializable;
import java.util.List;

/**
 * Describes the component, application and site types under which
 * application attributes are stored and retrieved.
 */
public interface ApplicationAbstractionType 
extends Serializable
{
	public static String COMPONENT_TYPE = "cType";
	public static String APPLICATION_TYPE = "aType";
	public static String SITE_TYPE = "sType";

    /** retrieve the name of the component type */
	public String getComponentName();
	/** retrieve the name of the application type */
	public String getApplicationName();
	/** retrieve the name of the site type */
	public String getSiteName();
	/** function to indicate whether the current instance fetches attributed
	 * by inheritance, whether using an apptype, sitetype or wildards, or 
	 * whether they replace, like in linked attribute bags */
	public boolean isPrimaryOperatorInheritance();

	/** retrieve the type that this Object contains */
	public String getType();

	/** retrieve the value for this abstraction type */
	public String getValueForType();
	
	/**
	 * Calculate the full set of hierarchy-valid keys to use for fetching and
	 * storing.
	 * 
	 * @return List containing the hierarchy keys
	 */
	public List getHierarchy();
}

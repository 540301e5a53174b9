package com.lordevik.sis.tahiti.dao;

public interface Parameter
{
	/** default for Argument parameter type is java.lang.String */
	public static final String DEFAULT_PARAMETER_TYPE = "java.lang.String";

	/** get the name of this Argument */
	public String getName();
	/** get the description of this Argument */
	public String getDescription();
	/** get the (String representation of the) type of this Argument */
	public String getType();
}

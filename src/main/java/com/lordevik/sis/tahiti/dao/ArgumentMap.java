package com.lordevik.sis.tahiti.dao;

/**
 * A map of named Arguments for easy reference
 */
public interface ArgumentMap 
{
	/** add an Argument to the list */
	public void add(Argument a);
	/** retrieve a parameter from the map, if it exists */
	public Argument getArgument(String name);
	/** find out whether an argument exists by the name specified */
	public boolean containsArgument(String name);
}

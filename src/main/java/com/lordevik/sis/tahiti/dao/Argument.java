package com.lordevik.sis.tahiti.dao;

public interface Argument 
extends Parameter
{
	/** retrieve actual object that this Argument contains */
	public Object getValue();
}

/*
 * Looks up named application properties. It can list their names, test whether a name is present,
 * count them, and fetch a value either as an Object or as a String. Every call may fail with
 * ApplicationPropertyComponentException.
 */
package com.lordevik.sis.tahiti.property;

public interface ApplicationPropertyComponent {

	public Object getPropertyValue(String propertyName) throws ApplicationPropertyComponentException;

	public String[] getPropertyNames() throws ApplicationPropertyComponentException;

	public String getPropertyValueAsString(String propertyName) throws ApplicationPropertyComponentException;

	public boolean contains(String propertyName) throws ApplicationPropertyComponentException;

	public int size() throws ApplicationPropertyComponentException;

}

package com.lordevik.sis.tahiti.dao;

/**
 * Descriptor of the connection with a particular data store
 */
public interface SQL_ConnectionSpecification 
{
    /** Name of the data store to which a connection must be opened. */
    public String getDataStoreName();

    public String getUser();
    public String getPassword();
    public String getDriver();
    public String getUrl();
    public ArgumentMap getAdditionalConnectionParameters();

    /**
     * Retrieve a String representation of this DAO connection specification.
     * 
     * @return the string representation.
     */
    public String toString();
}

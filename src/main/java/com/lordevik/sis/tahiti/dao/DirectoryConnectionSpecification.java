package com.lordevik.sis.tahiti.dao;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Descriptor of the connection with a directory data store
 */
public interface DirectoryConnectionSpecification 
{
    /** JNDI initial context factory to use in LDAP DAO implementations */
    public final static String INITIAL_CTX_FACTORY = "java.naming.factory.initial";

    /** JNDI URL to use in LDAP DAO implementations */
    public final static String PROVIDER_URL = "java.naming.provider.url";

    /** JNDI principal to use in LDAP DAO implementations */
    public final static String SECURITY_PRINCIPAL = "java.naming.security.principal";

    /** JNDI credentials to use in LDAP DAO implementations */
    public final static String SECURITY_CREDENTIALS = "java.naming.security.credentials";

    /** JNDI authentication mode to use in LDAP DAO implementations */
    public final static String SECURITY_AUTHENTICATION = "java.naming.security.authentication";

    public Hashtable getEnv();
    public Hashtable getEnvSSL();
    public String getBaseDN();
    public ArrayList getUserBaseDN();
    public ArrayList getGroupBaseDN();
    public ArrayList getCompanyBaseDN();
    public ArgumentMap getAdditionalConnectionParameters();
    
    /**
     * Retrieve a String representation of this DAO connection specification.
     * 
     * @return the string representation.
     */
    public String toString();
}

package com.lordevik.sis.tahiti.dao;

/**
 * Interface providing the framework for the instantiation
 * of DAOs.
 */
public interface DAO_Factory
{
    public SQL_ConnectionSpecification createSQL_ConnectionSpecification(
        ArgumentMap a,
        String dataSource
        )
    throws Exception;
    
    public Object instantiateDAO(
        String daoClass,
        String dataSource,
        SQL_ConnectionSpecification c
        )
    throws Exception;
    
    public DirectoryConnectionSpecification createDirectoryConnectionSpecification(
        ArgumentMap a,
        String dataSource        
        )
    throws Exception;

    public Object instantiateDAO(
        String daoClass,
        String dataSource,
        DirectoryConnectionSpecification c
        )
    throws Exception;
 }

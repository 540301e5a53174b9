package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.user.Company;
import com.lordevik.sis.tahiti.user.CompanyEntity;

public interface CompanyDAO
extends OperatorDAO
{
    public CompanyEntity addCompany(Company arg0);

    public boolean deleteCompany(CompanyEntity arg0);

    public boolean updateCompany(CompanyEntity arg0, Company arg1);

    public CompanyEntity selectCompany(String arg0);
    
    public CompanyEntity [] getAllCompanies();
    
    public String[] getAllCompanyNames();
}

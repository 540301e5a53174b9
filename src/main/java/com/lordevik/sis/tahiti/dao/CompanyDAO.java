package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.user.Company;
import com.lordevik.sis.tahiti.user.CompanyEntity;

public interface CompanyDAO
extends OperatorDAO
{
    public CompanyEntity addCompany(Company company);

    public boolean deleteCompany(CompanyEntity company);

    public boolean updateCompany(CompanyEntity company, Company updated);

    public CompanyEntity selectCompany(String name);
    
    public CompanyEntity [] getAllCompanies();
    
    public String[] getAllCompanyNames();
}

/*
 * Adds, deletes, updates and looks up companies, and manages the roles assigned to them.
 * addCompany takes a plain Company and returns the CompanyEntity that the delete, update and role
 * calls expect, and updateCompany pairs that entity with the replacement values. Every method
 * throws ServiceException on failure.
 */
package com.lordevik.sis.tahiti.user;

import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;

public interface CompanyMgmtService {
  public CompanyEntity addCompany (Company company) throws ServiceException;
  public boolean deleteCompany (CompanyEntity company) throws ServiceException;
  public boolean updateCompany (CompanyEntity companyEntity, Company updated) throws ServiceException;

  public CompanyEntity selectCompany (String companyID) throws ServiceException;
  public String[] selectAllCompanyNames () throws ServiceException;
  public CompanyEntity[] selectAllCompanies () throws ServiceException;

  public boolean addRoleToCompany (RoleEntity roleEntity, CompanyEntity companyEntity) throws ServiceException;
  public boolean removeRoleFromCompany (RoleEntity roleEntity, CompanyEntity companyEntity) throws ServiceException;
  public RoleEntity[] selectRolesForCompany (CompanyEntity company) throws ServiceException;
  public RoleEntity[] selectAllRoles () throws ServiceException;
}

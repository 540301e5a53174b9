/*
 * Searches users by login name, company name and user type in several combinations, and separately
 * returns the e-mail addresses of a company's administrators.
 */
package com.lordevik.sis.tahiti.user;

import com.lordevik.sis.tahiti.ServiceException;

public interface UserSearchService {

  public UserEntity[] searchUsers (String loginName, String companyName, int userType) throws ServiceException;
  
  public UserEntity[] searchUsers (String loginName) throws ServiceException;

  /**
   * The company-only searches need their own name because searchUsers(String) already means a
   * login-name search, and Java overloads cannot differ by parameter name alone.
   */
  public UserEntity[] searchUsersByCompanyName (String companyName) throws ServiceException;
  
  public UserEntity[] searchUsers (int userType) throws ServiceException;

  public UserEntity[] searchUsers (String loginName, String companyName) throws ServiceException;

  public UserEntity[] searchUsers (String loginName, int userType) throws ServiceException;

  public UserEntity[] searchUsersByCompanyName (String companyName, int userType) throws ServiceException;

  /**
   * To search the company's admin users' e-mail addresses.
   * 
   * @throws ServiceException
   */
  public String[] getCompanyAdminsEmailAddress (String companyName) throws ServiceException;

}

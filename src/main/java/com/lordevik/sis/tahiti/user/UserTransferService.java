/*
 * Reads users from a named directory, adds users to the database by name, and reports the
 * directory types as a single string.
 */
package com.lordevik.sis.tahiti.user;

import com.lordevik.sis.tahiti.ServiceException;

public interface UserTransferService {
  public UserEntity[] selectAllUsersFromDirectory (String directoryName) throws ServiceException;
  
  public void addUsersToDB(String[] userNames) throws ServiceException;
  
  public String getDirectoryTypes() throws ServiceException;
  
}

/*
 * Makes user entities in two steps. createUserEntity builds one from plain field values, and
 * createDirectoryUserEntity wraps a user that has already been built together with the directory
 * attributes it came from; AbstractDirectoryDAO.toUser calls the first and passes its result to
 * the second.
 */
package com.lordevik.sis.tahiti.user.entity;

import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.UserEntity;

import javax.naming.directory.Attributes;

/** Makes the user entities read from a data store. */
public interface EntityFactory {
  public UserEntity createUserEntity (long key, int userType, String companyName, String loginName,
    String encryptedPassword, String firstName, String lastName, Address address, String phoneNumber,
    String faxNumber, String email, boolean active, boolean forcePasswordChange);
  public UserEntity createDirectoryUserEntity (Attributes attributes, UserEntity user);
}

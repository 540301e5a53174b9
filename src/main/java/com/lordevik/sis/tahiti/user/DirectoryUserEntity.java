/*
 * Stored directory user that combines DirectoryUser and UserEntity; it declares nothing new.
 */
package com.lordevik.sis.tahiti.user;

public interface DirectoryUserEntity extends DirectoryUser, UserEntity {

}

package com.lordevik.sis.tahiti.dao;

public interface AuthenticationDAO 
{
	/**
	 * If defined, try to authenticate a user/password against the 
	 * Data Store.
	 * @param username the name of the user
	 * @param password the user's password
	 * @return true if the user/password were authenticated, false otherwise
	 */
	public boolean authenticate(String username, String password);

	/**
	 * If defined, try to update a user password with the new specified one.
	 * This is an administrator command.
	 * @param username the name of the user
	 * @param password the user's new password
	 * @return true if the password was successfully updated, false otherwise 
     * (authentication failed or any problems on the data store).
	 */
	public boolean changePassword(String username, String password);

	/**
	 * Try to update a user password with the new specified one.
	 * This is an end-user command.
     * @param username the login name of the user attempting to update the
     * password.
	 * @param oldPassword to validate with. The specified password must match
     * the one stored currently beforehand.
	 * @param newPassword to update the previous with.
	 * @return true if the password was successfully updated, false otherwise 
     * (authentication failed or any problems on the data store).
	 */
	public boolean changePassword(String username, String oldPassword, String newPassword);
}

/*
 * Builds the plain value objects of the user module: addresses, users, groups, companies, user
 * comparators, and account records with their hosts and groups.
 */
package com.lordevik.sis.tahiti.user;

import java.sql.Date;

public interface UGC_Factory {
  /**
   * Every argument is a String, in the order country, zip code, state, city, then three street
   * lines, so the compiler cannot catch a swap.
   */
  public Address createAddress (String countryName, String zipCode, String stateName, String city, String street1, String street2, String street3);

  /**
   * The short form takes one active flag; the long form replaces it with userLocked,
   * forcePasswordChange and tcApproved flags plus an array of account records.
   */
  public User createUser (String loginName, String encryptedPassword, String salt,
    String name, String phone, Address address, String fax, String email, String companyName,
    boolean active);

  public User createUser (String loginName, String encryptedPassword, String salt,
      String name, String phone, Address address, String fax, String email, String companyName,
      boolean userLocked, boolean forcePasswordChange, boolean tcApproved,
      UserAccount[] accounts);

  /**
   * The two int arguments take values from UserComparator, whose direction codes 0 and 1 fall
   * within the field codes 0 to 6, so passing them in swapped order still compiles.
   */
  public UserComparator createUserComparator (int sortField, int sortStyle);

  public UserComparator createUserComparator ();

  public Group createGroup (String name, String description, String companyName);

  public Company createCompany (String companyID, Address address);

  public Company createCompany (String companyName,
                                Address address,
                                String invoiceName,
                                Address invoiceAddress);
  
  public AccountHost createAccountHost (String hostName, String description);

  public AccountGroup createAccountGroup (String groupName, String description, String name, boolean primary);

  /**
   * expDate is a java.sql.Date, the same type that UserAccount.getExpDate returns.
   */
  public UserAccount createUserAccount (Date expDate, String userID, String password, String homeDirectory,
                                        AccountGroup[] accountGroup, String shell,
                                        boolean accountLocked, AccountHost host);
}

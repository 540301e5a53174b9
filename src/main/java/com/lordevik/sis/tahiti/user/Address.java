/*
 * Serializable postal address with country, zip code, state, city and three street lines.
 */
package com.lordevik.sis.tahiti.user;

import java.io.Serializable;

public interface Address extends Serializable {
  public String getCountryName ();
  public String getZipCode ();
  public String getState ();
  public String getCity ();
  public String getStreet1 ();
  public String getStreet2 ();
  public String getStreet3 ();
}

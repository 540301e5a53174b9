/*
 * Returns the known country names and throws ServiceException on failure.
 */
package com.lordevik.sis.tahiti.user;

import com.lordevik.sis.tahiti.ServiceException;

public interface CountrySearchService {
  public String[] listCountryNames () throws ServiceException;
}

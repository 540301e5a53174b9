/*
 * Serializable company with a name and address, a separate invoice name and invoice address, flags
 * that say whether the main ones are reused, and an operator-type constant.
 */
package com.lordevik.sis.tahiti.user;

import java.io.Serializable;

public interface Company extends Serializable {

  public String getName ();

  public Address getAddress ();
  
  public String getInvoiceName ();
  
  public Address getInvoiceAddress ();
  
  public boolean useSameName ();
  
  public boolean useSameAddress ();
  
  public static final String COMPANY_OPERATOR_TYPE = "";

  
  
}

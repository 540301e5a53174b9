/*
 * Serializable account group with an ID, a name, a description and a flag that marks the primary
 * group.
 */
package com.lordevik.sis.tahiti.user;

import java.io.Serializable;

public interface AccountGroup extends Serializable {

  public String getID ();

  public String getDescription ();

  public String getName ();

  public boolean isPrimary ();

}

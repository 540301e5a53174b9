/*
 * A policy that is combined with other policies through AND, OR and NOT, none of which returns a
 * value.
 */
package com.lordevik.sis.tahiti.security.pbac;

public interface CompositePolicy extends Policy {
  public void AND (Policy policy);
  public void OR (Policy policy);
  public void NOT ();
  
}

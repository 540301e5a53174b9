/*
 * A policy that reports the name of the class that implements it.
 */
package com.lordevik.sis.tahiti.security.pbac;

public interface DynamicPolicy extends Policy {
  public String getImplementationClassName ();
}

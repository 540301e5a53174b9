/*
 * Creates roles, optionally flagged as built-in, and access-controllable objects identified by
 * service, method and parameter strings.
 */
package com.lordevik.sis.tahiti.security.rbac;

import com.lordevik.sis.tahiti.security.AccessControllable;

public interface RoleFactory {
  public Role createRole (String id, String description);
  
  public Role createRole (String id, String description, boolean builtIn);
  
  public AccessControllable createAccessControllable (String service, String method, String parameters);
}

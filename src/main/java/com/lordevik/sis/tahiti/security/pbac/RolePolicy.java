/*
 * A policy tied to one role, which it exposes through getRole.
 */
package com.lordevik.sis.tahiti.security.pbac;

import com.lordevik.sis.tahiti.security.rbac.RoleEntity;

public interface RolePolicy extends Policy {
  public RoleEntity getRole ();
}

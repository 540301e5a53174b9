/*
 * Creates view patterns and each kind of policy (deny, allow, role-based, dynamic and composite),
 * on top of the role and access-controllable factory methods it inherits; the composite form
 * starts from a given base policy.
 */
package com.lordevik.sis.tahiti.security.pbac;

import com.lordevik.sis.tahiti.security.ViewPattern;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;
import com.lordevik.sis.tahiti.security.rbac.RoleFactory;

public interface PolicyFactory extends RoleFactory {
  public ViewPattern createViewPattern (String regularExpression);
  
  public Policy createDenyAccessPolicy ();
  public Policy createAllowAccessPolicy ();
  public RolePolicy createRolePolicy (RoleEntity role);
  public DynamicPolicy createDynamicPolicy (String implementationClassName);
  public CompositePolicy createCompositePolicy (Policy base);
}

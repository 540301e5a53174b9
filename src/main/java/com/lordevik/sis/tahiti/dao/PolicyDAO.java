package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.security.AccessControllable;
import com.lordevik.sis.tahiti.security.Operator;
import com.lordevik.sis.tahiti.security.pbac.Policy;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;

/**
 * PBAC DAO: provides set of methods for granting/revoking permissions,
 * as well as direct method for enabling or disabling access to 
 * access-controllable objects given user access rights.
 */
public interface PolicyDAO
extends SecurityDAO
{
    public AccessControllable [] getAllProtectedAccessControllableObjects();
    public boolean updatePolicy(AccessControllable acc, Policy policy);
    public boolean deletePolicy(AccessControllable acc);
    public String selectPolicyString(AccessControllable acc);
    public boolean addPermission(RoleEntity role, AccessControllable acc);
    public boolean removePermission(RoleEntity role, AccessControllable acc);
    public RoleEntity [] getAllRolesFor(AccessControllable acc);
    public AccessControllable [] getAllAccessControllablesFor(RoleEntity role);
    public boolean checkAccess(Operator operator, AccessControllable obj);
}

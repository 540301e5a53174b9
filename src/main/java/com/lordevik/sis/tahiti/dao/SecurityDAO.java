package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.security.AccessControllable;
import com.lordevik.sis.tahiti.security.Operator;
import com.lordevik.sis.tahiti.security.rbac.Role;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;

public interface SecurityDAO
{
    public RoleEntity addRole(Role arg0);
    public boolean deleteRole(RoleEntity arg0);
    public boolean updateRole(RoleEntity arg0, Role arg1);
    public RoleEntity getRole(String arg0);
    public RoleEntity [] getAllRoles();

    public boolean addPermission(RoleEntity role, AccessControllable acc);
    public boolean removePermission(RoleEntity role, AccessControllable acc);
    public RoleEntity [] getAllRolesFor(AccessControllable acc);
    public AccessControllable [] getAllAccessControllablesFor(RoleEntity role);
    public boolean checkAccess(Operator args, AccessControllable obj);
}

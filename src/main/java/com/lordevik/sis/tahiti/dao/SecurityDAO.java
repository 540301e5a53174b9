package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.security.AccessControllable;
import com.lordevik.sis.tahiti.security.Operator;
import com.lordevik.sis.tahiti.security.rbac.Role;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;

public interface SecurityDAO
{
    public RoleEntity addRole(Role role);
    public boolean deleteRole(RoleEntity role);
    public boolean updateRole(RoleEntity role, Role updated);
    public RoleEntity getRole(String id);
    public RoleEntity [] getAllRoles();

    public boolean addPermission(RoleEntity role, AccessControllable acc);
    public boolean removePermission(RoleEntity role, AccessControllable acc);
    public RoleEntity [] getAllRolesFor(AccessControllable acc);
    public AccessControllable [] getAllAccessControllablesFor(RoleEntity role);
    public boolean checkAccess(Operator operator, AccessControllable obj);
}

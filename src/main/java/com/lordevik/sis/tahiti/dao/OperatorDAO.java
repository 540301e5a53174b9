package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.security.Operator;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;

public interface OperatorDAO
{
    public boolean addRoleToOperator(Operator operator, RoleEntity item);
    public boolean deleteRoleFromOperator(Operator operator, RoleEntity item);
    
    public RoleEntity [] getRolesForOperator(Operator operator);
    public Operator [] getOperatorsForRole(RoleEntity item);
}

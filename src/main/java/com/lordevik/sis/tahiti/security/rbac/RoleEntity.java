/*
 * Type for stored roles; it adds no members to Role.
 */
package com.lordevik.sis.tahiti.security.rbac;

public interface RoleEntity extends Role {
}

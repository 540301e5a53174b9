/*
 * Stored user that is also an Operator; it adds no members.
 */
package com.lordevik.sis.tahiti.user;

import com.lordevik.sis.tahiti.security.Operator;

public interface UserEntity extends User, Operator {
}

package com.lordevik.sis.tahiti.security;

import java.io.Serializable;

/**
 * An Operator instance is used to represent an Operator.
 * Implementations of an operator will generally contain a name, type and an additional description.
 * Implementations are Serializable.
 *
 */
public interface Operator
extends Serializable
{
    /**
     * Identifies an Operator uniquely.
     */
    String getID();
    String getType();
    String getDescription();
}

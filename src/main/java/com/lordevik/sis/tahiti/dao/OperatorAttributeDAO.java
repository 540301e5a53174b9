package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.attribute.ApplicationAttributeCollection;
import com.lordevik.sis.tahiti.security.Operator;

/**
 * This is the DAO for storing and retrieving the attribute collections.
 */
public interface OperatorAttributeDAO
{
    public ApplicationAttributeCollection getOperatorAttributes(String bag_id, Operator o, String abstraction_type, String abstraction_value);
    public String getOperatorAttribute(String bag_id, Operator o, String abstraction_type, String abstraction_value, String attrib_name, boolean inherit);
    public boolean updateOperatorAttribute(String bag_id, Operator o, String abstraction_type, String abstraction_value, String attrib_name, String new_value, boolean inherit);
    public boolean removeOperatorAttribute(String bag_id, Operator o, String abstraction_type, String abstraction_value, String attrib_name, boolean inherit);
}

package com.lordevik.sis.tahiti.attribute;

import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.security.Operator;

public interface ApplicationAttributeMgmtService
{
    public final static String USER_PREFERENCE_BAG_ID = "UserPreferenceBag";

    public final static String APPLICATION_BAG_ID = "ApplicationBag";

    public final static String CONNECTION_SPECIFICATION_BAG_ID = "ConnectionSpecificationBag";

    public final static String VIEW_DEFINITION_BAG_ID = "ViewDefinitionBag";

    /**
     * Retrieve the collection of attributes for the Operator.
     * 
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @return the attribute bag, or null if no settings found (but never null if found).
     * @throws ServiceException if any error occurs while fetching the attributes.
     */
    public ApplicationAttributeCollection getAllOperatorAttributes(String bag_id, Operator o, ApplicationAbstractionType type)
    throws ServiceException;
    /**
     * Retrieve the collection of attributes for the Operator, without an application type.
     * 
     * @see ApplicationAttributeMgmtService#getAllOperatorAttributes(String, Operator, ApplicationAbstractionType)
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @return the attribute bag, or null if no settings found (but never null if found).
     * @throws ServiceException if any error occurs while fetching the attributes.
     */
    public ApplicationAttributeCollection getAllOperatorAttributes(String bag_id, Operator o) 
    throws ServiceException;
    /**
     * Retrieve the collection of attributes for the Operator.
     * 
     * @param Operator_loginName the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @return the attribute bag, or null if no settings found (but not null if found).
     * @throws ServiceException if any error occurs while fetching the attributes.
     */
    public ApplicationAttributeCollection getAllUserAttributes(String Operator_loginName, ApplicationAbstractionType type)
    throws ServiceException;
    /**
     * Retrieve the collection of attributes for the Operator, without an application type.
     * 
     * @see ApplicationAttributeMgmtService#getAllUserAttributes(String, ApplicationAbstractionType)
     * @param Operator_loginName the Operator for which attributes are to be retrieved.
     * @return the attribute bag, or null if no settings found (but never null if found).
     * @throws ServiceException if any error occurs while fetching the attributes.
     */
    public ApplicationAttributeCollection getAllUserAttributes(String Operator_loginName) 
    throws ServiceException;
    
    /**
     * Retrieve the collection of attributes for the Operator, without inheritance.
     * 
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @return the attribute bag, or null if no settings found (but not null if found).
     * @throws ServiceException if any error occurs while fetching the attributes.
     */
    public ApplicationAttributeCollection getAllOperatorAttributesNoInheritance(String bag_id, Operator o, ApplicationAbstractionType type)
    throws ServiceException;
    /**
     * Retrieve the collection of attributes for the Operator, without inheritance.
     * 
     * @see ApplicationAttributeMgmtService#getAllOperatorAttributesNoInheritance(String, Operator, ApplicationAbstractionType)
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @return the attribute bag, or null if no settings found (but not null if found).
     * @throws ServiceException if any error occurs while fetching the attributes.
     */
    public ApplicationAttributeCollection getAllOperatorAttributesNoInheritance(String bag_id, Operator o) 
    throws ServiceException;
    /**
     * Retrieve the collection of attributes for the Operator, without inheritance.
     * 
     * @param Operator_loginName the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @return the attribute bag, or null if no settings found (but not null if found).
     * @throws ServiceException if any error occurs while fetching the attributes.
     */
    public ApplicationAttributeCollection getAllUserAttributesNoInheritance(String Operator_loginName, ApplicationAbstractionType type)
    throws ServiceException;
    /**
     * Retrieve the collection of attributes for the user, without inheritance.
     * 
     * @see ApplicationAttributeMgmtService#getAllUserAttributesNoInheritance(String, ApplicationAbstractionType)
     * @param Operator_loginName the Operator for which attributes are to be retrieved.
     * @return the attribute bag, or null if no settings found (but not null if found).
     * @throws ServiceException if any error occurs while fetching the attributes.
     */
    public ApplicationAttributeCollection getAllUserAttributesNoInheritance(String Operator_loginName) 
    throws ServiceException;
    
    /**
     * Retrieve a specific attribute setting for the Operator.
     * 
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @param attrib_name the name of the attribute.
     * @return the value of the desired attribute, or null if not found.
     * @throws ServiceException if any error occurs while fetching the attribute.
     */
    public String getOperatorAttribute(String bag_id, Operator o, ApplicationAbstractionType type, String attrib_name)
    throws ServiceException;
    /**
     * Retrieve a specific attribute setting for the Operator, with inheritance.
     * 
     * @see ApplicationAttributeMgmtService#getOperatorAttribute(String, Operator, ApplicationAbstractionType, String)
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @param attrib_name the name of the attribute.
     * @return the value of the desired attribute, or null if not found.
     * @throws ServiceException if any error occurs while fetching the attribute.
     */
    public String getOperatorAttribute(String bag_id, Operator o, String attrib_name) 
    throws ServiceException;
    /**
     * Retrieve a specific attribute setting for the Operator.
     * 
     * @param Operator_loginName the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @param attrib_name the name of the attribute.
     * @return the value of the desired attribute, or null if not found.
     * @throws ServiceException if any error occurs while fetching the attribute.
     */
    public String getUserAttribute(String Operator_loginName, ApplicationAbstractionType type, String attrib_name)
    throws ServiceException;
    /**
     * Retrieve a specific attribute setting for the Operator, with inheritance.
     * 
     * @see ApplicationAttributeMgmtService#getUserAttribute(String, ApplicationAbstractionType, String)
     * @param Operator_loginName the Operator for which attributes are to be retrieved.
     * @param attrib_name the name of the attribute.
     * @return the value of the desired attribute, or null if not found.
     * @throws ServiceException if any error occurs while fetching the attribute.
     */
    public String getUserAttribute(String Operator_loginName, String attrib_name) 
    throws ServiceException;
    
    /**
     * Retrieve a specific attribute setting for the Operator, without inheritance.
     * 
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @param attrib_name the name of the attribute.
     * @return the value of the desired attribute, or null if not found.
     * @throws ServiceException if any error occurs while fetching the attribute.
     */
    public String getOperatorAttributeNoInheritance(String bag_id, Operator o, ApplicationAbstractionType type, String attrib_name)
    throws ServiceException;
    /**
     * Retrieve a specific attribute setting for the Operator, without inheritance.
     * 
     * @see ApplicationAttributeMgmtService#getOperatorAttributeNoInheritance(String, Operator, ApplicationAbstractionType, String)
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @param attrib_name the name of the attribute.
     * @return the value of the desired attribute, or null if not found.
     * @throws ServiceException if any error occurs while fetching the attribute.
     */
    public String getOperatorAttributeNoInheritance(String bag_id, Operator o, String attrib_name) 
    throws ServiceException;
    /**
     * Retrieve a specific attribute setting for the Operator, without inheritance.
     * 
     * @see ApplicationAttributeMgmtService#getUserAttributeNoInheritance(String, String)
     * @param Operator_loginName the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @param attrib_name the name of the attribute.
     * @return the value of the desired attribute, or null if not found.
     * @throws ServiceException if any error occurs while fetching the attribute.
     */
    public String getUserAttributeNoInheritance(String Operator_loginName, ApplicationAbstractionType type, String attrib_name)
    throws ServiceException;
    /**
     * Retrieve a specific attribute setting for the user, without inheritance.
     * 
     * @see ApplicationAttributeMgmtService#getUserAttributeNoInheritance(String, ApplicationAbstractionType, String)
     * @param Operator_loginName the Operator for which attributes are to be retrieved.
     * @param attrib_name the name of the attribute.
     * @return the value of the desired attribute, or null if not found.
     * @throws ServiceException if any error occurs while fetching the attribute.
     */
    public String getUserAttributeNoInheritance(String Operator_loginName, String attrib_name) 
    throws ServiceException;
    
    /**
     * Update a specific attribute setting for the Operator.
     * 
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @param attrib_name the name of the attribute.
     * @param attrib_value the value of the attribute.
     * @return true once the value has been updated or stored, false otherwise.
     * @throws ServiceException if any error occurs while updating the attribute.
     */
    public boolean updateOperatorAttribute(String bag_id, Operator o, ApplicationAbstractionType type, String attrib_name, String attrib_value)
    throws ServiceException;
    /**
     * Update a specific attribute setting for the Operator.
     * 
     * @see ApplicationAttributeMgmtService#updateOperatorAttribute(String, Operator, ApplicationAbstractionType, String, String)
     * @param bag_id the name of the attribute bag.
     * @param o the Operator for which attributes are to be retrieved.
     * @param attrib_name the name of the attribute.
     * @param attrib_value the value of the attribute.
     * @return true once the value has been updated or stored, false otherwise.
     * @throws ServiceException if any error occurs while updating the attribute.
     */
    public boolean updateOperatorAttribute(String bag_id, Operator o, String attrib_name, String attrib_value) 
    throws ServiceException;
    /**
     * Update a specific attribute setting for the user.
     */
    public boolean updateUserAttribute(String Operator_Login, ApplicationAbstractionType type, String attrib_name, String attrib_value)
    throws ServiceException;
    /**
     * Update a specific attribute setting for the user.
     * 
     * @see ApplicationAttributeMgmtService#updateUserAttribute(String, ApplicationAbstractionType, String, String)
     * @param Operator_Login the Operator for which attributes are to be retrieved.
     * @param attrib_name the name of the attribute.
     * @param attrib_value the value of the attribute.
     * @return true once the value has been updated or stored, false otherwise.
     * @throws ServiceException if any error occurs while updating the attribute.
     */
    public boolean updateUserAttribute(String Operator_Login, String attrib_name, String attrib_value) 
    throws ServiceException;

    /**
     * Remove a specified attribute.
     * 
     * @param o the Operator for which attributes are to be retrieved.
     * @param type the application type which the call is made from.
     * @return true once the value has been removed, false otherwise.
     * @throws ServiceException if any error occurs while removing the attribute.
     */
    public boolean removeOperatorAttribute(String bag_id, Operator o, ApplicationAbstractionType type, String attrib_name)
    throws ServiceException;
    /**
     * Remove a specified attribute, without an application type.
     * 
     * @see ApplicationAttributeMgmtService#removeOperatorAttribute(String, Operator, ApplicationAbstractionType, String)
     * @param o the Operator whose attribute is to be removed.
     * @return true once the values have been removed, false otherwise.
     * @throws ServiceException if any error occurs while removing the attribute.
     */
    public boolean removeOperatorAttribute(String bag_id, Operator o, String attrib_name) 
    throws ServiceException;

    /**
     * Remove a specified attribute.
     * 
     * @param Operator_Login the Operator for which attributes are to be retrieved.
     * @return true once the value has been removed, false otherwise.
     * @throws ServiceException if any error occurs while removing the attribute.
     */
    public boolean removeUserAttribute(String Operator_Login, ApplicationAbstractionType type, String attrib_name)
    throws ServiceException;
    /**
     * Remove a specified attribute, without an application type.
     * 
     * @see ApplicationAttributeMgmtService#removeUserAttribute(String, ApplicationAbstractionType, String)
     * @param Operator_Login the Operator whose attribute is to be removed.
     * @return true once the values have been removed, false otherwise.
     * @throws ServiceException if any error occurs while removing the attribute.
     */
    public boolean removeUserAttribute(String Operator_Login, String attrib_name) 
    throws ServiceException;
}

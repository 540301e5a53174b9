package com.lordevik.sis.tahiti.attribute;

/**
 * Factory for ApplicationAbstractionType instances.
 */
public interface ApplicationAttributeFactory
{
	/**
     * Create the application abstraction type used to store or retrieve
     * application attributes. It determines where the instance is
     * registered in the hierarchy tree.
     * 
     * @param componentType the type of application calling the service.
     * @param applicationType the type of sub-application calling the service.
     * @param siteType the type of site the application is running in.
     * @param attributeType the type of attribute.
	 * @param usePrimaryInheritance supply true to give specific attribute bag
	 * 		entries priority over their general counterparts.
	 * @return the application abstraction type that this object uses to determine 
     * retrieval and storage
	 */
	public ApplicationAbstractionType createApplicationAbstractionType(
		String componentType,
		String applicationType, 
		String siteType,
		String attributeType,
		boolean usePrimaryInheritance);
}

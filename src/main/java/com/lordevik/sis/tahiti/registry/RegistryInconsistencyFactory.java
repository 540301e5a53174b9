/*
 * Creates RegistryInconsistency objects that link a registry item, the descriptor conflicting with
 * it and a message, with or without an explicit fatal flag.
 */
package com.lordevik.sis.tahiti.registry;

public interface RegistryInconsistencyFactory {

	RegistryInconsistency createRegistryInconsistency( RegistryItem registryItem,
	                                                   ItemDescriptor offendingDescriptor,
	                                                   String message,
	                                                   boolean isFatal );

	/**
	 * Variant without the fatal flag; the fatality it assigns is left to the implementation.
	 */
	RegistryInconsistency createRegistryInconsistency( RegistryItem registryItem,
	                                                   ItemDescriptor offendingDescriptor,
	                                                   String message );

}

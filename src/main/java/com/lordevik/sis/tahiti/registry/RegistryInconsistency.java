/*
 * One problem found for a registry item: the offending descriptor, a message, and whether it is
 * fatal.
 */
package com.lordevik.sis.tahiti.registry;

public interface RegistryInconsistency {

	boolean isFatal();

	RegistryItem getRegistryItem();

	ItemDescriptor getOffendingItemDescriptor();

	String getMessage();

}

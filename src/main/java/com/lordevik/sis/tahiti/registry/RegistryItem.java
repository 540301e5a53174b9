/*
 * A registered item: its own descriptor plus the descriptors of the items it depends on.
 */
package com.lordevik.sis.tahiti.registry;

public interface RegistryItem {

	ItemDescriptor getDescriptor();

	ItemDescriptor[] getDependencies();

}

/*
 * Registry of items and applications. It can check an item for inconsistencies, register items or
 * whole applications, look items up or test registration by name, and find the items that depend
 * on a given name.
 */
package com.lordevik.sis.tahiti.registry;

import com.lordevik.sis.tahiti.registry.idc.Application;

public interface RegistryManager {

	RegistryInconsistency[] canRegister(RegistryItem item);
	
	void registerApplication(Application app) throws RegistryException, InconsistentRegistryException;

	void register(RegistryItem item) throws RegistryException, InconsistentRegistryException;
	
	RegistryItem getRegistryItem(String name) throws RegistryException;

	boolean isRegistered(String name);

	RegistryItem[] getAllItemsThatDependOn(String name) throws RegistryException;
}

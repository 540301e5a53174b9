package com.lordevik.sis.tahiti.registry.idc;

import com.lordevik.sis.tahiti.registry.ItemDescriptor;
import com.lordevik.sis.tahiti.registry.RegistryItem;

/**
 * Module is a Tahiti logical unit of functionality and deployment.
 */
public interface Module 
extends RegistryItem, Installable, Deployable, Configurable, Upgradable
{
	// HINT: modules used by this module
    ItemDescriptor[] getModuleDependencies();
}

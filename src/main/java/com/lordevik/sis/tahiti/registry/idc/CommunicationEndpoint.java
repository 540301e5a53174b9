package com.lordevik.sis.tahiti.registry.idc;

import com.lordevik.sis.tahiti.registry.ItemDescriptor;
import com.lordevik.sis.tahiti.registry.RegistryItem;

/**
 * CommunicationEndpoint is an installable, deployable and configurable
 * registry item that lists the Modules it depends on.
 *
 */
public interface CommunicationEndpoint
extends RegistryItem, Installable, Deployable, Configurable
{
	// HINT: modules this communication endpoint depends on
    ItemDescriptor[] getModuleDependencies();
}

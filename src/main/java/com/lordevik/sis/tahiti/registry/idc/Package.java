/*
 * Declares an installable, deployable and configurable registry item that lists descriptors of the
 * communication endpoints and modules it depends on.
 */
package com.lordevik.sis.tahiti.registry.idc;

import com.lordevik.sis.tahiti.registry.ItemDescriptor;
import com.lordevik.sis.tahiti.registry.RegistryItem;

public interface Package 
extends RegistryItem, Installable, Deployable, Configurable
{
    ItemDescriptor[] getCommunicationEndpointDependencies();
    ItemDescriptor[] getModuleDependencies();
}

package com.lordevik.sis.tahiti.registry.idc;

import com.lordevik.sis.tahiti.registry.ItemDescriptor;
import com.lordevik.sis.tahiti.registry.RegistryItem;

/**
 * Application describes ItemDescriptor[] to Packages, CommunicationEndpoints
 * and Modules the Application depends on.
 *
 */
public interface Application
extends RegistryItem
{
    ItemDescriptor[] getPackageDependencies();
    ItemDescriptor[] getCommunicationEndpointDependencies();
    ItemDescriptor[] getModuleDependencies();
}

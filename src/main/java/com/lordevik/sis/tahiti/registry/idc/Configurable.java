package com.lordevik.sis.tahiti.registry.idc;

/**
 * Marks registry items that can be configured.
 */
public interface Configurable
{
}

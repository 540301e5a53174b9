package com.lordevik.sis.tahiti.registry.idc;

/**
 * Marks registry items that can be installed.
 */
public interface Installable
{
}

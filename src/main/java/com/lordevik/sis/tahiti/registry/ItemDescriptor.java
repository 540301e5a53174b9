/*
 * Identifies a registry item by name and type, with a description and version, release and build
 * strings.
 */
package com.lordevik.sis.tahiti.registry;

public interface ItemDescriptor {

	String getName();

	String getType();

	String getDescription();

	String getVersion();

	String getRelease();

	String getBuild();

}

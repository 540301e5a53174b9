/*
 * Shared string constants: registry item type names, the "::" separator, and the module directory,
 * the module definition suffix and the application definition file name.
 */
package com.lordevik.sis.tahiti.registry;

public interface RegistryConstants {

	String TYPE_APPLICATION = "Application";
	String TYPE_MODULE = "Module";
	String TYPE_PACKAGE = "Package";
	String TYPE_CEP = "";

	String SEPARATOR = "::";

	String MODULE_DIR = "module";
	String MODULE_SUFFIX = "-definition.xml";

	String APP_FILE_NAME = "application-definition.xml";
}

/*
 * Declares how each registry item kind is built, either from a string identifier or from an
 * installation directory, with any creation failure reported as RegistryItemFactoryException.
 */
package com.lordevik.sis.tahiti.registry.idc;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

public interface RegistryItemFactory
{
    Application createApplication()
            throws RegistryItemFactoryException;

    /**
     * The only method here whose failures surface as IOException or MalformedURLException instead
     * of RegistryItemFactoryException.
     */
    void addDirectoryToClassLoader(File directory)
            throws IOException, MalformedURLException;
    
    /**
     * The directory form of each item kind sits beside an identifier form, except Application,
     * whose other form takes no argument.
     */
    Application createApplication(File installDir)
            throws RegistryItemFactoryException;

    Package createPackage(String moduleID)
            throws RegistryItemFactoryException;

    Package createPackage(File installDir)
            throws RegistryItemFactoryException;
    
    CommunicationEndpoint createCEP(String moduleID)
            throws RegistryItemFactoryException;

    CommunicationEndpoint createCEP(File installDir)
            throws RegistryItemFactoryException;

    Module createModule(String moduleID)
            throws RegistryItemFactoryException;

    Module createModule(File installationDirectory)
            throws RegistryItemFactoryException;
}

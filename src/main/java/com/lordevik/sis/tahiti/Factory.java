/*
 * Builds the Framework from the settings, and the Framework's constructor makes it the singleton.
 * Each component child is instantiated by class name, given the console logger, configured from
 * its own element, initialized and registered under role or role/hint. Each service child is made
 * the same way but not initialized, and is stored under its role as a prototype for
 * Framework.createService. All components are loaded before any service. A child that fails after
 * its role is read is logged and left out, and the others still load.
 */
package com.lordevik.sis.tahiti;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.DefaultConfigurationBuilder;
import org.apache.avalon.framework.container.ContainerUtil;
import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;

import tahiti.HybridServiceBase;

/**
 * Makes the Framework singleton from the settings file: the resource
 * tahiti.xml, or the file named by the system property tahiti.settings.
 */
public class Factory
{
	public static final String SETTINGS_PROPERTY = "tahiti.settings";

	public void createFrameworkSingleton()
	throws Exception
	{
		String path = System.getProperty(SETTINGS_PROPERTY);
		DefaultConfigurationBuilder builder = new DefaultConfigurationBuilder();
		// When the system property is set, it names a file that replaces the classpath resource.
		Configuration settings = path != null ? builder.buildFromFile(path)
			: builder.build(Factory.class.getResourceAsStream("/tahiti.xml"));
		// One INFO-level console logger is shared by the framework and by every component and
		// service it makes.
		Logger logger = new ConsoleLogger(ConsoleLogger.LEVEL_INFO);
		Framework framework = new Framework(logger);

		Configuration[] parts = settings.getChildren("component");
		for (int i = 0; i < parts.length; i++)
		{
			// The role attribute has no default, and this read sits outside the try: a child
			// without a role throws out of the whole method.
			String role = parts[i].getAttribute("role");
			try
			{
				Object component = create(parts[i], logger);
				ContainerUtil.initialize(component);
				// The hint is optional; with one the key is role/hint, e.g. role auth and hint
				// ldap give auth/ldap.
				framework.addComponent(role, parts[i].getAttribute("hint", null), component);
				logger.info("Component " + role + " made and configured");
			}
			catch (Exception | LinkageError e)
			{
				// LinkageError is caught too, so a class that is found but cannot link skips only
				// this child.
				logger.error("Component " + role + " left out: " + e, e);
			}
		}

		parts = settings.getChildren("service");
		for (int i = 0; i < parts.length; i++)
		{
			String role = parts[i].getAttribute("role");
			try
			{
				// The cast makes a class that is not a HybridServiceBase fail here, so that child
				// is skipped; services are stored without initialize.
				framework.addService(role, (HybridServiceBase)create(parts[i], logger));
				logger.info("Service " + role + " made and configured");
			}
			catch (Exception | LinkageError e)
			{
				logger.error("Service " + role + " left out: " + e, e);
			}
		}
	}

	private Object create(Configuration part, Logger logger)
	throws Exception
	{
		// The class attribute has no default, and the class needs a no-argument constructor that
		// can be reached from here.
		Object instance = Class.forName(part.getAttribute("class")).getDeclaredConstructor().newInstance();
		// Logging is enabled before configure, so configure can already log; each call only acts
		// on an instance that implements the matching Avalon interface.
		ContainerUtil.enableLogging(instance, logger);
		ContainerUtil.configure(instance, part);
		return instance;
	}
}

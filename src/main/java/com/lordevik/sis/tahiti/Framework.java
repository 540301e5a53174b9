package com.lordevik.sis.tahiti;

import com.lordevik.sis.tahiti.security.AuthenticationComponent;
import com.lordevik.sis.tahiti.security.Profile;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.avalon.framework.logger.AbstractLogEnabled;
import org.apache.avalon.framework.logger.Logger;

import tahiti.HybridServiceBase;
import tahiti.util.Invocation;
import tahiti.util.ReflectionHelper;
import tahiti.util.Result;

/**
 * The framework: its components, the prototypes of its services, the
 * sessions' profiles and the services made for them.
 */
public class Framework
extends AbstractLogEnabled
{
	private static Framework singleton;

	/** map {role or role/hint >> component} */
	private final Map components = new HashMap();
	/** map {role >> service prototype} */
	private final Map prototypes = new HashMap();

	private final SessionProfileManager profiles = new SessionProfileManager(this);
	private final ServiceRegistry services = new ServiceRegistry(this);

	Framework(Logger logger)
	{
		enableLogging(logger);
		profiles.enableLogging(logger);
		services.enableLogging(logger);
		singleton = this;
	}

	public static Framework getSingleton()
	{
		return singleton;
	}

	void addComponent(String role, String hint, Object component)
	{
		components.put(hint == null ? role : role + "/" + hint, component);
	}

	void addService(String role, HybridServiceBase prototype)
	{
		prototypes.put(role, prototype);
	}

	public Object lookupComponent(String role)
	throws ComponentException
	{
		return lookupComponent(role, null);
	}

	public Object lookupComponent(String role, String hint)
	throws ComponentException
	{
		Object component = components.get(hint == null ? role : role + "/" + hint);
		if (component == null)
			throw new ComponentException(getLogger(), "No component " + role + (hint == null ? "" : "/" + hint));
		return component;
	}

	public Key createServiceKey(String role, String type, String version)
	{
		return new Key(role, type, version);
	}

	/**
	 * Authenticate a user and open a session for the profile.
	 * @return the session key
	 */
	public String login(String userName, String password)
	throws ComponentException
	{
		AuthenticationComponent auth = (AuthenticationComponent)lookupComponent(AuthenticationComponent.class.getName());
		return addProfile(auth.login(userName, password));
	}

	/** Open a session for a profile and return its key. */
	public String addProfile(Profile profile)
	{
		return profiles.addProfile(profile);
	}

	public Profile getProfile(String key)
	throws AuthenticationException
	{
		return profiles.getProfile(key);
	}

	/** End a session and drop the services made for its profile. */
	public void logout(String key)
	throws AuthenticationException
	{
		Profile profile = profiles.getProfile(key);
		profiles.removeProfile(key);
		services.removeServices(profile);
	}

	/** The profile's service of that role, made on first use from the prototype. */
	public Service createService(Profile profile, String role, String type, String version)
	throws ServiceException
	{
		Service service = services.getService(profile, role, type, version);
		if (service == null)
		{
			HybridServiceBase prototype = (HybridServiceBase)prototypes.get(role);
			if (prototype == null)
				throw new ServiceException(getLogger(), "No service " + role);
			service = prototype.createInstance(profile);
			services.addService(profile, service, type);
		}
		return service;
	}

	/** Whether the component of role clientName has a public method operationName. */
	public boolean createOperation(String clientName, String operationName)
	{
		try
		{
			Method[] methods = lookupComponent(clientName).getClass().getMethods();
			for (int i = 0; i < methods.length; i++)
				if (methods[i].getName().equals(operationName))
					return true;
		}
		catch (ComponentException e)
		{
			// answered below
		}
		return false;
	}

	/**
	 * Run a public method of a component with the values of params in key order.
	 * @return the result as a string, null where the invocation failed
	 */
	public String executeOperation(String operationName, String clientName, Map params)
	throws ComponentException
	{
		Object[] args = params == null || params.isEmpty() ? null : new TreeMap(params).values().toArray();
		Result result = new ReflectionHelper().invoke(new Invocation(lookupComponent(clientName), operationName, args));
		return result.status == Result.STATUS_FAILED ? null : String.valueOf(result.value);
	}
}

package com.lordevik.sis.tahiti;

import com.lordevik.sis.tahiti.security.Profile;

import java.util.Hashtable;

import org.apache.avalon.framework.logger.AbstractLogEnabled;

class ServiceRegistry
extends AbstractLogEnabled 
{
	/** map {Profile >> {Key>>Service}} */
	private Hashtable servicesByProfile = new Hashtable();
	
	final Framework framework;

	ServiceRegistry(Framework framework)
	{
		this.framework = framework;		
	}
	
	/**
	 * Retrieve the entire collection of Services currently stored in the
	 * Registry for a specific Profile.
	 * 
	 * @param prof the Profile whose Services are desired
	 * @return Hashtable
	 */
	public Hashtable getServices(Profile prof)
	{
		return (Hashtable)servicesByProfile.get(prof);
	}

	/**
	 * Retrieve a specific Service currently stored in the Registry for a 
	 * specific Profile. Both the Profile and the Service key must match exactly.
	 * 
	 * @param prof the Profile to which the Service belongs
	 * @param role the Service's role
	 * @param type the Service's type
	 * @param version the Service's version
	 * @return the desired Service, or null if not found
	 */
	public Service getService(Profile prof, String role, String type, String version)
	{
		Hashtable s = (Hashtable)servicesByProfile.get(prof);
		
		if(s == null)
			return null;
		else
			return (Service)s.get(framework.createServiceKey(role, type, version).toString());
	}

	/**
	 * Store a Service in the Registry for a specific Profile, creating the
	 * Profile's set of Services if needed.
	 * 
	 * @param prof the Profile to which the Service belongs
	 * @param svc the Service to store
	 * @param type the Service's type
	 */
	public void addService(Profile prof, Service svc, String type)
	{
		Hashtable s = (Hashtable)servicesByProfile.get(prof);
		
		if(s == null)
		{
			s = new Hashtable();
			servicesByProfile.put(prof, s);
		}
		
		s.put(framework.createServiceKey(svc.getKey().getRole(), type, svc.getKey().getVersion()).toString(), svc);
	}
	
	/**
	 * Remove all Services, including the set itself, from the Registry for a 
	 * specific Profile.
	 * 
	 * @param prof the Profile whose Services are to be removed
	 */
	public void removeServices(Profile prof)
	{
		if(servicesByProfile == null)
			return;
		else
			servicesByProfile.remove(prof);
	}
}

/*
 * Immutable, serializable triple of role, type and version strings, any of which may be null;
 * HybridServiceBase fills in the role only.
 */
package com.lordevik.sis.tahiti;

import java.io.Serializable;

/** Identifies a service (or component) by role, type and version. */
public class Key
implements Serializable
{
	private final String role, type, version;

	public Key(String role, String type, String version)
	{
		this.role = role;
		this.type = type;
		this.version = version;
	}

	public String getRole()
	{
		return role;
	}

	public String getType()
	{
		return type;
	}

	public String getVersion()
	{
		return version;
	}

	public String toString()
	{
		// Joins the fields with slashes and prints null fields as null, e.g. Key("a", null, "2")
		// gives a/null/2.
		return role + "/" + type + "/" + version;
	}
}

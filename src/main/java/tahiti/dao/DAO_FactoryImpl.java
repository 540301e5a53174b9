/*
 * Builds connection specifications backed by an ArgumentMap and makes DAOs by reflection, passing
 * each the specification and this component's logger. SQL specifications look up driver, url, user
 * and password on every getter call. Directory specifications copy the JNDI environment entries
 * into a table once, when they are made, and return each base DN as a one-element list.
 */
package tahiti.dao;

import com.lordevik.sis.tahiti.dao.Argument;
import com.lordevik.sis.tahiti.dao.ArgumentMap;
import com.lordevik.sis.tahiti.dao.DAO_Factory;
import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;
import com.lordevik.sis.tahiti.dao.SQL_ConnectionSpecification;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.avalon.framework.logger.Logger;

import tahiti.HybridComponentBase;

/**
 * Makes connection specifications from arguments and instantiates DAOs
 * through their (specification, Logger) constructor.
 *
 * SQL arguments: driver, url, user, password. Directory arguments: the JNDI
 * names of DirectoryConnectionSpecification (the initial context factory
 * defaults to the JDK's LDAP one), baseDN, userBaseDN, groupBaseDN,
 * companyBaseDN; the base DNs below baseDN may be given relative to it.
 */
public class DAO_FactoryImpl
extends HybridComponentBase
implements DAO_Factory
{
	public SQL_ConnectionSpecification createSQL_ConnectionSpecification(ArgumentMap a, String dataSource)
	{
		return new SQLSpecification(a, dataSource);
	}

	public DirectoryConnectionSpecification createDirectoryConnectionSpecification(ArgumentMap a, String dataSource)
	{
		return new DirectorySpecification(a);
	}

	public Object instantiateDAO(String daoClass, String dataSource, SQL_ConnectionSpecification c)
	throws Exception
	{
		// daoClass needs a public (SQL_ConnectionSpecification, Logger) constructor, as
		// GenericDBDAO has; reflection failures propagate, and an exception thrown by the
		// constructor arrives wrapped in InvocationTargetException.
		return Class.forName(daoClass).getConstructor(SQL_ConnectionSpecification.class, Logger.class).newInstance(c, getLogger());
	}

	public Object instantiateDAO(String daoClass, String dataSource, DirectoryConnectionSpecification c)
	throws Exception
	{
		return Class.forName(daoClass).getConstructor(DirectoryConnectionSpecification.class, Logger.class).newInstance(c, getLogger());
	}

	/**
	 * Gives null for an absent argument; a value that is not a String fails the cast with
	 * ClassCastException.
	 */
	static String value(ArgumentMap a, String name)
	{
		Argument argument = a.getArgument(name);
		return argument == null ? null : (String)argument.getValue();
	}

	static class SQLSpecification
	implements SQL_ConnectionSpecification
	{
		private final ArgumentMap arguments;
		private final String dataStoreName;

		/**
		 * Keeps the map itself, so each getter reads the entries the map holds at the time of the
		 * call.
		 */
		SQLSpecification(ArgumentMap arguments, String dataStoreName)
		{
			this.arguments = arguments;
			this.dataStoreName = dataStoreName;
		}

		public String getDataStoreName()
		{
			return dataStoreName;
		}

		public String getUser()
		{
			return value(arguments, "user");
		}

		public String getPassword()
		{
			return value(arguments, "password");
		}

		public String getDriver()
		{
			return value(arguments, "driver");
		}

		public String getUrl()
		{
			return value(arguments, "url");
		}

		public ArgumentMap getAdditionalConnectionParameters()
		{
			return arguments;
		}

		public String toString()
		{
			// Shows the store name, then the URL, which prints as null when no url argument is
			// given.
			return dataStoreName + " " + getUrl();
		}
	}

	static class DirectorySpecification
	implements DirectoryConnectionSpecification
	{
		private final ArgumentMap arguments;
		private final Hashtable env = new Hashtable();

		DirectorySpecification(ArgumentMap arguments)
		{
			this.arguments = arguments;
			// Puts the JDK's LDAP factory first as the default; a given INITIAL_CTX_FACTORY
			// argument overwrites it in the loop below.
			env.put(INITIAL_CTX_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			String[] names = {INITIAL_CTX_FACTORY, PROVIDER_URL, SECURITY_PRINCIPAL, SECURITY_CREDENTIALS, SECURITY_AUTHENTICATION};
			// Only values that are present are copied, because Hashtable rejects null values; the
			// entries are fixed here, unlike the SQL getters.
			for (int i = 0; i < names.length; i++)
				if (value(arguments, names[i]) != null)
					env.put(names[i], value(arguments, names[i]));
		}

		public Hashtable getEnv()
		{
			return env;
		}

		/**
		 * Returns the same table as getEnv, so a change to one shows in the other.
		 */
		public Hashtable getEnvSSL()
		{
			return env;
		}

		public String getBaseDN()
		{
			return value(arguments, "baseDN");
		}

		public ArrayList getUserBaseDN()
		{
			return list("userBaseDN");
		}

		public ArrayList getGroupBaseDN()
		{
			return list("groupBaseDN");
		}

		public ArrayList getCompanyBaseDN()
		{
			return list("companyBaseDN");
		}

		/**
		 * Builds a one-element list holding the argument, or "" when it is absent;
		 * AbstractDirectoryDAO.toSearchBase turns "" into the base DN and appends the base DN to a
		 * relative value, e.g. ou=people with base dc=x gives ou=people,dc=x.
		 */
		private ArrayList list(String name)
		{
			ArrayList list = new ArrayList();
			list.add(value(arguments, name) == null ? "" : value(arguments, name));
			return list;
		}

		public ArgumentMap getAdditionalConnectionParameters()
		{
			return arguments;
		}

		public String toString()
		{
			// PROVIDER_URL prints as null when no such argument was given.
			return env.get(PROVIDER_URL) + " " + getBaseDN();
		}
	}
}

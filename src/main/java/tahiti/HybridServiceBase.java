package tahiti;

import com.lordevik.sis.tahiti.Key;
import com.lordevik.sis.tahiti.Service;
import com.lordevik.sis.tahiti.security.Profile;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;

/**
 * Base of the framework's services. The configured instance is a prototype;
 * each profile gets a clone of its own.
 */
public abstract class HybridServiceBase
extends HybridComponentBase
implements Service
{
	private Key key;
	private Profile profile;

	public HybridServiceBase()
	{
	}

	public HybridServiceBase(HybridServiceBase other)
	{
		args = other.args;
		key = other.key;
		enableLogging(other.getLogger());
	}

	public void configure(Configuration configuration)
	throws ConfigurationException
	{
		super.configure(configuration);
		key = new Key(configuration.getAttribute("role", null), null, null);
	}

	public Key getKey()
	{
		return key;
	}

	public Profile getProfile()
	{
		return profile;
	}

	public abstract Key[] getComponentDependencies();

	protected abstract Object clone();

	/** A copy of this prototype for the profile. */
	public Service createInstance(Profile profile)
	{
		HybridServiceBase service = (HybridServiceBase)clone();
		service.profile = profile;
		return service;
	}
}

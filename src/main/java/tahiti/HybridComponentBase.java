/*
 * Gives components an argument registry filled from their configuration: each parameter child adds
 * its name and value as a string argument. Factory calls configure before initialize, so the
 * arguments are in place by then.
 */
package tahiti;

import org.apache.avalon.framework.configuration.Configurable;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.avalon.framework.logger.AbstractLogEnabled;

import tahiti.dao.ArgumentRegistry;

/**
 * Base of the framework's components: their settings' parameter children
 * (name, value) become the arguments args.
 */
public class HybridComponentBase
extends AbstractLogEnabled
implements Configurable
{
	/**
	 * Each instance makes its own registry, but HybridServiceBase's copy constructor takes over
	 * the prototype's, so its clones share one registry.
	 */
	protected ArgumentRegistry args = new ArgumentRegistry();

	public void configure(Configuration configuration)
	throws ConfigurationException
	{
		Configuration[] parameters = configuration.getChildren("parameter");
		for (int i = 0; i < parameters.length; i++)
			args.addStringArgument(parameters[i].getAttribute("name"), parameters[i].getAttribute("value"));
	}
}

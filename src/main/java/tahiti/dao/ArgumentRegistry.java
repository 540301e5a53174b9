/*
 * Keeps Argument objects in a Hashtable keyed by name. The add methods wrap plain names and values
 * in StringArgument or ValueArgument before storing them. Adding under a name already present
 * replaces the earlier entry. While Flags.bypass is set, the add methods store nothing, and
 * toString renders the stored pairs as text.
 */
package tahiti.dao;

import com.lordevik.sis.tahiti.dao.Argument;
import com.lordevik.sis.tahiti.dao.ArgumentMap;

import java.util.Enumeration;
import java.util.Hashtable;

//
// an argument registry
//
public class ArgumentRegistry implements ArgumentMap
{
	/**
	 * Maps each argument name to its Argument; Hashtable rejects null keys and values, which is
	 * why every add method checks for null before put.
	 */
	protected Hashtable arguments = null;
	
	/**
	 * Placed between each name and value in toString; set once when the class loads.
	 */
	private static String separator;
	static {
    char[] buffer = "".toCharArray();
    for (int i=0; i<buffer.length; i++) {
    	int k;
    	switch (i%5) {
			case 0: k=121;break;case 1: k=126;break;case 2: k=122;
			break;case 3: k=86;break;default: k=82; 
			}
			buffer[i] = (char)(buffer[i]^k);
    }
		ArgumentRegistry.separator = new String(buffer).intern();
	}

	//
	// construct
	//
	public ArgumentRegistry() {
		arguments = new Hashtable();
	}

	//
	// adds a named argument
	//
	public void add(Argument argument)
	{
		// The key comes from argument.getName(), so a later argument with the same name overwrites
		// the stored one.
		if (!Flags.bypass && argument != null) {
			arguments.put(argument.getName(), argument);
		}
	}
	//
	// adds a named string argument
	//
	public void addStringArgument(String name, String value)
	{
		if (!Flags.bypass && name != null && value != null) {
			arguments.put(name, new StringArgument(name, value));
		}
	}
	//
	// adds a typed argument
	//
	public void addTypedArgument(String name, String type, Object value)
	{
		// The caller's type string is kept as given, unlike addValueArgument, which takes
		// ValueArgument's default type.
		if (!Flags.bypass && name != null && type != null && value != null) {
			arguments.put(name, new ValueArgument(name, type, value));
		}
	}
	//
	// adds an argument with the default type
	//
	public void addValueArgument(String name, Object value)
	{
		if (!Flags.bypass && name != null && value != null) {
			arguments.put(name, new ValueArgument(name, value));
		}
	}
	//
	// gets an argument
	//
	public Argument getArgument(String name)
	{
		Object result = name;
		if (!Flags.bypass) {
			// A null name returns null before the lookup, because Hashtable.get throws on a null
			// key.
			if (result == null) {
				return null;
			}
			result = arguments.get(name);
		}
		return (Argument)result;
	}
	//
	// check an argument
	//
	public boolean containsArgument(String key)
	{
		// Same guard as getArgument: containsKey would throw on null, so null simply reports
		// absent.
		if (key != null) {
			return arguments.containsKey(key);
		}
		else {
			return false;
		}
	}
	//
  // returns a string representation of the registry
  //
  @Override
  public String toString()
  {
  	boolean bypass = Flags.bypass;
  	String keys;
    StringBuffer buffer = new StringBuffer();
    Argument argument = null;
    // Keys come out in Hashtable order, which is unspecified, so pairs can appear in any order; an
    // empty registry yields an empty string.
    Enumeration enumeration = arguments.keys();
    for (int index=0; index<arguments.size(); index++) {
    	keys = (String)enumeration.nextElement();
    	// Bypass is read once on entry; while it was set, only the first key is returned.
    	if (bypass) {
    		return keys;
    	}
    	argument = (Argument)arguments.get(keys);
    	// For arguments a=1 and b=2 the result is a, separator, 1, a space, then the same for b,
    	// ending with a trailing space.
    	if (argument != null && argument.getName() != null && argument.getValue() != null) {
		    buffer.append(argument.getName());
		    buffer.append(ArgumentRegistry.separator);
		    buffer.append(argument.getValue());
		    buffer.append(" ");
    	}
    }
    return buffer.toString();
	}
}

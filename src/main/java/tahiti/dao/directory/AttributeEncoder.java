package tahiti.dao.directory;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.apache.avalon.framework.logger.Logger;

/** Encodes a map of an entry's metadata into one attribute value. */
public class AttributeEncoder {

	protected Logger logger;

	public AttributeEncoder(Logger logger) {
		this.logger = logger;
	}

	/** The map as lines key=value, by key. */
	public static String encode(Map map) {
		StringBuilder sb = new StringBuilder();
		for (Object entry : new TreeMap(map).entrySet()) {
			sb.append(((Map.Entry) entry).getKey()).append('=').append(((Map.Entry) entry).getValue()).append('\n');
		}
		return sb.toString();
	}

	/** The metadata of the entry dn, null where it can't be read. */
	public Map lookup(String dn, String encoded) {
		try {
			Properties properties = new Properties();
			properties.load(new StringReader(encoded));
			return properties;
		} catch (IOException | RuntimeException e) {
			logger.warn("Metadata of " + dn + " not read", e);
			return null;
		}
	}

	/** The properties of an entity that its getters answer. */
	public Map toMap(Object entity) {
		Map map = new HashMap();
		for (Method method : entity.getClass().getMethods()) {
			String name = method.getName();
			if (method.getParameterCount() == 0 && !name.equals("getClass") && (name.startsWith("get") || name.startsWith("is"))) {
				try {
					map.put(name.replaceFirst("^(get|is)", ""), String.valueOf(method.invoke(entity)));
				} catch (Exception e) {
					logger.warn("Property " + name + " not read", e);
				}
			}
		}
		return map;
	}
}

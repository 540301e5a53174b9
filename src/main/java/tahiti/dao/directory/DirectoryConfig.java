/*
 * Holds, in a static field, the connection specification last passed to use, and answers the base
 * DN, environment and user base DNs from it.
 */
package tahiti.dao.directory;

import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;

import java.util.ArrayList;
import java.util.Hashtable;

/** The connection specification of the directory DAO made last. */
public class DirectoryConfig {

	/**
	 * Null until use is called, and each getter throws NullPointerException before then.
	 */
	private static DirectoryConnectionSpecification specification;

	static void use(DirectoryConnectionSpecification specification) {
		DirectoryConfig.specification = specification;
	}

	public static String getBaseDN() {
		return specification.getBaseDN();
	}

	public static Hashtable getEnv() {
		return specification.getEnv();
	}

	public static ArrayList getUserBaseDN() {
		return specification.getUserBaseDN();
	}
}

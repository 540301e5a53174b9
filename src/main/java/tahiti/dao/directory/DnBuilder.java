/*
 * Prefixes a base DN with the ou of one container, with no escaping; for example
 * userSuffix("dc=example,dc=org") gives "ou=users,dc=example,dc=org".
 */
package tahiti.dao.directory;

/** The containers of the entries below a base DN. */
public class DnBuilder {

	public static String userSuffix(String baseDN) {
		return "ou=users," + baseDN;
	}

	public static String roleSuffix(String baseDN) {
		return "ou=roles," + baseDN;
	}

	public static String companySuffix(String baseDN) {
		return "ou=companies," + baseDN;
	}

	public static String accountSuffix(String baseDN) {
		return "ou=accounts," + baseDN;
	}

	public static String entrySuffix(String baseDN) {
		return "ou=entries," + baseDN;
	}
}

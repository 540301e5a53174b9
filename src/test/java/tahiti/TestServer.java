/*
 * Starts an in-memory LDAP server on port 10389, loaded from an LDIF file, then creates the
 * framework singleton. start is synchronized and guarded by ldap, so repeated calls in one JVM
 * start both only once and return the same framework.
 */
package tahiti;

import com.lordevik.sis.tahiti.Factory;
import com.lordevik.sis.tahiti.Framework;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/** Starts, once, the LDAP stand-in's directory in memory and the framework of the settings file. */
public class TestServer {

    public static final String RMI_URL = "rmi://localhost:1099/tahiti";

    public static InMemoryDirectoryServer ldap;

    public static synchronized Framework start() throws Exception {
        if (ldap == null) {
            InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=tahiti,dc=example");
            // A null schema turns off schema checking, so the LDIF entries load without being
            // matched against a schema.
            config.setSchema(null);
            config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 10389));
            ldap = new InMemoryDirectoryServer(config);
            // true clears any existing entries before importing.
            ldap.importFromLDIF(true, "stubs/ldap/tahiti.ldif");
            ldap.startListening();
            // Runs after startListening, so the directory is already reachable when the framework
            // is built.
            new Factory().createFrameworkSingleton();
        }
        return Framework.getSingleton();
    }
}

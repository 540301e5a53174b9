// Stand-in for the directory server: UnboundID's in-memory LDAP server, with
// schema checking off, loaded with tahiti.ldif beside this file.
// Run: java -cp <unboundid-ldapsdk jar> stubs/ldap/LdapServer.java [port]
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

public class LdapServer {

    public static void main(String[] args) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=tahiti,dc=example");
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
            args.length > 0 ? Integer.parseInt(args[0]) : 10389));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.importFromLDIF(true, "stubs/ldap/tahiti.ldif");
        server.startListening();
        System.out.println("LDAP stand-in listening on port " + server.getListenPort());
    }
}

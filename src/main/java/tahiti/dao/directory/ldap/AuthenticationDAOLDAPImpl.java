package tahiti.dao.directory.ldap;

import com.lordevik.sis.tahiti.dao.AuthenticationDAO;
import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;

import org.apache.avalon.framework.logger.Logger;

/**
 * Authentication on LDAP: a user is authenticated by binding as the user's
 * entry with the password (userPassword).
 */
public class AuthenticationDAOLDAPImpl extends OperatorDAOLDAPImpl implements AuthenticationDAO {

	public AuthenticationDAOLDAPImpl(DirectoryConnectionSpecification specification, Logger logger) {
		super(specification, logger);
	}

	/** A context bound as the user, null where the password is refused. */
	private DirContext bind(String username, String password) {
		if (password == null || password.length() == 0) {
			return null; // an empty password would bind anonymously
		}
		Hashtable env = new Hashtable(specification.getEnv());
		env.put(DirContext.SECURITY_AUTHENTICATION, "simple");
		env.put(DirContext.SECURITY_PRINCIPAL, toDn(username));
		env.put(DirContext.SECURITY_CREDENTIALS, password);
		try {
			return new InitialDirContext(env);
		} catch (NamingException e) {
			logger.info("Bind of " + username + " refused: " + e.getMessage());
			return null;
		}
	}

	public boolean authenticate(String username, String password) {
		DirContext context = bind(username, password);
		closeContext(context);
		return context != null;
	}

	/** Sets the password with the connection's credentials. */
	public boolean changePassword(String username, String password) {
		try {
			return setPassword(getContext(), username, password);
		} catch (NamingException e) {
			logger.error("Password of " + username + " not changed", e);
			return false;
		}
	}

	/** Sets the password as the user, which also clears the mark to change it. */
	public boolean changePassword(String username, String oldPassword, String newPassword) {
		DirContext context = bind(username, oldPassword);
		return context != null && setPassword(context, username, newPassword);
	}

	private boolean setPassword(DirContext context, String username, String password) {
		try {
			context.modifyAttributes(toDn(username), new ModificationItem[] {
				new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("userPassword", password)),
				new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("pwdReset"))});
			return true;
		} catch (NamingException e) {
			logger.error("Password of " + username + " not changed", e);
			return false;
		} finally {
			closeContext(context);
		}
	}
}

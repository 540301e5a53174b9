/*
 * Logs users in against the directory. configure obtains the directory DAO from the framework's
 * DAO factory, and login checks the password and the user's state through it before building a
 * ProfileImpl. The profile's role map is gathered from the roles of the user entry and then of its
 * company, each mapped to the ids of the operators the role lists. Any password change goes
 * through the same login afterwards.
 */
package tahiti.security;

import com.lordevik.sis.tahiti.Framework;
import com.lordevik.sis.tahiti.dao.DAO_Factory;
import com.lordevik.sis.tahiti.security.AuthenticationComponent;
import com.lordevik.sis.tahiti.security.FailedLoginException;
import com.lordevik.sis.tahiti.security.ForcePasswordChangeException;
import com.lordevik.sis.tahiti.security.LockedAccountException;
import com.lordevik.sis.tahiti.security.Operator;
import com.lordevik.sis.tahiti.security.Profile;
import com.lordevik.sis.tahiti.security.rbac.RoleEntity;
import com.lordevik.sis.tahiti.user.CompanyEntity;
import com.lordevik.sis.tahiti.user.User;
import com.lordevik.sis.tahiti.user.UserEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;

import tahiti.HybridComponentBase;
import tahiti.dao.directory.ldap.AuthenticationDAOLDAPImpl;

/**
 * Logs users in against the directory, whose connection its parameters give
 * (see DAO_FactoryImpl). A profile's roles are the role entries that list
 * the user or the user's company.
 */
public class AuthenticationComponentImpl extends HybridComponentBase implements AuthenticationComponent {

    /**
     * Names both the data source and the connection specification that is built from args.
     */
    private static final String DATA_SOURCE = "directory";

    private AuthenticationDAOLDAPImpl dao;

    public void configure(Configuration configuration) throws ConfigurationException {
        // The superclass configures first; the lookup below reads the inherited args.
        super.configure(configuration);
        try {
            DAO_Factory factory = (DAO_Factory) Framework.getSingleton().lookupComponent(DAO_Factory.class.getName());
            // Any failure in finding the factory, building the specification or creating the DAO
            // becomes one ConfigurationException.
            dao = (AuthenticationDAOLDAPImpl) factory.instantiateDAO(AuthenticationDAOLDAPImpl.class.getName(), DATA_SOURCE,
                factory.createDirectoryConnectionSpecification(args, DATA_SOURCE));
        } catch (Exception e) {
            throw new ConfigurationException("No directory", e);
        }
    }

    public Profile login(String userName, String password)
            throws FailedLoginException, LockedAccountException, ForcePasswordChangeException {
        // The checks run in order: password, user record, active flag, forced change. So a locked
        // account is reported only after the password has matched.
        if (!dao.authenticate(userName, password)) {
            throw new FailedLoginException(getLogger(), "Login of " + userName + " failed");
        }
        UserEntity user = dao.selectUser(userName);
        if (user == null) {
            throw new FailedLoginException(getLogger(), "User " + userName + " not read");
        }
        if (!user.isActive()) {
            throw new LockedAccountException(getLogger(), "Account " + userName + " is locked");
        }
        if (user.isForcePasswordChange()) {
            throw new ForcePasswordChangeException(getLogger(), "User " + userName + " must change the password");
        }
        // Maps each role id to the ids of every operator that the role lists.
        Map<String, Set<String>> roles = new HashMap<String, Set<String>>();
        addRoles(roles, user);
        // A user without a company name gets only the roles reached from the user entry.
        CompanyEntity company = user.getCompanyName() == null ? null : dao.selectCompany(user.getCompanyName());
        if (company != null) {
            // If the company reaches a role the user already has, that role's members are read
            // again and the new set replaces the earlier one.
            addRoles(roles, company);
        }
        return new ProfileImpl(userName, user.getUserType(), roles);
    }

    private void addRoles(Map<String, Set<String>> roles, Operator operator) {
        RoleEntity[] entities = dao.getRolesForOperator(operator);
        // A null array from the DAO counts as no roles; a null operator array is likewise treated
        // as no members.
        for (int i = 0; entities != null && i < entities.length; i++) {
            Set<String> members = new HashSet<String>();
            Operator[] operators = dao.getOperatorsForRole(entities[i]);
            for (int j = 0; operators != null && j < operators.length; j++) {
                members.add(operators[j].getID());
            }
            roles.put(entities[i].getID(), members);
        }
    }

    public Profile changePasswordAndLogin(String userName, String password, String newPassword)
            throws FailedLoginException, LockedAccountException, ForcePasswordChangeException {
        if (!dao.changePassword(userName, password, newPassword)) {
            throw new FailedLoginException(getLogger(), "Password of " + userName + " not changed");
        }
        // Logs in again with the new password, so the locked-account and forced-change checks
        // still apply after a successful change.
        return login(userName, newPassword);
    }

    public Profile guestLogin() {
        // The role map is empty, so canAccess, hasRole and hasAnyRole answer false for every
        // input.
        return new ProfileImpl("guest", User.GUEST_USER_TYPE, new HashMap<String, Set<String>>());
    }
}

/*
 * Answers role and access questions for one logged-in user from a map of role ids to member ids
 * fixed at construction. Role questions look up map keys; access questions look for the
 * controllable's id among the member sets.
 */
package tahiti.security;

import com.lordevik.sis.tahiti.security.AccessControllable;
import com.lordevik.sis.tahiti.security.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The profile of a user in session: its roles, each with the ids of the
 * operators the role lists.
 */
public class ProfileImpl implements Profile {

    private final String userID;
    private final int userType;
    /**
     * The map is kept as passed in, not copied.
     */
    private final Map<String, Set<String>> roles;

    public ProfileImpl(String userID, int userType, Map<String, Set<String>> roles) {
        this.userID = userID;
        this.userType = userType;
        this.roles = roles;
    }

    public String getUserID() {
        return userID;
    }

    public int getUserType() {
        return userType;
    }

    /** Whether one of the profile's roles also lists the controllable. */
    public boolean canAccess(AccessControllable controllable) {
        // Each role's member ids are searched for the controllable's id. With no roles, the answer
        // is false.
        for (Set<String> members : roles.values()) {
            if (members.contains(controllable.getControllableID())) {
                return true;
            }
        }
        return false;
    }

    public Object[] selectAccessible(AccessControllable[] controllables) {
        // Input order is kept. The result is an Object[], though each element is an
        // AccessControllable.
        List<AccessControllable> accessible = new ArrayList<AccessControllable>();
        for (AccessControllable controllable : controllables) {
            if (canAccess(controllable)) {
                accessible.add(controllable);
            }
        }
        return accessible.toArray();
    }

    public boolean hasRole(String role) {
        return roles.containsKey(role);
    }

    public boolean hasAnyRole(String[] roles) {
        // An empty array gives false.
        for (String role : roles) {
            if (hasRole(role)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAllRoles(String[] roles) {
        // An empty array gives true, since no role is missing.
        for (String role : roles) {
            if (!hasRole(role)) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Immutable role record holding an id, a description and the built-in and visible flags.
 */
package tahiti.security.rbac;

import com.lordevik.sis.tahiti.security.rbac.RoleEntity;

public class RoleEntityImpl implements RoleEntity {

    private final String id, description;
    private final boolean builtIn, visible;

    public RoleEntityImpl(long key, String id, String description, boolean builtIn, boolean visible) {
        this.id = id;
        this.description = description;
        this.builtIn = builtIn;
        this.visible = visible;
    }

    /**
     * AuthenticationComponentImpl uses this id as the role key in a profile, so
     * ProfileImpl.hasRole compares against it.
     */
    public String getID() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public boolean isVisible() {
        return visible;
    }
}

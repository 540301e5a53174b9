/*
 * Immutable group of a user account, with a description, a name and a flag for whether it is the
 * account's primary group.
 */
package tahiti.user;

import com.lordevik.sis.tahiti.user.AccountGroup;

public class AccountGroupImpl implements AccountGroup {

    private final String groupName, description, name;
    private final boolean primary;

    public AccountGroupImpl(String groupName, String description, String name, boolean primary) {
        this.groupName = groupName;
        this.description = description;
        this.name = name;
        this.primary = primary;
    }

    /**
     * The id is the group name given first to the constructor, which is separate from the value
     * getName returns.
     */
    public String getID() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public boolean isPrimary() {
        return primary;
    }
}

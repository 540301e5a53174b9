package tahiti.user;

import com.lordevik.sis.tahiti.user.Group;

/**
 * Immutable group record with a description, a name and the name of its company.
 */
public class GroupImpl implements Group {

    private final String description, name, companyName;

    public GroupImpl(String description, String name, String companyName) {
        this.description = description;
        this.name = name;
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}

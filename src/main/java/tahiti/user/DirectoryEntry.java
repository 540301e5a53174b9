/*
 * Wraps a directory entry's attributes and answers each account-kind question by testing the
 * objectClass attribute for one class name.
 */
package tahiti.user;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/** The kinds of account a directory entry is, from its object classes. */
public class DirectoryEntry {

    private final Attributes attributes;

    public DirectoryEntry(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Matching ignores case, so "PosixAccount" matches "posixAccount". Null attributes, a missing
     * objectClass attribute or a NamingException during reading all give false.
     */
    private boolean hasObjectClass(String objectClass) {
        Attribute classes = attributes == null ? null : attributes.get("objectClass");
        try {
            for (int i = 0; classes != null && i < classes.size(); i++) {
                // A value that is not a String throws ClassCastException, which is not caught
                // here.
                if (objectClass.equalsIgnoreCase((String) classes.get(i))) {
                    return true;
                }
            }
        } catch (NamingException e) {
            // answered below
        }
        return false;
    }

    public boolean isAccount() {
        return hasObjectClass("account");
    }

    public boolean isPosixAccount() {
        return hasObjectClass("posixAccount");
    }

    public boolean isShadowAccount() {
        return hasObjectClass("shadowAccount");
    }

    public boolean isPerson() {
        return hasObjectClass("person");
    }

    public boolean isOrganizationalPerson() {
        return hasObjectClass("organizationalPerson");
    }

    public boolean isInetOrgPerson() {
        return hasObjectClass("inetOrgPerson");
    }

    /** An Active Directory user. */
    public boolean isWindowsUser() {
        return hasObjectClass("user");
    }

    public String toString() {
        // Prints "null" when the entry has no attributes.
        return String.valueOf(attributes);
    }
}

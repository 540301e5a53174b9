/*
 * Immutable host record of a user account, holding the host name and a description.
 */
package tahiti.user;

import com.lordevik.sis.tahiti.user.AccountHost;

public class AccountHostImpl implements AccountHost {

    private final String hostName, description;

    public AccountHostImpl(String hostName, String description) {
        this.hostName = hostName;
        this.description = description;
    }

    public String getHostName() {
        return hostName;
    }

    /** The host's description names its operating system. */
    public String getOS() {
        return description;
    }
}

package tahiti.user;

import com.lordevik.sis.tahiti.user.AccountGroup;
import com.lordevik.sis.tahiti.user.AccountHost;
import com.lordevik.sis.tahiti.user.UserAccount;

import java.sql.Date;

/**
 * Record of one account a user holds on a host: expiry date, user id, password, home directory,
 * groups, shell, locked flag and host. References are stored as given.
 */
public class UserAccountImpl implements UserAccount {

    private final Date expDate;
    private final String userID, password, homeDirectory, shell;
    private final AccountGroup[] accountGroup;
    private final boolean accountLocked;
    private final AccountHost host;

    public UserAccountImpl(Date expDate, String userID, String password, String homeDirectory,
            AccountGroup[] accountGroup, String shell, boolean accountLocked, AccountHost host) {
        this.expDate = expDate;
        this.userID = userID;
        this.password = password;
        this.homeDirectory = homeDirectory;
        // The array is stored and returned as is, so changes made by the caller or by any reader
        // show in this account.
        this.accountGroup = accountGroup;
        this.shell = shell;
        this.accountLocked = accountLocked;
        this.host = host;
    }

    public Date getExpDate() {
        return expDate;
    }

    public String getUserID() {
        return userID;
    }

    public String getPassword() {
        // Returned exactly as the constructor received it; this class neither encodes nor checks
        // it.
        return password;
    }

    public String getHomeDirectory() {
        return homeDirectory;
    }

    public AccountGroup[] getAccountGroup() {
        return accountGroup;
    }

    public String getShell() {
        return shell;
    }

    public boolean isAccountLocked() {
        // Only reports the flag given at construction; the expiry date is not consulted.
        return accountLocked;
    }

    public AccountHost getHost() {
        return host;
    }
}

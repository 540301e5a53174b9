/*
 * A user record that is also an operator. Its id is the login name, its description the first name
 * and its operator type USER_OPERATOR_TYPE. AuthenticationComponentImpl reads the active flag, the
 * forced-change flag and the company name to decide a login and to add company roles. Two
 * constructors exist: a full one, and a short one that fills the remaining fields with fixed
 * values.
 */
package tahiti.user;

import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.User;
import com.lordevik.sis.tahiti.user.UserAccount;
import com.lordevik.sis.tahiti.user.UserEntity;

public class UserImpl implements UserEntity {

    private final int userType;
    private final String companyName, loginName, encryptedPassword, firstName, lastName;
    private final Address address;
    private final String phoneNumber, faxNumber, email;
    private final boolean active, forcePasswordChange, tcApproved;
    /**
     * Null when the object is built by the short constructor.
     */
    private final UserAccount[] accounts;

    public UserImpl(int userType, String companyName, String loginName, String encryptedPassword,
            String firstName, String lastName, Address address, String phoneNumber, String faxNumber,
            String email, boolean active, boolean forcePasswordChange, boolean tcApproved,
            UserAccount[] accounts) {
        this.userType = userType;
        this.companyName = companyName;
        this.loginName = loginName;
        this.encryptedPassword = encryptedPassword;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.faxNumber = faxNumber;
        this.email = email;
        this.active = active;
        this.forcePasswordChange = forcePasswordChange;
        this.tcApproved = tcApproved;
        this.accounts = accounts;
    }

    /** A user whose name is kept as the first name; the salt is not kept. */
    public UserImpl(int userType, String loginName, String encryptedPassword, String salt, String name,
            String phoneNumber, Address address, String faxNumber, String email, String companyName,
            boolean active) {
        // The last name and accounts become null, and the forced-change and terms flags become
        // false. Note the parameter order differs from the full constructor: phone number comes
        // before address, and company name comes last.
        this(userType, companyName, loginName, encryptedPassword, name, null, address, phoneNumber,
            faxNumber, email, active, false, false, null);
    }

    public int getUserType() {
        return userType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Address getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getEmail() {
        return email;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isForcePasswordChange() {
        return forcePasswordChange;
    }

    public boolean isTCApproved() {
        return tcApproved;
    }

    public UserAccount[] getAccounts() {
        return accounts;
    }

    public String getID() {
        // The same value as getLoginName; profile member sets are compared against it.
        return loginName;
    }

    public String getType() {
        return User.USER_OPERATOR_TYPE;
    }

    public String getDescription() {
        // For a user built by the short constructor, this is the single name passed in.
        return firstName;
    }
}

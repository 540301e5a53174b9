/*
 * Builds a user from directory attributes by copying every profile field of an existing UserEntity
 * into the UserImpl base and wrapping the attributes in a DirectoryEntry view. The object-class
 * checks and describe() forward to that view, while the raw attributes are kept separately and
 * returned unchanged by getAttributes().
 */
package tahiti.user;

import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.DirectoryUserEntity;
import com.lordevik.sis.tahiti.user.UserAccount;
import com.lordevik.sis.tahiti.user.UserEntity;

import javax.naming.directory.Attributes;

public class DirectoryUser extends UserImpl implements DirectoryUserEntity {
    
    private DirectoryEntry accountView;
    private Attributes attributes;
    
    /**
     * The DirectoryEntry is created inside the this(...) call because Java requires constructor
     * chaining to be the first statement. The raw attributes can only be stored after that call
     * returns.
     */
    public DirectoryUser(Attributes attrs, UserEntity user) {
        this(new DirectoryEntry(attrs),
            user.getUserType(), user.getCompanyName(), user.getLoginName(), 
            user.getEncryptedPassword(), user.getFirstName(), user.getLastName(),
            user.getAddress(), user.getPhoneNumber(), user.getFaxNumber(), 
            user.getEmail(), user.isActive(), user.isForcePasswordChange(), 
            user.isTCApproved(), user.getAccounts());
        
        this.attributes = attrs;
    }
    
    /**
     * Passes the copied profile fields straight to the UserImpl constructor in its parameter
     * order, then keeps the view for the object-class queries.
     */
    private DirectoryUser(DirectoryEntry view, final int userType, 
        final String companyName, final String loginName, final String encryptedPassword, 
        final String firstName, final String lastName, final Address address, 
        final String phoneNumber, final String faxNumber, final String email, 
        final boolean isActive, final boolean isForcePasswordChange, 
        final boolean isTCApproved, final UserAccount[] accounts) {
        
        super(userType, companyName, loginName, encryptedPassword, firstName, 
            lastName, address, phoneNumber, faxNumber, email, isActive, 
            isForcePasswordChange, isTCApproved, accounts);
        
        this.accountView = view;
    }
    
    public boolean isAccount() {
        // Each is* query returns false when no view is set, and otherwise delegates to the
        // matching DirectoryEntry check.
        if (accountView == null) {
            return false;
        } 
        
        return accountView.isAccount();
    }
    
    public boolean isPosixAccount() {
        if (accountView == null) {
            return false;
        } 
        
        return accountView.isPosixAccount();
    }
    
    public boolean isShadowAccount() {
        if (accountView == null) {
            return false;
        } 
        
        return accountView.isShadowAccount();
    }
    
    public boolean isPerson() {
        if (accountView == null) {
            return false;
        } 
        
        return accountView.isPerson();
    }
    
    public boolean isOrganizationalPerson() {
        if (accountView == null) {
            return false;
        } 
        
        return accountView.isOrganizationalPerson();
    }


    public boolean isInetOrgPerson() {
        if (accountView == null) {
            return false;
        } 
        
        return accountView.isInetOrgPerson();
    }

    public boolean isWindowsUser() {
        if (accountView == null) {
            return false;
        } 
        
        return accountView.isWindowsUser();
    }
    
    /**
     * Delegates to the view's toString(), so the text depends entirely on DirectoryEntry.
     */
    public String describe() {
        return accountView.toString();
    }
    
    
    /**
     * Returns the same Attributes reference given to the public constructor.
     */
    public Attributes getAttributes() {
        return attributes;
    }
}

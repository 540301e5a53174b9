/*
 * Orders users by one field and direction fixed at construction. compare(Object, Object) settles
 * null arguments, casts both values to User and hands them to compare(User, User), which picks the
 * field, applies the direction and breaks ties on type or active state by login name. An
 * unrecognised field prints a message to standard error on every comparison and returns 0.
 */
package tahiti.user;

import com.lordevik.sis.tahiti.user.User;
import com.lordevik.sis.tahiti.user.UserComparator;

/**
 * Compares and sorts user entities.
 */
public class UserSorter implements UserComparator {
    
    private int sortOrder;
    private int sortField;

    private static String unknownSortFieldMessage;

    static {
        // The warning text is produced once, when the class loads.
        unknownSortFieldMessage = decode("");
    }

    /**
     * Decodes a string hidden with a repeating XOR key.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by index mod 5, so applying the
        // method twice returns the input.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 12;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    /** Creates a new instance of UserSorter */
    public UserSorter() {
        sortOrder = FORWARD;
        sortField = SORT_BY_LOGIN_NAME;
    }
    
    /**
     * Creates a new instance of UserSorter
     * @param sortOrder a sort order
     * @param sortField a sort field
     */
    public UserSorter(final int sortOrder, final int sortField) {
        // Neither value is checked here, and a field matching no branch in compare(User, User)
        // makes every pair compare as equal.
        this.sortOrder = sortOrder;
        this.sortField = sortField;
    }
      
    private int compareText(String a, String b) {
        if (a == null && b == null) {
            return 0;
        }
        
        // A null text sorts first in forward order. With REVERSED, compareText(null, "x") gives 1
        // but the callers negate it to -1, so null fields still sort first.
        if (a == null) {
            return (sortOrder == REVERSED ? 1 : -1);
        }
        
        if (b == null) {
            return (sortOrder == REVERSED ? -1 : 1);
        }
        
        return a.compareToIgnoreCase(b);
    }
    
    public int compare(Object aObj, Object bObj) {
        if (aObj == null && bObj == null) {
            return 0;
        }
        
        // A null user sorts first in forward order and last when reversed, because this result is
        // not negated again.
        if (aObj == null) {
            return (sortOrder == REVERSED ? 1 : -1);
        }
        
        if (bObj == null) {
            return (sortOrder == REVERSED ? -1 : 1);
        }
        
        User a = null;
        User b = null;
        
        try {
            a = (User) aObj;
            b = (User) bObj;
        } 
        catch (Exception e) {
            return 0;
        }
        return compare(a, b);
    }
    
    public int compare(User a, User b) {
        if (a == null && b == null) {
            return 0;
        }
        
        if (a == null) {
            return (sortOrder == REVERSED ? 1 : -1);
        }
        
        if (b == null) {
            return (sortOrder == REVERSED ? -1 : 1);
        }
        
        int tmp = 0;

        if (sortField == SORT_BY_LOGIN_NAME) {
            tmp = compareText(a.getLoginName(), b.getLoginName());
            return (sortOrder == REVERSED ? -tmp : tmp);
        }

        if (sortField == SORT_BY_COMPANY_NAME) {
            tmp = compareText(a.getCompanyName(), b.getCompanyName());
            return (sortOrder == REVERSED ? -tmp : tmp);
        }
        
        if (sortField == SORT_BY_EMAIL) {
            tmp = compareText(a.getEmail(), b.getEmail());
            return (sortOrder == REVERSED ? -tmp : tmp);
        }
        
        if (sortField == SORT_BY_USER_TYPE) {
            // A lower user type sorts first in forward order. Equal types fall through to the
            // login-name comparison.
            if (a.getUserType() < b.getUserType()) {
                return (sortOrder == REVERSED ? 1 : -1);
            } 
            
            if (a.getUserType() > b.getUserType()) {
                return (sortOrder == REVERSED ? -1 : 1);
            }
            
            tmp = compareText(a.getLoginName(), b.getLoginName());
            return (sortOrder == REVERSED ? -tmp : tmp);
        }

        if (sortField == SORT_BY_IS_ACTIVE) {
            // In forward order active users come before inactive ones, and users with the same
            // state are ordered by login name.
            if (a.isActive() && !b.isActive()) {
                return (sortOrder == REVERSED ? 1 : -1);
            } 
            
            if (!a.isActive() && b.isActive()) {
                return (sortOrder == REVERSED ? -1 : 1);
            } 
            
            tmp = compareText(a.getLoginName(), b.getLoginName());
            return (sortOrder == REVERSED ? -tmp : tmp);
        }
        
        // Here tmp is still 0, so unknown fields leave the order unchanged while printing the
        // warning for each pair compared.
        System.err.println(unknownSortFieldMessage);
        return tmp;
    }
    
}

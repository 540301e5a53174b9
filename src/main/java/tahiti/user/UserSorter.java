package tahiti.user;

import com.lordevik.sis.tahiti.user.User;
import com.lordevik.sis.tahiti.user.UserComparator;

/**
 * Compares and sorts user entities.
 */
public class UserSorter implements UserComparator {
    
    // a sort order of 1 reverses the order
    private int primarySort;
    private int secondarySort;

    private static String unknownSortFieldMessage;

    static {
        unknownSortFieldMessage = decode("");
    }

    /**
     * Decodes a string hidden with a repeating XOR key.
     */
    private static String decode(String encoded) {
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
        primarySort = 0;
        secondarySort = 0;
    }
    
    /**
     * Creates a new instance of UserSorter
     * @param primarySort a sort order
     * @param secondarySort a sort field
     */
    public UserSorter(final int primarySort, final int secondarySort) {
        this.primarySort = primarySort;
        this.secondarySort = secondarySort;
    }
      
    private int compareText(String a, String b) {
        if (a == null && b == null) {
            return 0;
        }
        
        if (a == null) {
            return (primarySort == 1 ? 1 : -1);
        }
        
        if (b == null) {
            return (primarySort == 1 ? -1 : 1);
        }
        
        return a.compareToIgnoreCase(b);
    }
    
    public int compare(Object aObj, Object bObj) {
        if (aObj == null && bObj == null) {
            return 0;
        }
        
        if (aObj == null) {
            return (primarySort == 1 ? 1 : -1);
        }
        
        if (bObj == null) {
            return (primarySort == 1 ? -1 : 1);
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
            return (primarySort == 1 ? 1 : -1);
        }
        
        if (b == null) {
            return (primarySort == 1 ? -1 : 1);
        }
        
        int tmp = 0;

        if (secondarySort == 0) {
            tmp = compareText(a.getLoginName(), b.getLoginName());
            return (primarySort == 1 ? -tmp : tmp);
        }

        if (secondarySort == 1) {
            tmp = compareText(a.getCompanyName(), b.getCompanyName());
            return (primarySort == 1 ? -tmp : tmp);
        }
        
        if (secondarySort == 2) {
            tmp = compareText(a.getEmail(), b.getEmail());
            return (primarySort == 1 ? -tmp : tmp);
        }
        
        if (secondarySort == 3) {
            if (a.getUserType() < b.getUserType()) {
                return (primarySort == 1 ? 1 : -1);
            } 
            
            if (a.getUserType() > b.getUserType()) {
                return (primarySort == 1 ? -1 : 1);
            }
            
            tmp = compareText(a.getLoginName(), b.getLoginName());
            return (primarySort == 1 ? -tmp : tmp);
        }

        if (secondarySort == 4) {
            if (a.isActive() && !b.isActive()) {
                return (primarySort == 1 ? 1 : -1);
            } 
            
            if (!a.isActive() && b.isActive()) {
                return (primarySort == 1 ? -1 : 1);
            } 
            
            tmp = compareText(a.getLoginName(), b.getLoginName());
            return (primarySort == 1 ? -tmp : tmp);
        }
        
        System.err.println(unknownSortFieldMessage);
        return tmp;
    }
    
}

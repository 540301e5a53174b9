package tahiti.user;

import com.lordevik.sis.tahiti.user.AccountGroup;
import com.lordevik.sis.tahiti.user.AccountHost;
import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.Company;
import com.lordevik.sis.tahiti.user.Group;
import com.lordevik.sis.tahiti.user.UGC_Factory;
import com.lordevik.sis.tahiti.user.User;
import com.lordevik.sis.tahiti.user.UserAccount;
import com.lordevik.sis.tahiti.user.UserComparator;

import java.sql.Date;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;

import tahiti.HybridComponentBase;
import tahiti.util.Encryption;

public class UGC_FactoryImpl
extends HybridComponentBase
implements UGC_Factory
{
protected Encryption encryption;

private static final String configErrorMessage;

// Decodes the XOR-masked configuration error message
static
    {
    char[] chars = "".toCharArray();

    for (int i = 0, n = chars.length; i < n; i++)
        chars[i] = (char) (chars[i] ^ (")V\u0005\\r".charAt(i % 5)));

    configErrorMessage = (new String(chars)).intern();
    }

public void configure(
    Configuration config)
    throws ConfigurationException
    {
    super.configure(config);
    try
        {
        encryption = Encryption.getEncryption();
        }
    catch (Exception ex)
        {
        ex.printStackTrace();
        throw new ConfigurationException(configErrorMessage, ex);
        }
    }

public Address createAddress(
    String countryName,
    String zipCode,
    String stateName,
    String city,
    String street1,
    String street2, String street3)
    {
    return new AddressImpl(street1, street2, street3, city, stateName, zipCode, countryName);
    }

public User createUser(
    String loginName,
    String encryptedPassword,
    String salt,
    String name,
    String phone,
    Address address,
    String fax,
    String email,
    String companyName, boolean active)
    {
    String pw = ((salt == null) || (salt.equals(""))) ? null : encryption.encrypt(salt);
    return new UserImpl(User.REGISTERED_USER_TYPE, loginName, encryptedPassword, pw, name, phone, address, fax, email, companyName, active);
    }

public User createUser(
    String loginName,
    String encryptedPassword,
    String salt,
    String name,
    String phone,
    Address address,
    String fax,
    String email,
    String companyName,
    boolean userLocked,
    boolean forcePasswordChange,
    boolean tcApproved,
    UserAccount[] accounts)
    {
    String pw = ((salt == null) || (salt.equals(""))) ? null : encryption.encrypt(salt);
    return new UserImpl(User.REGISTERED_USER_TYPE, companyName, loginName, encryptedPassword, name, null, address, phone, fax, email, !userLocked, forcePasswordChange, tcApproved, accounts);
    }

public UserComparator createUserComparator(
    int sortField,
    int sortStyle)
    {
    return new UserSorter(sortStyle, sortField);
    }

public UserComparator createUserComparator()
    {
    return createUserComparator(UserComparator.SORT_BY_LOGIN_NAME, UserComparator.FORWARD);
    }

public Group createGroup(
    String name,
    String description,
    String companyName)
    {
    return new GroupImpl(description, name, companyName);
    }

public Company createCompany(
    String companyName,
    Address address,
    String invoiceName,
    Address invoiceAddress)
    {
    return new CompanyRecord(companyName, address, invoiceName, invoiceAddress);
    }

public Company createCompany(String companyID, Address address){
    return new CompanyRecord( companyID, address);
}

public AccountHost createAccountHost(
    String hostName,
    String description)
    {
    return new AccountHostImpl(hostName, description);
    }

public UserAccount createUserAccount(
    Date expDate,
    String userID,
    String password,
    String homeDirectory,
    AccountGroup[] accountGroup,
    String shell,
    boolean accountLocked,
    AccountHost host)
    {
    return new UserAccountImpl(expDate, userID, password, homeDirectory, accountGroup, shell, accountLocked, host);
    }

public AccountGroup createAccountGroup(
    String groupName,
    String description,
    String name,
    boolean primary)
    {
    return new AccountGroupImpl(groupName, description, name, primary);
    }

}

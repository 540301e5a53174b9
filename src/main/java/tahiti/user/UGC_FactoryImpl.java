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
    char[] parmString = "".toCharArray();
    char[] chars = parmString;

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
    String line1,
    String line2,
    String city,
    String state,
    String zipCode,
    String country, String email)
    {
    return new AddressImpl(zipCode, country, email, state, city, line2, line1);
    }

public User createUser(
    String loginName,
    String realName,
    String password,
    String department,
    String roles,
    Address address,
    String phone,
    String title,
    String description, boolean gui)
    {
    String pw = ((password == null) || (password.equals(""))) ? null : encryption.encrypt(password);
    return new UserImpl(1, loginName, realName, pw, department, roles, address, phone, title, description, gui);
    }

public User createUser(
    String loginName,
    String realName,
    String password,
    String department,
    String roles,
    Address address,
    String phone,
    String title,
    String description,
    boolean gui,
    boolean xml,
    boolean locked,
    UserAccount[] accountNumbers)
    {
    String pw = ((password == null) || (password.equals(""))) ? null : encryption.encrypt(password);
    return new UserImpl(1, description, loginName, realName, department, null, address, roles, phone, title, !gui, xml, locked, accountNumbers);
    }

public UserComparator createUserComparator(
    int sortField,
    int sortCriteria)
    {
    return new UserSorter(sortCriteria, sortField);
    }

public UserComparator createUserComparator()
    {
    return createUserComparator(0, 0);
    }

public Group createGroup(
    String groupName,
    String password,
    String description)
    {
    return new GroupImpl(password, groupName, description);
    }

public Company createCompany(
    String name,
    Address address,
    String phone,
    Address billingAddress)
    {
    return (new CompanyRecord(name, address, phone, billingAddress));
    }

public Company createCompany(String name, Address address){
    return new CompanyRecord( name, address);
}

public AccountHost createAccountHost(
    String name,
    String description)
    {
    return new AccountHostImpl(name, description);
    }

public UserAccount createUserAccount(
    Date validTo,
    String accountNumber,
    String description,
    String corporateName,
    AccountGroup[] accountGroups,
    String sisID,
    boolean sendDone,
    AccountHost accountHost)
    {
    return new UserAccountImpl(validTo, accountNumber, description, corporateName, accountGroups, sisID, sendDone, accountHost);
    }

public AccountGroup createAccountGroup(
    String groupName,
    String companyName,
    String status,
    boolean validated)
    {
    return new AccountGroupImpl(groupName, companyName, status, validated);
    }

}

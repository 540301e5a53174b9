package tahiti.user;

import com.lordevik.sis.tahiti.dao.DataRecord;
import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.Company;
import com.lordevik.sis.tahiti.user.CompanyEntity;

/**
 * A datarecord implementation of a company
 */
public class CompanyRecord extends BaseDataRecord implements CompanyEntity {

    private String name;
    private String invoiceName;
    private Address address;
    private Address invoiceAddress;

    private boolean sameNameFlag;
    private boolean sameAddressFlag;

    private static String[] strings;

    static {
        strings = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
        };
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
                    key = 4;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    /**
     * Creates an instance of the company data entity
     *
     * @param id unique identifier for the company
     * @param name company name
     * @param address company address
     * @param invoiceName invoice name
     * @param invoiceAddress invoice address
     */
    public CompanyRecord(int id, String name, Address address, String invoiceName, Address invoiceAddress) {
        super(id, name, strings[0] + name);
        
        this.name = name;
        this.address = address;
        
        if (invoiceName != null) {
            this.invoiceName = invoiceName;
            this.sameNameFlag = name.equalsIgnoreCase(invoiceName);
        } else {
            this.invoiceName = name;
            this.sameNameFlag = true;
        }
        
        if (invoiceAddress != null) {
            this.invoiceAddress = invoiceAddress;
            this.sameAddressFlag = sameAddress(invoiceAddress, address);
        } else {
            this.invoiceAddress = address;
            this.sameAddressFlag = true;
        }
    }

    /**
     * Updates this data entity from another one.
     * @param dataRecord a data entity to update from.
     * @return true if the update was applicable, false otherwise.
     */
    public boolean updateFrom(DataRecord dataRecord) {
        if (!(dataRecord instanceof CompanyRecord)) {
            return false;
        }
        
        CompanyRecord other = (CompanyRecord) dataRecord;
        
        description = other.getDescription();
        id = other.getID();
        
        this.name = other.getName();
        this.address = other.getAddress();
        this.invoiceName = other.getInvoiceName();
        this.invoiceAddress = other.getInvoiceAddress();
        this.sameNameFlag = other.useSameName();
        this.sameAddressFlag = other.useSameAddress();
        
        return true;
    }
    
    /**
     * Creates an instance of the company data entity
     *
     * @param name company name
     * @param address company address
     * @param invoiceName invoice name
     * @param invoiceAddress invoice address
     */
    public CompanyRecord(String name, Address address, String invoiceName, Address invoiceAddress) {
        this(-1, name, address, invoiceName, invoiceAddress);
    }
    
    /**
     * Creates an instance of the company data entity with the same invoice name and address as the company one.
     *
     * @param name company name
     * @param address company address
     */
    public CompanyRecord(String name, Address address) {
        this(-1, name, address, null, null);
    }
    
    public String getName() {
        return name;
    }
    
    public String getInvoiceName() {
        return invoiceName;
    }
    
    public Address getInvoiceAddress() {
        return invoiceAddress;
    }
    
    
    public Address getAddress() {
        return address;
    }
    
    public boolean useSameName() {
        return sameNameFlag;
    }
    
    public boolean useSameAddress() {
        return sameAddressFlag;
    }
    
    public String getType() {
        return strings[4];
    }
    
    // Two texts match if both are null, equal ignoring case, or one is null and the other blank.
    private boolean sameText(String a, String b) {
        if (a == null && b == null) {
            return true;
        }
        
        if (a != null && b != null && a.equalsIgnoreCase(b)) {
            return true;
        }
        
        if (a == null && b.trim().length() == 0) {
            return true;
        }
        
        if (b != null) {
            return false;
        }
        
        return a.trim().length() == 0;
    }
    
    private boolean sameAddress(Address a, Address b) {
        if (a == null && b == null) {
            return true;
        }
        
        if (a == null || b == null) {
            return false;
        }

        if (!sameText(a.getStreet1(), b.getStreet1())) {
            return false;
        }
        
        if (!sameText(a.getStreet2(), b.getStreet2())) {
            return false;
        }
        
        if (!sameText(a.getStreet3(), b.getStreet3())) {
            return false;
        }

        if (!sameText(a.getState(), b.getState())) {
            return false;
        }
        
        if (!sameText(a.getCity(), b.getCity())) {
            return false;
        }
        
        if (!sameText(a.getCountryName(), b.getCountryName())) {
            return false;
        }
        
        if (!sameText(a.getZipCode(), b.getZipCode())) {
            return false;
        }
        
        return true;
    }
    
    public static void main(String[] args) {
        AddressImpl address = new AddressImpl("", "", "", "", "", null, null);
        AddressImpl invoiceAddress = new AddressImpl("", "", "", "", "", "", null);
        Company c = new CompanyRecord("", address, strings[2], invoiceAddress);
        
        System.out.println(strings[1] + c.useSameName());
        System.out.println(strings[3] + c.useSameAddress());
    }
}

package tahiti.user;

import com.lordevik.sis.tahiti.user.Address;

/**
 * Immutable postal address with up to three street lines. Any part may be null; StartTest builds
 * one from a city alone.
 */
public class AddressImpl implements Address {

    private final String street1, street2, street3, city, state, zipCode, countryName;

    /**
     * The arguments come as street lines, city, state, zip code, country, which is not the order
     * of the getters.
     */
    public AddressImpl(String street1, String street2, String street3, String city, String state,
            String zipCode, String countryName) {
        this.street1 = street1;
        this.street2 = street2;
        this.street3 = street3;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getStreet1() {
        return street1;
    }

    public String getStreet2() {
        return street2;
    }

    public String getStreet3() {
        return street3;
    }
}

/*
 * Builds an Address as an AddressImpl, reordering the arguments: street lines first, then city,
 * state, zip code and country last.
 */
package tahiti.dao.directory;

import com.lordevik.sis.tahiti.user.Address;

import tahiti.user.AddressImpl;

public class AddressFactory {

	public static Address createAddress(String countryName, String zipCode, String state, String city,
			String street1, String street2, String street3) {
		return new AddressImpl(street1, street2, street3, city, state, zipCode, countryName);
	}
}

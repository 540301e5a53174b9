/*
 * Rewrites user entities read from the directory so that their address holds a country code
 * instead of a country name, which is looked up through a country DAO on the same connection. The
 * array method maps each entry through the single-entity method, and each rewritten user is
 * wrapped again with its original directory attributes.
 */
package tahiti.dao.directory.ad;

import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;
import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.UserEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.avalon.framework.logger.Logger;

import tahiti.dao.directory.AbstractDirectoryDAO;
import tahiti.user.DirectoryUser;

public class UserDAOADImpl extends AbstractDirectoryDAO {

	public UserDAOADImpl(Logger logger) {
		super(logger);
	}

	public UserDAOADImpl(DirectoryConnectionSpecification specification, Logger logger) {
		super(specification, logger);
	}

	@Override
	protected String getContextName() {

		return contextName;
	}

	/**
	 * XORs each character with a five-value key that repeats by position, so the sixth character
	 * reuses the first value, then interns the result.
	 */
	private static String decode(String encoded) {
		char chars[] = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ new int[] { 58, 87, 13, 99, 31 }[i % 5]);

		return new String(chars).intern();
	}

	private static final String contextName = decode("");

	private boolean initialized = false;

	protected UserEntity convertUserEntity(UserEntity userEntity) {
		if (userEntity == null) {
			return null;
		}
		// The cast comes before the address checks, so an entity that is not a directory user
		// fails here even when it would be returned unchanged.
		DirectoryUser directoryUser = (DirectoryUser) userEntity;

		if (userEntity.getAddress() == null) {
			return userEntity;
		}

		String countryName = userEntity.getAddress().getCountryName();
		if (countryName == null) {
			return userEntity;
		}

		// A new country DAO is built for each converted user; a name with no matching code leaves
		// the entity as it was.
		String countryCode = new CountryDAOADImpl(specification, logger).getCountryCode(countryName);
		if (countryCode == null) {
			return userEntity;
		}

		Address address = addressFactory.createAddress(countryCode, userEntity.getAddress()
				.getZipCode(), userEntity.getAddress().getState(), userEntity
				.getAddress().getCity(), userEntity.getAddress().getStreet1(),
				userEntity.getAddress().getStreet2(), userEntity.getAddress()
						.getStreet3());
		// The rebuilt user gets id -1 and null as its fifth argument.
		UserEntity user = entityFactory.createUserEntity(-1, userEntity
				.getUserType(), userEntity.getCompanyName(), userEntity
				.getLoginName(), null, userEntity.getFirstName(), userEntity
				.getLastName(), address, userEntity.getPhoneNumber(),
				userEntity.getFaxNumber(), userEntity.getEmail(), userEntity
						.isActive(), userEntity.isForcePasswordChange());

		return entityFactory.createDirectoryUserEntity(directoryUser
				.getAttributes(), user);
	}

	/**
	 * Null or empty input comes back as the same array; otherwise a new array of equal length
	 * holds each converted entry in order.
	 */
	protected UserEntity[] convertUserEntities(UserEntity[] userEntities) {
		if (userEntities == null || userEntities.length == 0) {
			return userEntities;
		}
		List<UserEntity> list = new ArrayList<UserEntity>();
		for (int i = 0; i < userEntities.length; i++) {
			list.add(convertUserEntity(userEntities[i]));
		}
		return list.toArray(new UserEntity[list
				.size()]);
	}
}

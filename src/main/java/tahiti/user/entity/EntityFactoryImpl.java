package tahiti.user.entity;

import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.UserEntity;
import com.lordevik.sis.tahiti.user.entity.EntityFactory;

import javax.naming.directory.Attributes;

import tahiti.HybridComponentBase;
import tahiti.user.DirectoryUser;
import tahiti.user.UserImpl;

/**
 * Builds user entities behind the EntityFactory interface. It delegates to UserImpl for plain
 * users and to DirectoryUser for users backed by directory attributes.
 */
public class EntityFactoryImpl extends HybridComponentBase implements EntityFactory {

    public UserEntity createUserEntity(long key, int userType, String companyName, String loginName,
            String encryptedPassword, String firstName, String lastName, Address address, String phoneNumber,
            String faxNumber, String email, boolean active, boolean forcePasswordChange) {
        // Terms approval starts as false and the account list as null, whatever the caller holds.
        return new UserImpl(userType, companyName, loginName, encryptedPassword, firstName, lastName, address,
            phoneNumber, faxNumber, email, active, forcePasswordChange, false, null);
    }

    public UserEntity createDirectoryUserEntity(Attributes attributes, UserEntity user) {
        // The attributes and the given user are passed on together to DirectoryUser.
        return new DirectoryUser(attributes, user);
    }
}

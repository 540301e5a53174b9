package tahiti.dao.directory;

import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;

/** The features of the directory: a plain LDAP directory, none of the extended ones. */
public class DirectoryFeatures {

	public static boolean usesExtendedAttributes() {
		return false;
	}

	public static boolean usesShortNames() {
		return false;
	}

	public static boolean usesAltNames() {
		return false;
	}

	public static boolean usesFullNames() {
		return false;
	}

	public static boolean usesUniqueId() {
		return false;
	}

	public static boolean usesPrimaryId() {
		return false;
	}

	public static boolean usesLegacyLayout() {
		return false;
	}

	/** The objectClass attribute of an entry of that class. */
	public static Attribute attributeFor(String objectClass) {
		Attribute attribute = new BasicAttribute("objectClass", "top");
		attribute.add(objectClass);
		return attribute;
	}

	public static Attribute entryAttribute() {
		return attributeFor("organizationalUnit");
	}

	/** The objectClass attribute of a user entry. */
	public static Attribute objectClassAttribute() {
		Attribute attribute = attributeFor("person");
		attribute.add("organizationalPerson");
		attribute.add("inetOrgPerson");
		return attribute;
	}
}

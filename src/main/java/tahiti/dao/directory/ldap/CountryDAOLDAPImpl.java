/*
 * Gives the shared country directory DAO an empty search filter string; both constructors pass the
 * logger and optional connection specification straight to the superclass.
 */
package tahiti.dao.directory.ldap;

import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;

import org.apache.avalon.framework.logger.Logger;

import tahiti.dao.directory.AbstractCountryDirectoryDAO;

public class CountryDAOLDAPImpl extends AbstractCountryDirectoryDAO {

	public CountryDAOLDAPImpl(Logger logger) {
		super(logger);
	}

	public CountryDAOLDAPImpl(DirectoryConnectionSpecification specification, Logger logger) {
		super(specification, logger);
	}

	@Override
	protected String getCountrySearchFilter() {
		return "";
	}
}

/*
 * A country DAO that adds nothing to AbstractCountryDirectoryDAO: its only constructor passes the
 * connection specification and logger on.
 */
package tahiti.dao.directory.ad;

import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;

import org.apache.avalon.framework.logger.Logger;

import tahiti.dao.directory.AbstractCountryDirectoryDAO;

public class CountryDAOADImpl extends AbstractCountryDirectoryDAO {

	public CountryDAOADImpl(DirectoryConnectionSpecification specification, Logger logger) {
		super(specification, logger);
	}
}

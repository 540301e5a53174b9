/*
 * Serves company lookups through CompanyDAO by reusing the LDAP operator DAO unchanged, with
 * constructors that only forward their arguments.
 */
package tahiti.dao.directory.ldap;

import com.lordevik.sis.tahiti.dao.CompanyDAO;
import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;

import org.apache.avalon.framework.logger.Logger;

public class CompanyDAOLDAPImpl extends OperatorDAOLDAPImpl implements CompanyDAO {

	public CompanyDAOLDAPImpl(Logger logger) {
		super(logger);
	}

	public CompanyDAOLDAPImpl(DirectoryConnectionSpecification specification, Logger logger) {
		super(specification, logger);
	}
}

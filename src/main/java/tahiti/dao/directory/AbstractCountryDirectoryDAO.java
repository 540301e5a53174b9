package tahiti.dao.directory;

import com.lordevik.sis.tahiti.dao.CountryDAO;
import com.lordevik.sis.tahiti.dao.DirectoryConnectionSpecification;

import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

import org.apache.avalon.framework.logger.Logger;

/**
 * Countries: country entries (c: the code, co: the name) below the
 * countryBaseDN parameter.
 */
public abstract class AbstractCountryDirectoryDAO extends AbstractDirectoryDAO implements CountryDAO {

	public AbstractCountryDirectoryDAO(Logger logger) {
		super(logger);
	}

	public AbstractCountryDirectoryDAO(DirectoryConnectionSpecification specification, Logger logger) {
		super(specification, logger);
	}

	/** A clause added to the country filter. */
	protected String getCountrySearchFilter() {
		return "";
	}

	private List<SearchResult> searchCountries(String clause, Object[] filterArgs) throws NamingException {
		return search(toSearchBase(setting("countryBaseDN")), "(&(objectClass=country)" + getCountrySearchFilter() + clause + ")", filterArgs);
	}

	/** The names of the countries, null on error. */
	public String[] listCountryNames() {
		try {
			List<SearchResult> results = searchCountries("", null);
			String[] names = new String[results.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = get(results.get(i).getAttributes(), "co");
			}
			return names;
		} catch (NamingException e) {
			logger.error("Countries not read", e);
			return null;
		}
	}

	/** The code of the country of that name, null where there is none or on error. */
	public String getCountryCode(String countryName) {
		try {
			List<SearchResult> results = searchCountries("(co={0})", new Object[] {countryName});
			return results.isEmpty() ? null : get(results.get(0).getAttributes(), "c");
		} catch (NamingException e) {
			logger.error("Country " + countryName + " not read", e);
			return null;
		}
	}
}

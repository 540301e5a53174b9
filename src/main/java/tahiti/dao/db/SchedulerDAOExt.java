/*
 * Adds to SchedulerDAO the scheduling of a startup job for a user given by an external id, which
 * may fail with ServiceException.
 */
package tahiti.dao.db;

import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.dao.SchedulerDAO;

public interface SchedulerDAOExt extends SchedulerDAO
{
	public boolean scheduleJobOnStartup(String externalUserId) throws ServiceException;
}

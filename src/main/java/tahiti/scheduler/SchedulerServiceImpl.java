/*
 * Runs a job scheduler service whose jobs are stored through a SchedulerDAO and mirrored in an
 * in-memory Scheduler queue, with an optional EmailNotifier per job kept in the notifiers map.
 * configure reads the mail settings, builds the DAO, Scheduler and mail Session, registers an
 * event handler and then loads every stored scheduled job into the queue. Each change (schedule,
 * unschedule, delete, reschedule) writes to the DAO, updates the queue and notifier map, and
 * restarts the Scheduler so it picks up the change. Reads and changes are allowed only to holders
 * of the role checked by hasRole or to the job's owner.
 */
package tahiti.scheduler;

import com.lordevik.sis.tahiti.Framework;
import com.lordevik.sis.tahiti.Key;
import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.dao.DAO_Factory;
import com.lordevik.sis.tahiti.dao.SchedulerDAO;
import com.lordevik.sis.tahiti.event.EventFactory;
import com.lordevik.sis.tahiti.event.EventMgmt;
import com.lordevik.sis.tahiti.scheduler.EmailNotifier;
import com.lordevik.sis.tahiti.scheduler.ExecutionSchedule;
import com.lordevik.sis.tahiti.scheduler.Job;
import com.lordevik.sis.tahiti.scheduler.SchedulerService;
import com.lordevik.sis.tahiti.user.UGC_Factory;
import com.lordevik.sis.tahiti.user.entity.EntityFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.Session;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;

import tahiti.Constants;
import tahiti.HybridServiceBase;

public class SchedulerServiceImpl extends HybridServiceBase implements SchedulerService, Constants
{

	/**
	 * Built in configure; every lookup and change goes through it, so the service cannot be used
	 * before configure.
	 */
	private SchedulerDAO schedulerDao;
	/**
	 * Holds the queue of JobEntry objects that the lookup methods read; changes to it are followed
	 * by restart().
	 */
	private Scheduler scheduler;
	
	/**
	 * Assigned a synchronized map in loadScheduledJobs and stays null until then; jobs without a
	 * notifier have no entry.
	 */
	Map notifiers;  // job id (String) ==> EmailNotifier
	private String smtpHost;
	String mailFrom;
	/**
	 * Taken from Session.getDefaultInstance in configure, so it is the JVM-wide default mail
	 * session.
	 */
	Session mailSession; // this can be shared
	
	public SchedulerServiceImpl()
	{
	}
	
	
	/**
	 * Shares the scheduler, DAO and notifier map with src, so a clone sees and changes the same
	 * queue and jobs as the original.
	 */
	public SchedulerServiceImpl(SchedulerServiceImpl src)
	{
		super(src);
		scheduler = src.scheduler;
		schedulerDao = src.schedulerDao;
		notifiers = src.notifiers;
	}


	protected Object clone() {
		return new SchedulerServiceImpl(this);
	}


	/**
	 * Returns the keys of the components this service depends on; only the UGC_Factory key carries
	 * a second qualifier.
	 */
	public Key[] getComponentDependencies() {
		return new Key[] {
				new Key(DAO_Factory.class.getName(), null, null),
				new Key(EntityFactory.class.getName(), null, null),
				new Key(UGC_Factory.class.getName(), encodedStrings[2], null),
				new Key(EventMgmt.class.getName(), null, null),
				new Key(EventFactory.class.getName(), null, null),
		};
	}
	

	
	/**
	 * Mail parameters must be read first, since missing ones stop configuration before any DAO,
	 * Scheduler or handler is created; loadScheduledJobs must come last because it needs both
	 * schedulerDao and scheduler.
	 */
	public void configure(Configuration conf) throws ConfigurationException 
	{
		super.configure(conf);
		
		try
		{
			Configuration mailConfig = conf.getChild(encodedStrings[12]);
			Configuration[] params  = mailConfig.getChildren();
			if (params != null)
			{
				// Each child carries a name attribute matched against smtpHostAttrName or
				// mailFromAttrName and a value attribute; unmatched names are ignored, and a later
				// duplicate overwrites an earlier one.
				for (int i = 0; i < params.length; i++)
				{
					String attributeName = params[i].getAttribute(encodedStrings[13]);
					if (attributeName.equals(smtpHostAttrName))
					{
						smtpHost = params[i].getAttribute(encodedStrings[19]);
					}
					else if (attributeName.equals(mailFromAttrName))
					{
						mailFrom = params[i].getAttribute(encodedStrings[19]);
					}
				}
			}
			
			if (smtpHost == null)
			{
				throw new ConfigurationException(encodedStrings[14] + smtpHostAttrName + encodedStrings[21]);
			}
	
			if (mailFrom == null)
			{
				throw new ConfigurationException(encodedStrings[14] + mailFromAttrName + encodedStrings[21]);
			}
			
			DAO_Factory daoFactory = (DAO_Factory)Framework.getSingleton().lookupComponent(encodedStrings[20]);
			schedulerDao = (SchedulerDAO)(daoFactory.instantiateDAO(encodedStrings[17], encodedStrings[2],
					daoFactory.createSQL_ConnectionSpecification(args, connectionSpecName)));
			
			getLogger().debug(encodedStrings[22]);
			scheduler = new Scheduler(getLogger(), schedulerDao);
			
			// System.getProperties() returns the live JVM properties, so the SMTP host is set for
			// the whole process, not a private copy.
			Properties props = System.getProperties();
			props.put(encodedStrings[11], smtpHost);
			
			mailSession = Session.getDefaultInstance(props, null);
			mailSession.setDebug(false);
			
			// register its event consumer
			EventFactory evtFactory = (EventFactory)Framework.getSingleton().lookupComponent(encodedStrings[15]);
			EventMgmt eventMgmtService = (EventMgmt)Framework.getSingleton().lookupComponent(encodedStrings[16]);
			// The handler gets this service instance, so the events it handles act on the same
			// queue and DAO.
			eventMgmtService.registerHandler(evtFactory.createEventConsumer(encodedStrings[23]),
					encodedStrings[10], new SchedulerEventHandler(this, null));

			// load the scheduled jobs
			loadScheduledJobs();
		}
		catch (ConfigurationException e)
		{
			// Rethrown as is so the messages about missing parameters reach the caller unwrapped;
			// any other failure is wrapped below.
			throw e;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new ConfigurationException(encodedStrings[18], e);
		}
	}

	
	/**
	 * Errors are logged rather than thrown, so configure still completes if loading fails; the
	 * notifier map is created first so it is non-null even when the DAO calls fail afterwards.
	 */
	private void loadScheduledJobs() {
		try {
			// load the notifiers
			notifiers = Collections.synchronizedMap(new HashMap());
			
			// Null filter and null owner select the scheduled jobs of every user.
			String ids[] = schedulerDao.selectAllScheduledJobIDs(null, null);
			
			if (ids != null) {
				List list = new ArrayList();
				
				for (int i = 0; i < ids.length; i++) {
					Job job = schedulerDao.selectJob(ids[i]);
					ExecutionSchedule exeSchedule = schedulerDao.selectExecutionSchedule(ids[i]);
					String userID = schedulerDao.selectUserID(ids[i]);
					
					EmailNotifier notifier = schedulerDao.selectEmailNotifier(ids[i]);
					if (notifier != null) {
						notifiers.put(ids[i], notifier);
					}
					
					JobEntry jobEntry = new JobEntry(job, exeSchedule, userID);
					list.add(jobEntry);
				}

				// The Scheduler is restarted only when at least one job was loaded.
				if (list.size() > 0) {
					scheduler.getScheduleQueue().batchLoad(list);
					scheduler.restart();	// start the Scheduler
				}
			}
		} catch(Exception ex) {
			getLogger().error(encodedStrings[25], ex);
		}
		
		
	}
	
	public String scheduleJob(Job job, ExecutionSchedule schedule) throws ServiceException {
		return scheduleJob(job, schedule, null);
	}
	
	
	/**
	 * The job is persisted before it enters the queue: if the DAO returns false or throws, null is
	 * returned and neither the queue nor the notifier map is touched.
	 */
	public String scheduleJob(Job job, ExecutionSchedule schedule, EmailNotifier notifier) throws ServiceException {
		if (job == null || schedule == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		}
		
		String jobID = generateJobId();
		// Regenerates until the id is absent from the in-memory queue; ids only in the DAO are not
		// checked here.
		while (scheduler.getScheduleQueue().get(jobID) != null) {
			jobID = generateJobId();
		}

		
		// The caller's Job is copied into a JobImpl with the new id, so the stored and queued job
		// carries that id; the caller becomes the owner.
		JobImpl jobCopy = new JobImpl(jobID, job.getName(), job.getOperationKey(), job.getArguments());
		try {
			if (!schedulerDao.updateScheduledJob(jobCopy, schedule, notifier, getProfile().getUserID())) {
				return null;
			}
		} catch (Exception e) {
			getLogger().error(encodedStrings[0], e);
			return null;
		}
		
		if (notifier != null) {
			notifiers.put(jobID, notifier);
		}
		
		JobEntry entry = new JobEntry(jobCopy, schedule, getProfile().getUserID());
		scheduler.getScheduleQueue().add(entry);
		scheduler.restart();
		
		return jobID;
	
	}

	/**
	 * to guarantee that the job id is different each time
	 */
	private static synchronized String generateJobId() {
		try {
			Thread.currentThread().sleep(10);
		} catch (Exception ex) {
		}
		
		long stamp = (long)(System.currentTimeMillis() * 10000 + Math.random() * 10000);
		return String.valueOf(stamp);
	}


	/**
	 * Only queued jobs can be unscheduled; an unknown id throws, and the DB removal must succeed
	 * before the notifier and queue entry are dropped.
	 */
	public boolean unscheduleJob(String jobID) throws ServiceException {
		if (jobID == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		}
		
		JobEntry jobEntry = (JobEntry)scheduler.getScheduleQueue().get(jobID);
		if (jobEntry == null) {
			throw new ServiceException(getLogger(), encodedStrings[8] + jobID);
		}
		
		String jobOwnerID = jobEntry.getUserID();
		
		boolean success;
		if (getProfile().hasRole(encodedStrings[5]) || getProfile().getUserID().equals(jobOwnerID)) {
			// unschedule in the DB
			try {
				success = schedulerDao.removeScheduledJob(jobID);
			} catch (Exception ex) {
				getLogger().error(encodedStrings[24], ex);
				return false;
			}
			
			if (success) {
				// unschedule in the Scheduler
				notifiers.remove(jobID);
				scheduler.getScheduleQueue().remove(jobID);
				scheduler.restart();
			}
		} else {
			throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
		}
		
		return success;
	}

	/**
	 * A queued job is checked against its queue entry; otherwise the owner is read from the DAO,
	 * and when the DAO has no owner the delete proceeds without a role check. In-memory removal
	 * happens before the DAO delete, so a false or failing delete still leaves the job out of the
	 * queue.
	 */
	public boolean deleteJob(String jobID) throws ServiceException {
		if (jobID == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		}
		
		JobEntry jobEntry = (JobEntry)scheduler.getScheduleQueue().get(jobID);
		if (jobEntry != null) {
			String jobOwnerID = jobEntry.getUserID();
			
			if (getProfile().hasRole(encodedStrings[5])) {
				notifiers.remove(jobID);
			} else if (getProfile().getUserID().equals(jobOwnerID)) {
				notifiers.remove(jobID);
			} else {
				throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
			}
			
			// and remove from the scheduler
			scheduler.getScheduleQueue().remove(jobID);
			scheduler.restart();
		} else {
			String jobOwnerID = schedulerDao.selectUserID(jobID);
			if (jobOwnerID != null && !getProfile().hasRole(encodedStrings[5])
					&& !getProfile().getUserID().equals(jobOwnerID)) {
				throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
			}
		}
		
		// delete in the DB
		boolean success;
		try {
			success = schedulerDao.deleteJob(jobID);
		} catch (Exception ex) {
			getLogger().error(encodedStrings[9], ex);
			return false;
		}
		
		return success;
	}
	
	
	/**
	 * The job keeps its existing notifier and its original owner, not the caller, when the new
	 * schedule is stored; the queue entry is changed only after the DAO reports success.
	 */
	public boolean rescheduleJob(String jobID, ExecutionSchedule newSchedule) throws ServiceException {
		if (jobID == null || newSchedule == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		}
		
		JobEntry jobEntry = (JobEntry)scheduler.getScheduleQueue().get(jobID);
		if (jobEntry == null) {
			throw new ServiceException(getLogger(), encodedStrings[8] + jobID);
		}
		
		String jobOwnerID = jobEntry.getUserID();
		
		EmailNotifier originalNotifier;
		if (getProfile().hasRole(encodedStrings[5])) {
			originalNotifier = (EmailNotifier)notifiers.get(jobID);
		} else if (getProfile().getUserID().equals(jobOwnerID)) {
			originalNotifier = (EmailNotifier)notifiers.get(jobID);
		} else {
			throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
		}
		
		boolean success;
		try {
			success = schedulerDao.updateScheduledJob(
				jobEntry.getJob(), newSchedule, originalNotifier, jobOwnerID);
		} catch (Exception ex) {
			getLogger().error(encodedStrings[7], ex);
			return false;
		}
			
		if (success) {
			// make this new Schedule effective to the Scheduler
			jobEntry.setExecutionSchedule(newSchedule);
			// Called after setExecutionSchedule so the queue can place the entry by its new
			// schedule.
			scheduler.getScheduleQueue().updateQueue(jobEntry);
			scheduler.restart();
		}
		
		return success;
	}


	/**
	 * Reads only the in-memory queue, so a job that is stored but not scheduled gives null rather
	 * than an error.
	 */
	public ExecutionSchedule getSchedule(String jobID) throws ServiceException {
		if (jobID == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		}
		
		JobEntry jobEntry = (JobEntry)scheduler.getScheduleQueue().get(jobID);
		if (jobEntry == null) {
			return null;
		}
		
		String jobOwnerID = jobEntry.getUserID();
		
		if (getProfile().hasRole(encodedStrings[5])) {
			return jobEntry.getExecutionSchedule();
		} else if (getProfile().getUserID().equals(jobOwnerID)) {
			return jobEntry.getExecutionSchedule();
		} else {
			throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
		}
	}


	/**
	 * Returns null both for an unqueued job and for a queued job that has no notifier.
	 */
	public EmailNotifier selectEmailNotifier(String jobID) throws ServiceException {
		if (jobID == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		}
		
		JobEntry jobEntry = (JobEntry)scheduler.getScheduleQueue().get(jobID);
		if (jobEntry == null) {
			return null;
		}
		
		String jobOwnerID = jobEntry.getUserID();
		
		if (getProfile().hasRole(encodedStrings[5])) {
			return (EmailNotifier)notifiers.get(jobID);
		} else if (getProfile().getUserID().equals(jobOwnerID)) {
			return (EmailNotifier)notifiers.get(jobID);
		} else {
			throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
		}
	}


	public Job selectJob(String jobID) throws ServiceException {
		if (jobID == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		}
		
		JobEntry jobEntry = (JobEntry)scheduler.getScheduleQueue().get(jobID);
		if (jobEntry == null) {
			return null;
		}
		
		String jobOwnerID = jobEntry.getUserID();
		
		if (getProfile().hasRole(encodedStrings[5]) || getProfile().getUserID().equals(jobOwnerID)) {
			return jobEntry.getJob();
		} else {
			throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
		}
	}


	public String[] selectAllJobIDs() throws ServiceException {
		return selectAllJobIDs(null);	// no filter
	}


	public String[] selectAllScheduledJobIDs() throws ServiceException {
		return selectAllScheduledJobIDs(null);	// no filter
	}


	/**
	 * Role holders pass a null owner to see every user's jobs; everyone else is limited to their
	 * own user ID.
	 */
	public String[] selectAllJobIDs(String jobNameMatchExp) throws ServiceException {
		if (getProfile().hasRole(encodedStrings[5])) {
			return schedulerDao.selectAllJobIDs(jobNameMatchExp, null);
		} else {
			return schedulerDao.selectAllJobIDs(jobNameMatchExp, getProfile().getUserID());
		}
		
	}


	public String[] selectAllScheduledJobIDs(String jobNameFilter) throws ServiceException {
		if (getProfile().hasRole(encodedStrings[5])) {
			return schedulerDao.selectAllScheduledJobIDs(jobNameFilter, null);
		} else {
			return schedulerDao.selectAllScheduledJobIDs(jobNameFilter, getProfile().getUserID());
		}
	}


	/**
	 * The owner comes from the DAO, not the queue, so this works for jobs that are no longer
	 * scheduled; an unknown job gives null.
	 */
	public Calendar getLastExecutionTime(String jobID) throws ServiceException {
		String jobOwnerID;
		if (jobID == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		} else {
			jobOwnerID = schedulerDao.selectUserID(jobID);
		}
		
		if (jobOwnerID == null) {
			return null;
		}
		
		if (getProfile().hasRole(encodedStrings[5]) || getProfile().getUserID().equals(jobOwnerID)) {
			return schedulerDao.getLastExecutionTime(jobID);
		} else {
			throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
		}
	}


	public int getLastExecutionStatus(String jobID) throws ServiceException {
		String jobOwnerID;
		if (jobID == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		} else {
			jobOwnerID = schedulerDao.selectUserID(jobID);
		}
		
		// An unknown job gives 0 instead of an exception.
		if (jobOwnerID == null) {
			return 0;
		}
		
		if (getProfile().hasRole(encodedStrings[5]) || getProfile().getUserID().equals(jobOwnerID)) {
			return schedulerDao.getLastExecutionStatus(jobID);
		} else {
			throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
		}
	}


	public String getLastExecutionLog(String jobID) throws ServiceException {
		String jobOwnerID;
		if (jobID == null) {
			throw new ServiceException(getLogger(), encodedStrings[1]);
		} else {
			jobOwnerID = schedulerDao.selectUserID(jobID);
		}
		
		if (jobOwnerID == null) {
			return null;
		}
		
		if (getProfile().hasRole(encodedStrings[5]) || getProfile().getUserID().equals(jobOwnerID)) {
			return schedulerDao.getLastExecutionLog(jobID);
		} else {
			throw new ServiceException(getLogger(), encodedStrings[4], encodedStrings[3] + jobID + encodedStrings[6]);
		}
	}

	/**
	 * Names the SQL connection specification passed to the DAO factory in configure.
	 */
	static public String connectionSpecName;
	/**
	 * Matched against the name attribute of each mail parameter in configure.
	 */
	static public String smtpHostAttrName;
	static public String mailFromAttrName;
	
	/**
	 * Built once at class load; the static block below runs after this array because static
	 * initializers run in textual order.
	 */
	private static String[] encodedStrings = new String[] {
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars("")),
		buildString(unmaskChars(""))
	};

	static 
	{
		connectionSpecName = buildString(unmaskChars(""));
		smtpHostAttrName = buildString(unmaskChars(""));
		mailFromAttrName = buildString(unmaskChars(""));
	}
	
	// single-character strings get an extra mask on their only character
	private static char[] unmaskChars(String name)
	{
		// For a one-character string the character is XORed with 0x51 here and then with 48 by
		// buildString, a net XOR of 0x61.
		char[] chars = name.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x51;
		}
		return chars;
	}
	

	/**
	 * XORs each character in place with a key picked by its position modulo 5, then interns the
	 * result so equal strings share one instance. Example: index 6 gives 6%5 = 1, key 102; index 9
	 * gives 4, which falls to the default key 81.
	 */
	private static String buildString(char[] c)
	{
		for (int x = 0; x < c.length; x++)
		{
			switch (x%5)
			{
			default:
				c[x] ^= 81;	// 'Q'
				break;
			case 0:
				c[x] ^= 48;
				break;
			case 1:
				c[x] ^= 102;
				break;
			case 2:
				c[x] ^= 84;
				break;
			case 3:
				c[x] ^= 85;
				break;
			}
		}
		
		return new String(c).intern();
	}
}

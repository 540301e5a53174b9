package tahiti.dao.db;

import com.lordevik.sis.tahiti.dao.Argument;
import com.lordevik.sis.tahiti.dao.ArgumentMap;
import com.lordevik.sis.tahiti.dao.SQL_ConnectionSpecification;
import com.lordevik.sis.tahiti.dao.SchedulerDAO;
import com.lordevik.sis.tahiti.scheduler.EmailNotifier;
import com.lordevik.sis.tahiti.scheduler.ExecutionSchedule;
import com.lordevik.sis.tahiti.scheduler.Job;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.avalon.framework.logger.Logger;

import tahiti.scheduler.JobImpl;
import tahiti.scheduler.SimpleEmailNotifier;
import tahiti.scheduler.CalendarSchedule;
import tahiti.util.HexCodec;

/**
 * The implementation of SchedulerDAO that work with data in RDBMS.
 */
public class SchedulerDAOImpl extends GenericDBDAO implements SchedulerDAO 
{
	// Decoded string constants; declared first because the static fields below use them.
	private static String[] encodedStrings = {
		toInternedString(xorChars(""/*[0]*/)),
		toInternedString(xorChars(""/*[1]*/)),
		toInternedString(xorChars(""/*[2]*/)),
		toInternedString(xorChars(""/*[3]*/)),
		toInternedString(xorChars(""/*[4]*/)),
		toInternedString(xorChars(""/*[5]*/)),
		toInternedString(xorChars(""/*[6]*/)),
		toInternedString(xorChars(""/*[7]*/)),
		toInternedString(xorChars(""/*[8]*/)),
		toInternedString(xorChars(""/*[9]*/)),
		toInternedString(xorChars(""/*[10]*/)),
		toInternedString(xorChars(""/*[11]*/)),
		toInternedString(xorChars(""/*[12]*/)),
		toInternedString(xorChars(""/*[13]*/)),
		toInternedString(xorChars(""/*[14]*/)),
		toInternedString(xorChars(""/*[15]*/)),
		toInternedString(xorChars(""/*[16]*/)),
		toInternedString(xorChars(""/*[17]*/)),
		toInternedString(xorChars(""/*[18]*/)),
		toInternedString(xorChars(""/*[19]*/)),
		toInternedString(xorChars(""/*[20]*/)),
		toInternedString(xorChars(""/*[21]*/)),
	};

	// For remembering the name of the schema.
	private String schemaName = null;
	
	// The name of the table where we keep the jobs.
	private String tableName = SchedulerDAOImpl.encodedStrings[9];

	// One formatter a thread: a SimpleDateFormat is not safe for concurrent use.
	private static ThreadLocal<SimpleDateFormat> dateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat(SchedulerDAOImpl.encodedStrings[21]));

	private static String[] jobColumnNames = { toInternedString(xorChars("")), 
		toInternedString(xorChars("")), 
		toInternedString(xorChars("")),
		toInternedString(xorChars("")), 
		toInternedString(xorChars("")), 
		toInternedString(xorChars("")), 
		toInternedString(xorChars("")), 
		toInternedString(xorChars("")), 
		toInternedString(xorChars("")),
		toInternedString(xorChars("")) 
	};

	private static int[] keyColumns = { 1 };
	
	private static int[] allColumnIndexes = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

	private static String[] deleteColumnNames = { toInternedString(xorChars("")), toInternedString(xorChars("")) };
	
	private static int[] deleteColumnIndexes = { 2 };

	private static String[] lastExecutionColumnNames = { toInternedString(xorChars("")), 
		toInternedString(xorChars("")),             
		toInternedString(xorChars("")), 
		toInternedString(xorChars("")) };
	
	private static int[] lastExecutionColumnIndexes = { 2, 3, 4 };

	/**
	 * Constructor.
	 */
	public SchedulerDAOImpl(Logger logger)
	{
		super(logger);
	}

	/**
	 * Constructor.
	 */
	public SchedulerDAOImpl(SQL_ConnectionSpecification connectionSpec, Logger logger)
	{
		super(connectionSpec, logger);
		
		ArgumentMap argumentMap = connectionSpec.getAdditionalConnectionParameters();
		Argument argument = null;
		
		if ( argumentMap != null )
			argument = argumentMap.getArgument(SchedulerDAOImpl.encodedStrings[11]); 
		
		if ( argument != null )
			this.schemaName = (String) argument.getValue();
		
		if ( this.schemaName != null )
			this.tableName = schemaName + SchedulerDAOImpl.encodedStrings[10]; 
	}
	
	
	/**
	 * Updates a scheduled job in the database.
	 * @param job the job to be updated.
	 * @param schedule the execution schedule.
	 * @param emailNotifier the EmailNotifier.
	 * @param uid the user UID.
	 * @return true upon success; false otherwise.
	 */
	public boolean updateScheduledJob(Job job, ExecutionSchedule schedule, EmailNotifier emailNotifier, String uid)
	{
		if ( job != null && schedule != null && uid != null && job.getID() != null )
		{
			StringMultiList multiList = new StringMultiList(1, 10, logger);
			String[] record = toJobRecord(job, schedule, emailNotifier, uid);
			
			// arguments that could not be serialized are not stored as none
			if ( job.getArguments() != null && record[4] == null ) return false;
			
			multiList.addRow(record);
			
			return updateRecords(multiList, allColumnIndexes, keyColumns, tableName, jobColumnNames);			
		}
		else
		{
			return false;
		}
	}

	private String[] toJobRecord(Job job, ExecutionSchedule schedule, EmailNotifier emailNotifier, String uid)
	{
		String scheduledTime = dateFormat.get().format(schedule.getStartTime().getTime());		
		Map map = job.getArguments();		
		String arguments = null;	
		String emailsToNotify = null;		
		String emailVerboseLevel = null;
		
		if ( map != null )
			arguments = serialize(new HashMap(job.getArguments()));
			
		if ( emailNotifier != null )
		{			
			if ( emailNotifier.getEmailsToNotify() != null )
				emailsToNotify = serialize((Serializable) emailNotifier.getEmailsToNotify());
			
			emailVerboseLevel = String.valueOf(emailNotifier.getEmailVerboseLevel());
		}
			
		return new String[] {job.getID(), job.getName(),
								uid, job.getOperationKey(), 
								arguments, scheduledTime,
								String.valueOf(schedule.getFrequency()),
								emailVerboseLevel, emailsToNotify, ""
							};
	}
		
	/**
	 * Removes a job.
	 * @param jobID the job ID.
	 * @return true upon success; false otherwise.
	 */
	public boolean removeScheduledJob(String jobID)
	{
		if ( jobID == null ) return false;

		String uid = selectUserID(jobID);		
		
		if ( uid == null ) return false;
		   
		StringMultiList multiList = new StringMultiList(1, 2, logger);
		multiList.addRow(new String[] { jobID, ""});
		
		return updateRecords(multiList, deleteColumnIndexes, keyColumns, tableName, deleteColumnNames);
	}

	/**
	 * Deletes a job.
	 * @param jobID the job ID.
	 * @return true upon success or if the job is not found; false otherwise.
	 */
	public boolean deleteJob(String jobID)
	{
		if ( jobID == null )
			return false;

		String uid = selectUserID(jobID);

		if ( uid == null )
			return true;

		StringMultiList existingRecords = new StringMultiList(1, 2, logger);
		return deleteRecords(existingRecords, SchedulerDAOImpl.encodedStrings[6] + 
						"?", tableName, deleteColumnNames, jobID);
	}
	
	/**
	 * Given a job ID find the ID of the user who submitted the job.
	 * @param jobID the job ID.	
	 * @return a null String object if the job is not found.
	 */
	public String selectUserID(String jobID)
	{
		if ( jobID == null ) return null;
		
		StringMultiList multiList = executeQuery(SchedulerDAOImpl.encodedStrings[8] + tableName + 
									     SchedulerDAOImpl.encodedStrings[0] + "?", jobID);
				
		if ( multiList == null ) return null;		
		if ( multiList.rowCount <= 0 ) return null;
		
		String[] result = multiList.getRow(1);		
		return result[0];
	}
		
	/**
	 * Selects a user-submitted job.
	 * @param jobID the job ID.	
	 * @return null if the job is not found.
	 */
	public Job selectJob(String jobID)
	{
		if ( jobID == null ) return null;
		
		StringMultiList multiList = executeQuery(SchedulerDAOImpl.encodedStrings[20] + tableName + SchedulerDAOImpl.encodedStrings[0] + "?", jobID);
				
		if ( multiList == null ) return null;		
		if ( multiList.rowCount <= 0 ) return null;
		
		String[] jobInfo = multiList.getRow(1);
		return toJob(jobID, jobInfo);
	}

	private Job toJob(String jobID, String[] jobInfo)
	{
		Map argumentMap = null;
		
		if ( jobInfo[2] != null )			
			argumentMap = (Map) deserialize(jobInfo[2]);
								
		return new JobImpl(jobID, jobInfo[0], jobInfo[1], argumentMap);
	}
			
	/**
	 * Selects the execution schedule of a user-submit job.
	 * @param jobID the job ID.
	 * @return null if the job is not found.
	 */
	public ExecutionSchedule selectExecutionSchedule(String jobID)
	{
		if ( jobID == null ) return null;
			
		StringMultiList multiList = executeQuery(SchedulerDAOImpl.encodedStrings[18] + tableName 
										+ SchedulerDAOImpl.encodedStrings[0] + "?", jobID);
				
		if ( multiList == null ) return null;		
		if ( multiList.rowCount <= 0 ) return null;
		
		String[] scheduleInfo = multiList.getRow(1);
		return toExecutionSchedule(scheduleInfo);
	}

	private ExecutionSchedule toExecutionSchedule(String[] scheduleInfo)
	{
		Calendar calendar = Calendar.getInstance();

		try
		{
			calendar.setTime(dateFormat.get().parse(scheduleInfo[0]));
		}
		catch ( Exception e )
		{ 
			logger.error(SchedulerDAOImpl.encodedStrings[15] + scheduleInfo[0]);
		}
				
		Map argumentMap = null;
		
		if ( scheduleInfo[2] != null )
			argumentMap = (Map) deserialize(scheduleInfo[2]);
			
		return new CalendarSchedule(calendar, Integer.parseInt(scheduleInfo[1]), argumentMap);
	}

	/**
	 * Selects the EmailNotifier that is going to notify users when the job completes, if any.
	 * @param jobID the job ID.
	 * @return null if the job or its notifier is not found.
	 */
	public EmailNotifier selectEmailNotifier(String jobID)
	{
		if ( jobID == null ) return null;

		StringMultiList multiList = executeQuery(SchedulerDAOImpl.encodedStrings[12] + tableName +
										SchedulerDAOImpl.encodedStrings[0] + "?", jobID);

		if ( multiList == null ) return null;		
		if ( multiList.rowCount <= 0 ) return null;
		
		String[] emailInfo = multiList.getRow(1);
		return toEmailNotifier(emailInfo);
	}

	private EmailNotifier toEmailNotifier(String[] emailInfo)
	{
		if ( emailInfo[0] == null ) return null;
		if ( emailInfo[1] == null ) return null;
		
		String[] emails = (String[]) deserialize(emailInfo[1]);
		return new SimpleEmailNotifier(Integer.parseInt(emailInfo[0]), emails);
	}

	/**
	 * Returns the IDs of all jobs in the database given a testName and a UID.
	 * @param testName the test name.
	 * @param uid the user ID.
	 * @return the IDs of all jobs in the database.
	 */
	public String[] selectAllJobIDs(String testName, String uid)
	{
		String query = SchedulerDAOImpl.encodedStrings[4] + tableName;
		
		if ( testName != null )
		{
			query += SchedulerDAOImpl.encodedStrings[14] + "?";
			
			if ( uid != null )
				query += SchedulerDAOImpl.encodedStrings[2] + "?";
		}
		else if ( uid != null )
			query += SchedulerDAOImpl.encodedStrings[13] + "?";
		
		StringMultiList multiList = executeQuery(query, toParameters(testName, uid));
		
		if ( multiList == null ) return new String[0];
		if ( multiList.rowCount <= 0 ) return new String[0];
				
		String[] result = new String[multiList.rowCount];
		
		for ( int i = 0; i < result.length; ++i )
			result[i] = multiList.getRow(i + 1)[0];
					
		return result;
	}

	/**
	 * Returns the IDs of all scheduled jobs in the database given a testName and a UID.
	 * @param testName the test name.
	 * @param uid the user ID.
	 * @return the IDs of all scheduled jobs in the database.
	 */
	public String[] selectAllScheduledJobIDs(String testName, String uid)
	{
		String query = SchedulerDAOImpl.encodedStrings[4] + tableName + SchedulerDAOImpl.encodedStrings[3];
		
		if ( testName != null )
			query += SchedulerDAOImpl.encodedStrings[5] + "?";
			
		if ( uid != null )
			query += SchedulerDAOImpl.encodedStrings[2] + "?";
		
		StringMultiList multiList = executeQuery(query, toParameters(testName, uid));
		
		if ( multiList == null ) return new String[0];
		if ( multiList.rowCount <= 0 ) return new String[0];
				
		String[] result = new String[multiList.rowCount];
		
		for ( int i = 0; i < result.length; ++i )
			result[i] = multiList.getRow(i + 1)[0];
					
		return result;
	}

	// The values given, in order, as the parameters of a query.
	private static String[] toParameters(String testName, String uid)
	{
		List parameters = new ArrayList();
		
		if ( testName != null )
			parameters.add(testName);
		
		if ( uid != null )
			parameters.add(uid);
		
		return (String[]) parameters.toArray(new String[0]);
	}

	/**
	 * Selects the last execution time for the job, null if none is recorded.
	 */
	public Calendar getLastExecutionTime(String jobID)
	{
		if ( jobID == null ) return null;
		
		StringMultiList multiList = executeQuery(SchedulerDAOImpl.encodedStrings[19] + tableName + 
					     SchedulerDAOImpl.encodedStrings[0] + "?", jobID);
		
		if ( multiList == null ) return null;
		
		if ( multiList.rowCount > 0 )
		{
			Calendar calendar = Calendar.getInstance();
			String calendarText = multiList.getRow(1)[0];
			
			try
			{				
				if ( calendarText == null ) return null;
				if ( calendarText.equals("") ) return null;
				
				calendar.setTime(dateFormat.get().parse(calendarText));
			}
			catch ( Exception e )
			{ 
				logger.error(SchedulerDAOImpl.encodedStrings[15] + calendarText);
			}
			
			return calendar;
		}
		
		return null;
	}

	/**
	 * Selects the last execution status of the job, 0 if none is recorded.
	 */
	public int getLastExecutionStatus(String jobID)
	{
		if ( jobID == null ) return 0;
		
		StringMultiList multiList = executeQuery(SchedulerDAOImpl.encodedStrings[7] + tableName + 
						SchedulerDAOImpl.encodedStrings[0] + "?", jobID);
		
		if ( multiList == null ) return 0;
		
		if ( multiList.rowCount > 0 )
		{
			String statusText = multiList.getRow(1)[0];
			
			if ( statusText != null )
				return Integer.parseInt(statusText);					
		}
		
		return 0;
	}

	/**
	 * Selects the last log generated by the job, null if none is recorded.
	 */
	public String getLastExecutionLog(String jobID)
	{
		if ( jobID == null ) return null;
		
		StringMultiList multiList = executeQuery(SchedulerDAOImpl.encodedStrings[1] + tableName + 
							SchedulerDAOImpl.encodedStrings[0] + "?", jobID);
		
		if ( multiList == null ) return null;
		if ( multiList.rowCount <= 0 ) return null;
		
		return multiList.getRow(1)[0];
	}

	/**
	 * Sets the execution time, status and log for the job.
	 */
	public boolean setLastExecution(String jobID, Calendar lastExecutionTime, int lastExecutionStatus, String lastExecutionLog)
	{
		if ( jobID == null ) return false;			
		if ( lastExecutionTime == null ) return false;
		if ( lastExecutionLog == null ) return false;

		String lastExecutionTimeText = dateFormat.get().format(lastExecutionTime.getTime());		
		StringMultiList multiList = new StringMultiList(1, 4, logger);
		multiList.addRow(new String[] { jobID, 
									lastExecutionTimeText,
									String.valueOf(lastExecutionStatus),
									lastExecutionLog });
		
		return updateRecords(multiList, lastExecutionColumnIndexes, keyColumns, tableName, lastExecutionColumnNames);
	}

	private Object deserialize(String objectText)
	{
		Object object = null;

		try
		{
			byte[] objectBytes = HexCodec.fromHex(objectText);
			ObjectInputStream objectInputStream = new ObjectInputStream(
				new ByteArrayInputStream(objectBytes));
			object = objectInputStream.readObject();
		}
		catch ( Exception e )
		{
			logger.error(SchedulerDAOImpl.encodedStrings[17] + e.getMessage());
		}

		return object;
	}

	private String serialize(Serializable object)
	{
		String objectText = null;

		try
		{
			ByteArrayOutputStream bytebufferStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
				bytebufferStream);
			objectOutputStream.writeObject(object);
			objectOutputStream.flush();

			objectText = HexCodec.toHex(bytebufferStream.toByteArray());
		}
		catch ( Exception e )
		{
			logger.error(SchedulerDAOImpl.encodedStrings[16] + e.getMessage());
		}

		return objectText;
	}

	// First decoding step: a single character gets an extra mask.
	private static char[] xorChars(String data)
	{
		char[] dataChars = data.toCharArray();

		if ( dataChars.length == 1 )
			dataChars[0] ^= 0x5b;

		return dataChars;
	}

	// Second decoding step: every character is masked with a rotating five-value key.
	private static String toInternedString(char[] dataChars)
	{
		for ( int i = 0, l = dataChars.length; i < l; i++ )
		{
			dataChars[i] ^= (i % 5 == 0) ? 49 : 
							(i % 5 == 1) ?  1 : 
							(i % 5 == 2) ? 125 : 
							(i % 5 == 3) ? 67 : 91; 
		}

		return new String(dataChars).intern();
	}
}

/*
 * Holds the time, status code and log text of one scheduler execution for
 * SchedulerExecutionEventData consumers. The fields are set only in the constructor and have no
 * setters.
 */
package tahiti.scheduler;

import com.lordevik.sis.tahiti.scheduler.SchedulerExecutionEventData;

import java.util.Calendar;

public class ExecutionRecord implements SchedulerExecutionEventData {
	
	private Calendar executionTime;
	private int executionStatus;
	private String executionLog;
	
	public ExecutionRecord(Calendar executionTime, int executionStatus,
			String executionLog) {
		// The calendar is stored as given rather than cloned, so later changes by the caller show
		// through getExecutionTime.
		this.executionTime = executionTime;
		this.executionStatus = executionStatus;
		this.executionLog = executionLog;
	}

	public Calendar getExecutionTime() {
		return executionTime;
	}

	public int getExecutionStatus() {
		return executionStatus;
	}

	public String getExecutionLog() {
		return executionLog;
	}
}

/*
 * Builds the scheduler's jobs, schedules and email notifiers. Only schedule inputs are checked;
 * jobs and notifiers are built from whatever is passed in.
 */
package tahiti.scheduler;

import com.lordevik.sis.tahiti.scheduler.EmailNotifier;
import com.lordevik.sis.tahiti.scheduler.ExecutionSchedule;
import com.lordevik.sis.tahiti.scheduler.InvalidScheduleException;
import com.lordevik.sis.tahiti.scheduler.Job;
import com.lordevik.sis.tahiti.scheduler.SchedulerFactory;

import java.util.Calendar;
import java.util.Map;

import tahiti.HybridComponentBase;

public class SchedulerFactoryImpl extends HybridComponentBase implements SchedulerFactory {

    /** A job without id: the scheduler service gives it one. */
    public Job createJob(String name, String operationKey, Map arguments) {
        return new JobImpl(null, name, operationKey, arguments);
    }

    public ExecutionSchedule createExecutionSchedule(Calendar startTime, int frequency)
            throws InvalidScheduleException {
        // A null start time is rejected before any schedule is built.
        if (startTime == null) {
            throw new InvalidScheduleException("No start time");
        }
        // Only the bounds are checked: any int from ONCE to YEARLY inclusive passes, and anything
        // outside throws InvalidScheduleException.
        if (frequency < ExecutionSchedule.ONCE || frequency > ExecutionSchedule.YEARLY) {
            throw new InvalidScheduleException("Unknown frequency " + frequency);
        }
        return new CalendarSchedule(startTime, frequency);
    }

    public EmailNotifier createEmailNotifier(int verboseLevel, String[] emails) {
        return new SimpleEmailNotifier(verboseLevel, emails);
    }
}

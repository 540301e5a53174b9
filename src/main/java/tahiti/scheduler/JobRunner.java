/*
 * Runs one job on the calling thread. It splits the job's operation key, calls the operation
 * through the framework singleton and turns the result into a status and a log text. It then
 * stores that record through Scheduler's dao and sends an execution event.
 */
package tahiti.scheduler;

import com.lordevik.sis.tahiti.Framework;
import com.lordevik.sis.tahiti.event.EventFactory;
import com.lordevik.sis.tahiti.event.EventMgmt;
import com.lordevik.sis.tahiti.scheduler.Job;
import com.lordevik.sis.tahiti.scheduler.SchedulerService;

import java.util.Calendar;

/**
 * Runs a job's operation key "role#method" through the framework's operations,
 * records the run and sends the execution event.
 */
public class JobRunner implements Runnable {

    private final JobEntry entry;

    public JobRunner(JobEntry entry) {
        this.entry = entry;
    }

    public void run() {
        Job job = entry.getJob();
        String key = job.getOperationKey();
        int status;
        String log;
        try {
            // If the key has no '#', this gives -1, so substring(0, -1) throws and the run is
            // recorded as a failure carrying that exception's message.
            int separator = key.indexOf('#');
            // The text after '#' is passed first and the text before it second: for "r#m", that is
            // "m", then "r".
            log = Framework.getSingleton().executeOperation(key.substring(separator + 1),
                key.substring(0, separator), job.getArguments());
            // A null result counts as a failure and gets a generated text, so the log passed on is
            // never null.
            status = log == null ? SchedulerService.FAILURE : SchedulerService.SUCCESS;
            if (log == null) {
                log = "Operation " + key + " failed";
            }
        } catch (Exception e) {
            status = SchedulerService.FAILURE;
            // String.valueOf turns a null message into the text "null".
            log = String.valueOf(e.getMessage());
        }
        // The dao and the event both receive this same instant as the execution time.
        Calendar now = Calendar.getInstance();
        // This call is outside any try, so a dao exception leaves run() before the event is sent.
        Scheduler.dao.setLastExecution(job.getID(), now, status, log);
        try {
            Framework framework = Framework.getSingleton();
            EventFactory events = (EventFactory) framework.lookupComponent(EventFactory.class.getName());
            ((EventMgmt) framework.lookupComponent(EventMgmt.class.getName())).sendEvent(events.createEvent(
                SchedulerService.SCHEDULER_JOB_EXECUTION_EVENT_TYPE, job.getID(), new ExecutionRecord(now, status, log)));
        } catch (Exception e) {
            // A failed event is only logged, because the run's record is already stored.
            Scheduler.logger.error("Execution event of job " + job.getID() + " not sent", e);
        }
    }
}

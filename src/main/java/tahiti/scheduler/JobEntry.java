/*
 * Pairs a job with its schedule and its owner's user id, and orders entries by the schedule's next
 * run time so that ScheduleQueue can keep the soonest entry first just by sorting. Of the three
 * parts, only the schedule can be replaced after construction.
 */
package tahiti.scheduler;

import com.lordevik.sis.tahiti.scheduler.ExecutionSchedule;
import com.lordevik.sis.tahiti.scheduler.Job;

/** A scheduled job: the job, its schedule and its owner; ordered by next run. */
public class JobEntry implements Comparable<JobEntry> {

    private final Job job;
    private ExecutionSchedule executionSchedule;
    private final String userID;

    public JobEntry(Job job, ExecutionSchedule executionSchedule, String userID) {
        this.job = job;
        this.executionSchedule = executionSchedule;
        this.userID = userID;
    }

    public Job getJob() {
        return job;
    }

    public ExecutionSchedule getExecutionSchedule() {
        return executionSchedule;
    }

    public void setExecutionSchedule(ExecutionSchedule executionSchedule) {
        this.executionSchedule = executionSchedule;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * The schedule is read on every call, so an entry's sort position moves when its schedule
     * advances, and a sorted list has to be sorted again after that.
     */
    long getNextRuntimeMillis() {
        return executionSchedule.getNextRuntime().getTimeInMillis();
    }

    public int compareTo(JobEntry other) {
        // Long.compare is used instead of subtraction, which could overflow. Two entries due in
        // the same millisecond compare as equal.
        return Long.compare(getNextRuntimeMillis(), other.getNextRuntimeMillis());
    }

    public String toString() {
        // For example, job "j1" due at 5000 ms prints as "j1@5000".
        return job.getID() + "@" + getNextRuntimeMillis();
    }
}

package tahiti.scheduler;

import com.lordevik.sis.tahiti.dao.SchedulerDAO;
import com.lordevik.sis.tahiti.scheduler.ExecutionSchedule;

import org.apache.avalon.framework.logger.Logger;

import tahiti.util.ExecutionScheduleExt;

/**
 * Hands the due job entries of its queue to the SchedulerLoop thread, which
 * runs each in a JobRunner; JobRunner records the runs through the dao.
 */
public class Scheduler {

    static Logger logger;
    static SchedulerDAO dao;

    final ScheduleQueue jobs = new ScheduleQueue();
    private Thread loop;

    public Scheduler(Logger logger, SchedulerDAO dao) {
        Scheduler.logger = logger;
        Scheduler.dao = dao;
    }

    public ScheduleQueue getScheduleQueue() {
        return jobs;
    }

    /**
     * Waits until the first entry is due and hands it out: a ONCE entry leaves
     * the queue, the others move to their next run.
     * @return the entry, or null once the queue is empty
     */
    synchronized JobEntry nextJob() throws InterruptedException {
        while (true) {
            JobEntry entry = jobs.first();
            if (entry == null) {
                loop = null;
                return null;
            }
            long wait = entry.getNextRuntimeMillis() - System.currentTimeMillis();
            if (wait <= 0) {
                jobs.remove(entry.getJob().getID());
                ExecutionSchedule schedule = entry.getExecutionSchedule();
                if (schedule.getFrequency() != ExecutionSchedule.ONCE) {
                    ((ExecutionScheduleExt) schedule).computeNextRuntime();
                    jobs.add(entry);
                }
                return entry;
            }
            wait(wait);
        }
    }

    /** Starts the loop when none runs, else wakes it to look at the queue again. */
    public synchronized void restart() {
        if (loop == null) {
            loop = new Thread(new SchedulerLoop(this));
            loop.start();
        } else {
            notifyAll();
        }
    }

    synchronized void loopFinished() {
        if (loop == Thread.currentThread()) {
            loop = null;
        }
    }
}

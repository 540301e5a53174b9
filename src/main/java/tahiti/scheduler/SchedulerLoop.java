package tahiti.scheduler;

public class SchedulerLoop implements Runnable {

    final Scheduler scheduler;

    protected SchedulerLoop(final Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Runs the inner loop for the scheduler. This starts a thread for each
     * job that needs to run.
     */
    public void run() {
        Scheduler.logger.debug(debugMessage);
        Scheduler.logger.debug(scheduler.jobs.toString());
        try {
            do {
                JobEntry job = scheduler.nextJob();

                // if there are no more jobs to run, then exit
                if (job == null) {
                    break;
                }

                // start a new thread to handle this task
                JobRunner jobThread = new JobRunner(job);
                Thread t = new Thread(jobThread);
                t.start();

                Scheduler.logger.debug(debugMessage);
                Scheduler.logger.debug(scheduler.jobs.toString());
            } while (true);
        } catch (Exception ex) {
            // the scheduler is still notified in the finally block
        } finally {
            scheduler.loopFinished();
        }
    }

    private static final String debugMessage;
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c;
            switch (i % 5) {
            case 0:
                c = 'W';
                break;
            case 1:
                c = '\u001f';
                break;
            case 2:
                c = '-';
                break;
            case 3:
                c = '\u001c';
                break;
            default:
                c = 'S';
            }
            chars[i] = (char) (chars[i] ^ c);
        }
        debugMessage = new String(chars).intern();
    }
}

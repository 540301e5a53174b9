package tahiti.util;

import com.lordevik.sis.tahiti.scheduler.ExecutionSchedule;

/** An execution schedule that computes its next run itself. */
public interface ExecutionScheduleExt extends ExecutionSchedule {
    long getNextRuntimeMillis();
    void computeNextRuntime();
}

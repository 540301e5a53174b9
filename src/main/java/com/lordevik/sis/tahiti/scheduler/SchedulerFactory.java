/*
 * Declares creation of jobs, execution schedules and email notifiers; only schedule creation can
 * reject its arguments.
 */
package com.lordevik.sis.tahiti.scheduler;

import java.util.Calendar;
import java.util.Map;

/**
 *
 * A SchedulerFactory instance creates Job, ExecutionSchedule and EmailNotifier instances.
 *
 */

public interface SchedulerFactory
{    
    Job createJob(String name, String operationKey, Map arguments);
    
    /**
     * frequency is compared with the ExecutionSchedule constants, ONCE through YEARLY.
     */
    ExecutionSchedule createExecutionSchedule(Calendar startTime, int frequency)
    throws InvalidScheduleException;

    /**
     * verboseLevel is one of ERROR, INFO or DEBUG.
     */
    EmailNotifier createEmailNotifier(int verboseLevel, String[] emails);
}

package com.lordevik.sis.tahiti.scheduler;

import java.io.Serializable;
import java.util.Calendar;

/**
 *
 * An ExecutionSchedule instance is used by Scheduler to determine when a Job is to be run.
 * 
 * The start time defines when the Scheduler is to first start executing the job.
 * The frequency defines the interval between successive executions of a job.  Non recurring jobs should use ONCE as the frequency.
 * The ONCE frequency indicates that the job is only to be run once and not periodically.
 *
 * @see     SchedulerService
 * @see     InvalidScheduleException
 * 
 */

public interface ExecutionSchedule
extends Serializable
{
    int ONCE = 0;
    int EVERY_MINUTE = 1;
    int HOURLY = 2;
    int DAILY = 3;
    int WEEKLY = 4;
    int MONTHLY = 5;
    int YEARLY = 6;

    Calendar getStartTime();
    Calendar getNextRuntime();
    int getFrequency();
}

package com.lordevik.sis.tahiti.scheduler;

/**
 * This <code>InvalidScheduleException</code> indicates that an invalid set of arguments have been passed to a <code>SchedulerFactory</code> to generate an <code>ExecutionSchedule</code>.
 *
 * @see     ExecutionSchedule
 * @see     SchedulerFactory
 * 
 */

public class InvalidScheduleException
extends Exception
{

    public InvalidScheduleException(String message)
    {
        super(message);
    }
}

package com.lordevik.sis.tahiti.scheduler;

import com.lordevik.sis.tahiti.ServiceException;

import java.util.Calendar;

/**
 *
 * A SchedulerService instance is used by clients to execute user-defined Job instances according to a given ExecutionSchedule.
 *
 * Job identifiers are used to delete and/or reschedule Job instances.
 *
 */

public interface SchedulerService
{
    String SCHEDULER_JOB_EXECUTION_EVENT_TYPE = "SCHEDULER_JOB_EXECUTION_EVENT_TYPE";
    String SCHEDULER_ADMINISTRATOR_ROLE_NAME = "Scheduler Administrator";

    //execution status values, as returned by getLastExecutionStatus and SchedulerExecutionEventData.getExecutionStatus
    int NOT_RUN  = 0;
    int SUCCESS  = 1;
    int FAILURE  = 2;
    int WARNINGS = 3;

    String scheduleJob(Job job, ExecutionSchedule schedule)
    throws ServiceException;

    String scheduleJob(Job job, ExecutionSchedule schedule, EmailNotifier notifier)
    throws ServiceException;

    boolean unscheduleJob(String id)
    throws ServiceException;
    
    boolean deleteJob(String id)
    throws ServiceException;
    
    boolean rescheduleJob(String id, ExecutionSchedule schedule)
    throws ServiceException;

    Job selectJob(String id)
    throws ServiceException;

    ExecutionSchedule getSchedule(String id)
    throws ServiceException;

    EmailNotifier selectEmailNotifier(String id)
    throws ServiceException;

    String[] selectAllJobIDs()
    throws ServiceException;
    
    String[] selectAllScheduledJobIDs()
    throws ServiceException;

    String[] selectAllJobIDs(String operationType)
    throws ServiceException;
    
    String[] selectAllScheduledJobIDs(String operationType)
    throws ServiceException;

    Calendar getLastExecutionTime(String id)
    throws ServiceException;

    int getLastExecutionStatus(String id)
    throws ServiceException;

    String getLastExecutionLog(String id)
    throws ServiceException;
}

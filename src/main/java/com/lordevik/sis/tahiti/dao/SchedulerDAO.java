package com.lordevik.sis.tahiti.dao;

import com.lordevik.sis.tahiti.scheduler.EmailNotifier;
import com.lordevik.sis.tahiti.scheduler.ExecutionSchedule;
import com.lordevik.sis.tahiti.scheduler.Job;

import java.util.Calendar;

public interface SchedulerDAO
{
    public boolean updateScheduledJob(Job j, ExecutionSchedule s, EmailNotifier n, String userId);
    public boolean removeScheduledJob(String jobId);
    public boolean deleteJob(String jobId);
    
    public Job selectJob(String jobId);
    public ExecutionSchedule selectExecutionSchedule(String jobId);
    public EmailNotifier selectEmailNotifier(String jobId);
    public String selectUserID(String jobId);
    public String [] selectAllJobIDs(String jobType, String userID);
    public String [] selectAllScheduledJobIDs(String jobType, String userID);
    
    public Calendar getLastExecutionTime(String JobID);
    public int getLastExecutionStatus(String JobID);
    public String getLastExecutionLog(String JobID);
    public boolean setLastExecution(String jobID, Calendar c, int status_code, String log);
}

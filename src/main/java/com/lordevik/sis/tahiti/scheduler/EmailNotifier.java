package com.lordevik.sis.tahiti.scheduler;

import java.io.Serializable;

/**
 *
 * An EmailNotifier instance is used to define a set of email recipients for notification of status of job execution.
 *
 * @see     SchedulerService
 * @see     Job
 * 
 */

public interface EmailNotifier
extends Serializable
{
    int ERROR = 0;  // only sends email if a warning encountered or fails
    int INFO = 1;   // gets information from log like progress
    int DEBUG = 2;  // gets all logs

    int getEmailVerboseLevel();
    String[] getEmailsToNotify();
}

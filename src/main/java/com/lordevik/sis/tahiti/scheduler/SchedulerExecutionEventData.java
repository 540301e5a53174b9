package com.lordevik.sis.tahiti.scheduler;

import com.lordevik.sis.tahiti.event.EventData;

import java.io.Serializable;
import java.util.Calendar;

/**
 *
 * An SchedulerExecutionEventData instance carries the time, status and log of a job execution.
 *
 */
public interface SchedulerExecutionEventData
extends EventData, Serializable
{
    Calendar getExecutionTime();
    int getExecutionStatus();
    String getExecutionLog();
}

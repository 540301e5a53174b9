package com.lordevik.sis.tahiti.scheduler;

import java.io.Serializable;
import java.util.Map;

/**
 *
 * A Job instance defines a operationKey for execution with associated arguments.
 * Implementations of job interfaces will generally contain operationKey identifier and argument data for performing work.
 * Implementations are Serializable.
 *
 * All arguments must be serializable.
 *
 */

public interface Job
extends Serializable
{
    String getID();
    String getName();
    String getOperationKey();
    Map getArguments();
}

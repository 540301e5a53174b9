/*
 * Checked exception for a service failure, such as Framework.createService finding no prototype
 * for a role; each constructor hands its logger and message to LoggableException, which logs them.
 */
package com.lordevik.sis.tahiti;

import org.apache.avalon.framework.logger.Logger;

public class ServiceException
extends LoggableException
{
	public ServiceException(Logger logger, String message)
	{
		super(logger, message);
	}

	public ServiceException(Logger logger, String message, Throwable cause)
	{
		super(logger, message, cause);
	}

	public ServiceException(Logger logger, String message, String detail)
	{
		super(logger, message, detail);
	}

	/**
	 * LoggableException takes the cause before the detail, so the two swap places here.
	 */
	public ServiceException(Logger logger, String message, String detail, Throwable cause)
	{
		super(logger, message, cause, detail);
	}
}

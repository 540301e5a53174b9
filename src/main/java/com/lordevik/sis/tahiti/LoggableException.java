package com.lordevik.sis.tahiti;

import org.apache.avalon.framework.logger.Logger;

/**
 * An exception that logs itself, with its cause, to the logger it is given
 * when it is made. The logger is not kept: the exception may cross RMI.
 */
public class LoggableException
extends Exception
{
	public static int counter = 0;

	public LoggableException()
	{
		super();
	}

	public LoggableException(String message)
	{
		super(message);
	}

	public LoggableException(Throwable cause)
	{
		super(cause);
	}

	public LoggableException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public LoggableException(Logger logger, String message)
	{
		this(logger, message, null, null);
	}

	public LoggableException(Logger logger, Throwable cause)
	{
		this(logger, null, cause, null);
	}

	public LoggableException(Logger logger, String message, Throwable cause)
	{
		this(logger, message, cause, null);
	}

	/** detail: a category or an external message, logged beside the message */
	public LoggableException(Logger logger, String message, String detail)
	{
		this(logger, message, null, detail);
	}

	public LoggableException(Logger logger, Throwable cause, String detail)
	{
		this(logger, null, cause, detail);
	}

	public LoggableException(Logger logger, String message, Throwable cause, String detail)
	{
		super(message, cause);
		if (logger != null)
			logger.error(detail == null ? String.valueOf(getMessage()) : getMessage() + " " + detail, cause);
	}
}

/*
 * Checked exception for a component failure, such as Framework.lookupComponent finding nothing
 * under a role; each constructor passes its logger to LoggableException, which logs the message
 * there.
 */
package com.lordevik.sis.tahiti;

import org.apache.avalon.framework.logger.Logger;

public class ComponentException
extends LoggableException
{
	public ComponentException(Logger logger, String message)
	{
		super(logger, message);
	}

	public ComponentException(Logger logger, String message, Throwable cause)
	{
		super(logger, message, cause);
	}

	public ComponentException(Logger logger, String message, String detail)
	{
		super(logger, message, detail);
	}

	/**
	 * LoggableException takes the cause before the detail, so the two swap places here.
	 */
	public ComponentException(Logger logger, String message, String detail, Throwable cause)
	{
		super(logger, message, cause, detail);
	}
}

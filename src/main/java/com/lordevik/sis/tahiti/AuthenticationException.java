/*
 * Checked exception that hands a logger and a message to the LoggableException constructor, which
 * logs them as an error when the logger is not null.
 */
package com.lordevik.sis.tahiti;

import org.apache.avalon.framework.logger.Logger;

/** An unknown or ended session. */
public class AuthenticationException
extends LoggableException
{
	public AuthenticationException(Logger logger, String message)
	{
		super(logger, message);
	}
}

package com.lordevik.sis.tahiti.security;

import com.lordevik.sis.tahiti.LoggableException;

import org.apache.avalon.framework.logger.Logger;

/**
 * This <code>AccessControlException</code> indicates that user does not have
 * access to requested <code>AccessControllable</code> resource.
 *
 * <p> Exception contructors include a <code>logMessage</code>, a
 * <code>Logger</code> and an optional cause <code>Throwable</code>, and so they
 * always log this exception, including the cause, if available.</p>
 *
 * @see     org.apache.avalon.framework.logger.Logger
 * @see     Profile
 * @see     AccessControlService
 * @see     AccessControllable
 * 
 */
public class AccessControlException
extends LoggableException
{
	static private final String [] messages;

	static
	{
		String [] strings = new String [3];
		{
			String s = "";
			char [] cs = s.toCharArray();
			for (int i=0; i < cs.length; i++)
			{
				switch (i%5)
				{
				case 0: cs[i] ^= 0x5d; break;
				case 1: cs[i] ^= 0x7d; break;
				case 2: cs[i] ^= 0x2d; break;
				case 3: cs[i] ^= 0x06; break;
				default: cs[i] ^= 0x79; break;
				}
			}
			strings[0] = new String( cs ).intern();
		}

		{
			String s = "";
			char [] cs = s.toCharArray();
			for (int i=0; i < cs.length; i++)
			{
				switch (i%5)
				{
				case 0: cs[i] ^= 0x5d; break;
				case 1: cs[i] ^= 0x7d; break;
				case 2: cs[i] ^= 0x2d; break;
				case 3: cs[i] ^= 0x06; break;
				default: cs[i] ^= 0x79; break;
				}
			}
			strings[1] = new String( cs ).intern();
		}

		{
			String s = "";
			char [] cs = s.toCharArray();
			for (int i=0; i < cs.length; i++)
			{
				switch (i%5)
				{
				case 0: cs[i] ^= 0x5d; break;
				case 1: cs[i] ^= 0x7d; break;
				case 2: cs[i] ^= 0x2d; break;
				case 3: cs[i] ^= 0x06; break;
				default: cs[i] ^= 0x79; break;
				}
			}
			strings[2] = new String( cs ).intern();
		}
		messages = strings;
	}
    public AccessControlException(Logger logger, String message)
    {
        super(logger, messages[2] + message);
    }
    public AccessControlException(Logger logger, String logMessage, String externalMessage)
    {
        super(logger, messages[1] + externalMessage, logMessage);
    }
    public AccessControlException(Logger logger, String logMessage, Throwable cause)
    {
        super(logger, messages[0] + logMessage, cause);
    }
    public AccessControlException(Logger logger, String logMessage, String externalMessage, Throwable cause)
    {
        super(logger, messages[1] + externalMessage, cause, logMessage);
    }
}

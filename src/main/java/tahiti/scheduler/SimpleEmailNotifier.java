/*
 * Holds a verbosity level and a list of addresses for job email notification, both fixed at
 * construction and returned as given.
 */
package tahiti.scheduler;

import com.lordevik.sis.tahiti.scheduler.EmailNotifier;

public class SimpleEmailNotifier implements EmailNotifier
{

	private int verboseLevel;
	private String[] emailsToNotify;
	
	public SimpleEmailNotifier(int verboseLevel, String[] emailsToNotify) {
		this.verboseLevel = verboseLevel;
		// The array is kept as passed, so later changes by the caller show through
		// getEmailsToNotify.
		this.emailsToNotify = emailsToNotify;
	}

	public int getEmailVerboseLevel() {
		return verboseLevel;
	}

	public String[] getEmailsToNotify() {
		return emailsToNotify;
	}

}

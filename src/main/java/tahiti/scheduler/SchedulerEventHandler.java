/*
 * Handles job execution events. It looks up the notifier stored under the event's subject and
 * decides from its verbose level and the run's status whether to mail. It then builds one message
 * addressed to all of the notifier's addresses and sends it through JavaMail.
 */
package tahiti.scheduler;

import com.lordevik.sis.tahiti.event.Event;
import com.lordevik.sis.tahiti.event.EventHandler;
import com.lordevik.sis.tahiti.scheduler.EmailNotifier;
import com.lordevik.sis.tahiti.scheduler.SchedulerExecutionEventData;
import com.lordevik.sis.tahiti.scheduler.SchedulerService;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails a job's notifier when the job has run: an ERROR level notifier only
 * after a failure or warnings, the INFO and DEBUG levels always.
 */
public class SchedulerEventHandler implements EventHandler {

    private final SchedulerServiceImpl service;
    private final Session session;

    /** @param session the mail session, or null for the service's */
    public SchedulerEventHandler(SchedulerServiceImpl service, Session session) {
        this.service = service;
        this.session = session;
    }

    public void handleEvent(Event event) {
        // Notifiers are looked up by the event subject, which JobRunner sets to the job id.
        EmailNotifier notifier = (EmailNotifier) service.notifiers.get(event.getSubject());
        SchedulerExecutionEventData data = (SchedulerExecutionEventData) event.getData();
        int status = data.getExecutionStatus();
        // With no notifier, no mail is sent. An ERROR-level notifier is skipped unless the status
        // is FAILURE or WARNINGS.
        if (notifier == null || (notifier.getEmailVerboseLevel() == EmailNotifier.ERROR
                && status != SchedulerService.FAILURE && status != SchedulerService.WARNINGS)) {
            return;
        }
        try {
            // The session given at construction takes precedence over the service's session.
            MimeMessage message = new MimeMessage(session != null ? session : service.mailSession);
            message.setFrom(new InternetAddress(service.mailFrom));
            for (String email : notifier.getEmailsToNotify()) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
            }
            // Any status other than SUCCESS, including WARNINGS, is labelled "failure" in the
            // subject.
            message.setSubject("Job " + event.getSubject() + (status == SchedulerService.SUCCESS ? ": success" : ": failure"));
            message.setText(data.getExecutionLog());
            Transport.send(message);
        } catch (Exception e) {
            // Mail errors are logged through the logger the Scheduler constructor stored and are
            // not rethrown.
            Scheduler.logger.error("Notification of job " + event.getSubject() + " not sent", e);
        }
    }
}

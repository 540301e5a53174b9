/*
 * Covers the scheduler: factory-built jobs, schedules and email notifiers, CalendarSchedule's
 * next-run arithmetic, ordering in ScheduleQueue, a full run of due jobs through Scheduler, and
 * SchedulerEventHandler's mailing rules. start boots TestServer, fetches the SchedulerFactory and
 * starts a GreenMail SMTP server, with a mail session pointed at it; stop shuts that server down.
 * Helpers build run-once job entries and a bare SchedulerServiceImpl whose notifiers map is filled
 * by hand. In the run test, the DAO is a dynamic proxy that records each setLastExecution call, so
 * outcomes are read from memory.
 */
package tahiti.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lordevik.sis.tahiti.Framework;
import com.lordevik.sis.tahiti.dao.SchedulerDAO;
import com.lordevik.sis.tahiti.event.EventFactory;
import com.lordevik.sis.tahiti.event.EventMgmt;
import com.lordevik.sis.tahiti.scheduler.EmailNotifier;
import com.lordevik.sis.tahiti.scheduler.ExecutionSchedule;
import com.lordevik.sis.tahiti.scheduler.InvalidScheduleException;
import com.lordevik.sis.tahiti.scheduler.Job;
import com.lordevik.sis.tahiti.scheduler.SchedulerFactory;
import com.lordevik.sis.tahiti.scheduler.SchedulerService;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.mail.Session;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tahiti.TestServer;

public class SchedulerTest {

    private static Framework framework;
    private static SchedulerFactory factory;
    private static GreenMail smtp;
    private static Session session;

    @BeforeClass
    public static void start() throws Exception {
        framework = TestServer.start();
        factory = (SchedulerFactory) framework.lookupComponent(SchedulerFactory.class.getName());
        smtp = new GreenMail(ServerSetupTest.SMTP);
        smtp.start();
        Properties properties = new Properties();
        properties.put("mail.smtp.host", "localhost");
        // The session's port is read from the same ServerSetupTest setup GreenMail listens on, so
        // the two agree.
        properties.put("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
        session = Session.getInstance(properties);
    }

    @AfterClass
    public static void stop() {
        smtp.stop();
    }

    /**
     * Returns the current time shifted by amount units of field; a negative amount gives a past
     * time, so in(Calendar.SECOND, -1) is one second ago.
     */
    private static Calendar in(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return calendar;
    }

    /**
     * The id is passed as both of the first two JobImpl arguments. The entry runs once at start
     * and belongs to jdoe.
     */
    private static JobEntry entry(String id, String operationKey, Calendar start) throws Exception {
        ExecutionSchedule schedule = factory.createExecutionSchedule(start, ExecutionSchedule.ONCE);
        return new JobEntry(new JobImpl(id, id, operationKey, new HashMap()), schedule, "jdoe");
    }

    /**
     * Fills the service's fields directly: a notifiers map with one notifier for jobID at the
     * given level, mailing a single address, and a sender address.
     */
    private static SchedulerServiceImpl notifying(String jobID, int level, String email) {
        SchedulerServiceImpl service = new SchedulerServiceImpl();
        service.notifiers = new ConcurrentHashMap();
        service.notifiers.put(jobID, factory.createEmailNotifier(level, new String[] {email}));
        service.mailFrom = "scheduler@example.com";
        return service;
    }

    @Test
    public void factoryMakesJobsSchedulesAndNotifiers() throws Exception {
        Job job = factory.createJob("report", "role#method", new HashMap());
        // A freshly created job has no ID yet.
        assertNull(job.getID());
        assertEquals("role#method", job.getOperationKey());
        assertEquals(ExecutionSchedule.EVERY_MINUTE, factory.createExecutionSchedule(Calendar.getInstance(), ExecutionSchedule.EVERY_MINUTE).getFrequency());
        assertEquals(ExecutionSchedule.ONCE, factory.createExecutionSchedule(Calendar.getInstance(), ExecutionSchedule.ONCE).getFrequency());
        assertEquals(EmailNotifier.INFO, factory.createEmailNotifier(EmailNotifier.INFO, new String[] {"a@example.com"}).getEmailVerboseLevel());
        // A null start and the frequency 42 must each raise InvalidScheduleException.
        Object[][] invalid = {{null, ExecutionSchedule.DAILY}, {Calendar.getInstance(), 42}};
        for (Object[] args : invalid) {
            try {
                factory.createExecutionSchedule((Calendar) args[0], (Integer) args[1]);
                fail();
            } catch (InvalidScheduleException expected) {
            }
        }
    }

    @Test
    public void nextRunOfPastAndFutureStarts() {
        Calendar future = in(Calendar.DAY_OF_MONTH, 3);
        long now = System.currentTimeMillis();
        for (int frequency : new int[] {ExecutionSchedule.ONCE, ExecutionSchedule.HOURLY, ExecutionSchedule.MONTHLY}) {
            // A start still in the future is itself the next run, whatever the frequency.
            assertEquals(future.getTimeInMillis(), new CalendarSchedule(future, frequency).getNextRuntimeMillis());
        }
        Calendar past = in(Calendar.DAY_OF_MONTH, -40);
        past.add(Calendar.HOUR_OF_DAY, -3);
        // The start is 40 days and 3 hours ago, and a run-once schedule keeps that past time
        // rather than moving it.
        assertEquals(past.getTimeInMillis(), new CalendarSchedule(past, ExecutionSchedule.ONCE).getNextRuntimeMillis());
        // Each row holds a frequency, a Calendar field and an amount. The next run must come after
        // now and no later than now plus one period, and must keep the start's minute. For
        // example, if now is 13:15, the start was 10:15 forty days ago, and DAILY gives tomorrow
        // at 10:15, which falls within that window.
        int[][] periods = {{ExecutionSchedule.HOURLY, Calendar.HOUR_OF_DAY, 1}, {ExecutionSchedule.DAILY, Calendar.DAY_OF_MONTH, 1},
            {ExecutionSchedule.WEEKLY, Calendar.DAY_OF_MONTH, 7}, {ExecutionSchedule.MONTHLY, Calendar.MONTH, 1}};
        for (int[] period : periods) {
            Calendar next = new CalendarSchedule(past, period[0]).getNextRuntime();
            assertTrue(next.getTimeInMillis() > now);
            assertTrue(next.getTimeInMillis() <= in(period[1], period[2]).getTimeInMillis());
            assertEquals(past.get(Calendar.MINUTE), next.get(Calendar.MINUTE));
        }
        // Daily keeps the hour, weekly the weekday, and monthly the day of the month.
        assertEquals(past.get(Calendar.HOUR_OF_DAY), new CalendarSchedule(past, ExecutionSchedule.DAILY).getNextRuntime().get(Calendar.HOUR_OF_DAY));
        assertEquals(past.get(Calendar.DAY_OF_WEEK), new CalendarSchedule(past, ExecutionSchedule.WEEKLY).getNextRuntime().get(Calendar.DAY_OF_WEEK));
        assertEquals(past.get(Calendar.DAY_OF_MONTH), new CalendarSchedule(past, ExecutionSchedule.MONTHLY).getNextRuntime().get(Calendar.DAY_OF_MONTH));
        // a frequency by offset with none given moves one period ahead, not to a time already passed
        assertTrue(new CalendarSchedule(in(Calendar.DAY_OF_MONTH, -40), 7).getNextRuntimeMillis() > System.currentTimeMillis());
    }

    @Test
    public void queueOrdersEntriesByNextRun() throws Exception {
        ScheduleQueue queue = new ScheduleQueue();
        JobEntry later = entry("later", "x#y", in(Calendar.HOUR_OF_DAY, 2));
        JobEntry sooner = entry("sooner", "x#y", in(Calendar.HOUR_OF_DAY, 1));
        queue.add(later);
        queue.add(sooner);
        // first returns the entry with the earliest next run.
        assertSame(sooner, queue.first());
        sooner.setExecutionSchedule(factory.createExecutionSchedule(in(Calendar.HOUR_OF_DAY, 3), ExecutionSchedule.ONCE));
        // updateQueue must follow a change of schedule; the check below relies on the queue being
        // reordered, which makes later the first entry.
        queue.updateQueue(sooner);
        assertSame(later, queue.first());
        queue.remove("later");
        assertSame(sooner, queue.get("sooner"));
        assertNull(queue.get("later"));
    }

    @Test
    public void dueJobsRunAreRecordedAndNotified() throws Exception {
        final Map<String, Object[]> runs = new ConcurrentHashMap<String, Object[]>();
        // The proxy answers TRUE to every DAO method and stores the arguments of setLastExecution
        // under args[0], the job ID. The checks read args[2] as the outcome and args[3] as the log
        // text.
        SchedulerDAO dao = (SchedulerDAO) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {SchedulerDAO.class},
            (proxy, method, args) -> {
                if (method.getName().equals("setLastExecution")) {
                    runs.put((String) args[0], args);
                }
                return Boolean.TRUE;
            });
        SchedulerServiceImpl service = notifying("ok", EmailNotifier.INFO, "info@example.com");
        // The ok job notifies at INFO and the bad job at ERROR; each run sends a mail, so two
        // messages are expected.
        service.notifiers.put("bad", factory.createEmailNotifier(EmailNotifier.ERROR, new String[] {"error@example.com"}));
        ((EventMgmt) framework.lookupComponent(EventMgmt.class.getName())).registerHandler(
            ((EventFactory) framework.lookupComponent(EventFactory.class.getName())).createEventConsumer("test"),
            SchedulerService.SCHEDULER_JOB_EXECUTION_EVENT_TYPE, new SchedulerEventHandler(service, session));
        // The handler is registered for job execution events under the consumer name test, so runs
        // reach SchedulerEventHandler with this service and session. The reset clears mail left by
        // earlier tests before counting.
        smtp.reset();

        Scheduler scheduler = new Scheduler(new ConsoleLogger(ConsoleLogger.LEVEL_DISABLED), dao);
        // Operation keys have the form interface name, #, method. This job is due a second ago;
        // the next one names a missing method and is due two seconds ago.
        scheduler.getScheduleQueue().add(entry("ok", "com.lordevik.sis.tahiti.user.UGC_Factory#createUserComparator", in(Calendar.SECOND, -1)));
        scheduler.getScheduleQueue().add(entry("bad", "com.lordevik.sis.tahiti.user.UGC_Factory#noSuchMethod", in(Calendar.SECOND, -2)));
        scheduler.restart();
        // Waits up to 10 seconds for two messages to arrive.
        assertTrue(smtp.waitForIncomingEmail(10000, 2));

        assertEquals(SchedulerService.SUCCESS, runs.get("ok")[2]);
        assertEquals(SchedulerService.FAILURE, runs.get("bad")[2]);
        assertTrue(((String) runs.get("bad")[3]).contains("noSuchMethod"));
        // Once a run-once job has run, it leaves the queue; with both jobs gone, nextJob is null.
        assertNull(scheduler.getScheduleQueue().get("ok"));
        assertNull(scheduler.nextJob());
        assertEquals(2, smtp.getReceivedMessages().length);
    }

    @Test
    public void errorLevelNotifierIsMailedOnlyOnFailureOrWarnings() throws Exception {
        EventFactory events = (EventFactory) framework.lookupComponent(EventFactory.class.getName());
        // Each row holds a notifier level, a run outcome and the expected number of mails: ERROR
        // skips success but mails warnings, INFO mails success, and DEBUG mails failure.
        int[][] cases = {{EmailNotifier.ERROR, SchedulerService.SUCCESS, 0}, {EmailNotifier.ERROR, SchedulerService.WARNINGS, 1},
            {EmailNotifier.INFO, SchedulerService.SUCCESS, 1}, {EmailNotifier.DEBUG, SchedulerService.FAILURE, 1}};
        for (int[] c : cases) {
            smtp.reset();
            // Calls handleEvent directly, without going through event management.
            new SchedulerEventHandler(notifying("job", c[0], "to@example.com"), session).handleEvent(events.createEvent(
                SchedulerService.SCHEDULER_JOB_EXECUTION_EVENT_TYPE, "job", new ExecutionRecord(Calendar.getInstance(), c[1], "log")));
            assertEquals(c[2], smtp.getReceivedMessages().length);
        }
    }
}

/*
 * Computes the next wall-clock time, in milliseconds, at which a recurring schedule should fire,
 * from a start time, a frequency code and an optional step count. Each constructor copies the
 * start calendar and then calls computeNextRuntime. That method compares the current time with the
 * start time and, for a known frequency, copies the start time's lower fields onto the current
 * time, stepping forward if that moment is not in the future. The result is cached in nextRuntime,
 * and the getters only read it, so the value changes only when computeNextRuntime is called again.
 */
package tahiti.scheduler;

import java.util.Calendar;
import java.util.Map;

import tahiti.util.ExecutionScheduleExt;

public class CalendarSchedule implements ExecutionScheduleExt {

    /**
     * The initial starting time of the schedule
     */
    protected Calendar startTime;

    /**
     * A constant defining the frequency of the schedule
     */
    protected int frequency;

    /**
     * The next time that this schedule should generate an event
     */
    protected long nextRuntime = 0;
    /**
     * Step count for frequency codes 7 to 12: how many minutes, hours, days, weeks, months or
     * years to advance once the aligned time has passed. It defaults to 1, so without app data
     * those codes act like single-period steps, and 0 leaves the aligned time unadvanced.
     */
    private int offset = 1;

    /** Key of the offset value in the application data map */
    private static final String offsetKey;
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c;
            switch (i % 5) {
            case 0:
                c = 124;
                break;
            case 1:
                c = 97;
                break;
            case 2:
                c = 2;
                break;
            case 3:
                c = 44;
                break;
            default:
                c = 18;
                break;
            }
            chars[i] = (char) (chars[i] ^ c);
        }
        offsetKey = new String(chars).intern();
    }

    /**
     * The step count is read from appData before the first runtime is computed, because
     * computeNextRuntime uses offset.
     */
    public CalendarSchedule(Calendar startTime, int frequency, Map appData) {
        // The copy keeps later changes to the caller's calendar from shifting the schedule.
        this.startTime = (Calendar) startTime.clone();
        this.frequency = frequency;

        if (appData != null) {
            Object offsetObj = appData.get(offsetKey);
            if (offsetObj != null) {
                // The value's toString form must be a decimal integer, or Integer.parseInt throws
                // NumberFormatException and construction fails; a null map or missing key keeps
                // the default of 1.
                this.offset = Integer.parseInt(offsetObj.toString());
            }
        }

        this.computeNextRuntime();
    }

    /**
     * Constructs a new CalendarSchedule, using the given <code>startTime</code>
     * and <code>frequency</code>
     *
     * @param startTime
     *            the initial runtime for the schedule
     * @param frequency
     *            the frequency at which the schedule will fire
     */
    public CalendarSchedule(Calendar startTime, int frequency) {
        this.startTime = (Calendar) startTime.clone();
        this.frequency = frequency;

        // This constructor leaves offset at its default of 1.
        this.computeNextRuntime();
    }

    /**
     * Returns the schedule's start time
     *
     * @return the start time
     */
    public Calendar getStartTime() {
        // Returns the stored calendar itself, so changes made through it alter the start time used
        // by later computeNextRuntime calls.
        return this.startTime;
    }

    /**
     * Returns the frequency of the schedule
     *
     * @return the frequency
     */
    public int getFrequency() {
        return this.frequency;
    }

    /**
     * Returns the next execution time for the schedule
     *
     * @return the next execution time for the schedule
     */
    public Calendar getNextRuntime() {
        // A new calendar in the default time zone is built on each call, so changing it does not
        // touch nextRuntime.
        Calendar rc = Calendar.getInstance();
        rc.setTimeInMillis(this.nextRuntime);

        return rc;
    }

    /**
     * Gets the number of milliseconds from January 1, 1970 at which the
     * schedule should next generate an event. All times generated should be in
     * the local time zone
     *
     * @return the next runtime
     */
    public long getNextRuntimeMillis() {
        return this.nextRuntime;
    }

    /**
     * Calculates and updates the nextRuntime property based on the schedule's
     * definition.
     */
    public void computeNextRuntime() {
        // The base runtime is the current time
        Calendar baseCal = Calendar.getInstance();
        // While now is before the start time, every frequency code, known or not, yields the start
        // time itself.
        if (baseCal.before(this.startTime)) {
            // we are before the start time, so the next runtime is the
            // start time
            this.nextRuntime = this.startTime.getTimeInMillis();
            return;
        }

        // start with the current time
        Calendar nextCal = Calendar.getInstance();

        // Base the execution time on the start time. Frequencies 1 to 6 move
        // one period ahead once passed, 7 to 12 move ahead by the offset.
        switch (this.frequency) {
        case ONCE:
            // Once the start has passed, a one-time schedule keeps reporting its start time, which
            // now lies in the past.
            this.nextRuntime = this.startTime.getTimeInMillis();
            break;
        case EVERY_MINUTE:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            // Keeps now's minute and hour but takes the start's second and millisecond: start
            // 09:00:15 and now 10:20:40 give 10:20:15, which has passed, so it becomes 10:21:15. A
            // target equal to now also advances.
            if (!baseCal.before(nextCal)) {
                nextCal.add(Calendar.MINUTE, 1);
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case HOURLY:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            if (!baseCal.before(nextCal)) {
                nextCal.add(Calendar.HOUR, 1);
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case DAILY:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            nextCal.set(Calendar.HOUR_OF_DAY, this.startTime.get(Calendar.HOUR_OF_DAY));
            // Example: start 08:30:00.000 and now 10:00 give today 08:30, already passed, so
            // tomorrow 08:30; at 07:00 the result stays today 08:30.
            if (!baseCal.before(nextCal)) {
                nextCal.add(Calendar.DAY_OF_MONTH, 1);
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case WEEKLY:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            nextCal.set(Calendar.HOUR_OF_DAY, this.startTime.get(Calendar.HOUR_OF_DAY));
            // DAY_OF_WEEK is set within the current week as the default locale's first weekday
            // defines it, so the aligned day can fall before today and is then pushed 7 days
            // ahead.
            nextCal.set(Calendar.DAY_OF_WEEK, this.startTime.get(Calendar.DAY_OF_WEEK));
            if (!baseCal.before(nextCal)) {
                nextCal.add(Calendar.DAY_OF_WEEK, 7);
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case MONTHLY:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            nextCal.set(Calendar.HOUR_OF_DAY, this.startTime.get(Calendar.HOUR_OF_DAY));
            // Calendar is lenient by default, so a start day of 31 in a 30-day month rolls over
            // into the next month's first day.
            nextCal.set(Calendar.DAY_OF_MONTH, this.startTime.get(Calendar.DAY_OF_MONTH));
            if (!baseCal.before(nextCal)) {
                nextCal.add(Calendar.MONTH, 1);
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case YEARLY:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            nextCal.set(Calendar.HOUR_OF_DAY, this.startTime.get(Calendar.HOUR_OF_DAY));
            nextCal.set(Calendar.DAY_OF_MONTH, this.startTime.get(Calendar.DAY_OF_MONTH));
            // Through the same leniency, a start of 29 February lands on 1 March in non-leap
            // years.
            nextCal.set(Calendar.MONTH, this.startTime.get(Calendar.MONTH));
            if (!baseCal.before(nextCal)) {
                nextCal.add(Calendar.YEAR, 1);
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case 7:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            // Unlike codes 1 to 6, an offset of 0 leaves nextCal at the aligned time even when it
            // is not after now, so the result can be at or before the current time; a negative
            // offset moves it backward.
            if (!baseCal.before(nextCal)) {
                if (this.offset != 0) {
                    nextCal.add(Calendar.MINUTE, offset);
                }
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case 8:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            if (!baseCal.before(nextCal)) {
                if (this.offset != 0) {
                    // Example with offset 3: start minute 45 and now 10:50 give 10:45, already
                    // passed, so the result is 13:45.
                    nextCal.add(Calendar.HOUR, offset);
                    System.out.println(nextCal.getTimeInMillis());
                }
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case 9:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            nextCal.set(Calendar.HOUR_OF_DAY, this.startTime.get(Calendar.HOUR_OF_DAY));
            if (!baseCal.before(nextCal)) {
                if (this.offset != 0) {
                    nextCal.add(Calendar.DAY_OF_MONTH, offset);
                }
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case 10:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            nextCal.set(Calendar.HOUR_OF_DAY, this.startTime.get(Calendar.HOUR_OF_DAY));
            nextCal.set(Calendar.DAY_OF_WEEK, this.startTime.get(Calendar.DAY_OF_WEEK));
            if (!baseCal.before(nextCal)) {
                if (this.offset != 0) {
                    // Weeks are added as 7 * offset days; with offset 2 the aligned day moves 14
                    // days ahead.
                    nextCal.add(Calendar.DAY_OF_WEEK, 7 * offset);
                }
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case 11:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            nextCal.set(Calendar.HOUR_OF_DAY, this.startTime.get(Calendar.HOUR_OF_DAY));
            nextCal.set(Calendar.DAY_OF_MONTH, this.startTime.get(Calendar.DAY_OF_MONTH));
            if (!baseCal.before(nextCal)) {
                if (this.offset != 0) {
                    // With offset 6 and a start on the 15th, a passed 15th of this month becomes
                    // the 15th six months later.
                    nextCal.add(Calendar.MONTH, offset);
                }
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        case 12:
            nextCal.set(Calendar.MILLISECOND, this.startTime.get(Calendar.MILLISECOND));
            nextCal.set(Calendar.SECOND, this.startTime.get(Calendar.SECOND));
            nextCal.set(Calendar.MINUTE, this.startTime.get(Calendar.MINUTE));
            nextCal.set(Calendar.HOUR_OF_DAY, this.startTime.get(Calendar.HOUR_OF_DAY));
            nextCal.set(Calendar.DAY_OF_MONTH, this.startTime.get(Calendar.DAY_OF_MONTH));
            nextCal.set(Calendar.MONTH, this.startTime.get(Calendar.MONTH));
            if (!baseCal.before(nextCal)) {
                if (this.offset != 0) {
                    nextCal.add(Calendar.YEAR, offset);
                }
            }
            this.nextRuntime = nextCal.getTimeInMillis();
            break;
        // If computeNextRuntime has never assigned nextRuntime, it stays 0, the epoch.
        default:
            // unknown frequency: the next runtime is left unchanged
            break;
        }
    }
}

/*
 * Keeps job entries sorted by next run time. Every method is synchronized on the queue, so the
 * scheduler thread and other callers all see the same order.
 */
package tahiti.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The scheduled job entries, the next to run first. */
public class ScheduleQueue {

    /**
     * The list is re-sorted after each change, and first() relies on index 0 holding the soonest
     * entry.
     */
    private final List<JobEntry> entries = new ArrayList<JobEntry>();

    public synchronized JobEntry get(String jobID) {
        // This is a linear search. If ids are duplicated, the earliest match in sort order wins;
        // an unknown id gives null.
        for (JobEntry entry : entries) {
            if (entry.getJob().getID().equals(jobID)) {
                return entry;
            }
        }
        return null;
    }

    public synchronized void add(JobEntry entry) {
        entries.add(entry);
        Collections.sort(entries);
    }

    public synchronized void remove(String jobID) {
        // For an unknown id, get returns null, and removing null from the list changes nothing.
        entries.remove(get(jobID));
    }

    /** Put the entry back in order after its schedule changed. */
    public synchronized void updateQueue(JobEntry entry) {
        // The whole list is sorted again, because the entry's run time was changed in place.
        Collections.sort(entries);
    }

    public synchronized void batchLoad(List list) {
        // Every element must be a JobEntry, or the sort throws ClassCastException.
        entries.addAll(list);
        Collections.sort(entries);
    }

    synchronized JobEntry first() {
        return entries.isEmpty() ? null : entries.get(0);
    }

    public synchronized String toString() {
        return entries.toString();
    }
}

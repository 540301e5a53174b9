/*
 * Empty package-private class with no fields, methods or behavior of its own.
 */
package tahiti.scheduler;

class SchedulerMarker {

}

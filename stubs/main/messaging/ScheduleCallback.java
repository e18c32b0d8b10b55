// Stand-in for datatransport's TransportScheduleCallback.
package messaging;

public interface ScheduleCallback {
}

// Stand-in for datatransport's monotonic (uptime) Clock.
package util;

public final class UptimeClock {
}

// Stand-in for datatransport's wall-time Clock.
package time;

public final class WallClock {
}

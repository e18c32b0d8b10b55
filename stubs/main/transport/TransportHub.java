// Stand-in for datatransport's TransportRuntime (its name names the scheduler's logger).
package transport;

public final class TransportHub {
}

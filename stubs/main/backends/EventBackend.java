// Stand-in for datatransport's TransportBackend.
package backends;

public interface EventBackend {
}

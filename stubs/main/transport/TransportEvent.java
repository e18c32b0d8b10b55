// Stand-in for datatransport's EventInternal.
package transport;

public final class TransportEvent {
    public final String name;

    public TransportEvent(String name) {
        this.name = name;
    }
}

// Stand-in for datatransport's EventStore.
package storage;

import transport.TransportEvent;
import transport.TransportTarget;

public interface EventRepository {
    void persist(TransportTarget target, TransportEvent event);
}

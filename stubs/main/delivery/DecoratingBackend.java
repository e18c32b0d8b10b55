// Stand-in for datatransport's CCT backend (TransportBackend.decorate).
package delivery;

import backends.EventBackend;

import transport.TransportEvent;

public final class DecoratingBackend implements EventBackend {
    public TransportEvent decorate(TransportEvent event) {
        return event;
    }
}

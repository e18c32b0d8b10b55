// Stand-in for Firebase components' Deferred.DeferredHandler.
package handlers;

import inject.ValueProvider;

public class ProviderHandler {
    /** Receives the provider once it is supplied; this default waits for nothing. */
    public void handle(ValueProvider provider) {
    }
}

// Stand-in for Firebase components' OptionalProvider.
package components;

import handlers.ProviderHandler;

import inject.ValueProvider;

public final class DeferredProvider {
    public static final ValueProvider EMPTY = () -> null;
    public ValueProvider delegate = EMPTY;
    // No-op until provide() takes it.
    public ProviderHandler pendingHandler = new ProviderHandler();
}

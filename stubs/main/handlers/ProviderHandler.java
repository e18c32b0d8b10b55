// Stand-in for Firebase components' Deferred.DeferredHandler.
package handlers;

public class ProviderHandler {
}

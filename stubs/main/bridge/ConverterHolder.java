// Stand-in for androidx.webkit WebViewGlueCommunicator's lazily built WebkitToCompatConverter.
package bridge;

import shared.Delegator;

public final class ConverterHolder {
    public static final Delegator converter = new Delegator(16, ProviderFactory.factory.getWebkitToCompatConverter());
}

// Stand-in for androidx.webkit WebViewProviderAdapter.
package bridge;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class ProviderAdapter {
    public final WebViewProviderBoundaryInterface provider;

    public ProviderAdapter(WebViewProviderBoundaryInterface provider) {
        this.provider = provider;
    }
}

// Stand-in for androidx.webkit FrameworkServiceWorkerClient.
package bridge;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import shared.Delegator;

public final class ServiceWorkerClientAdapter extends ServiceWorkerClient {
    public final Delegator client;

    public ServiceWorkerClientAdapter(Delegator client) {
        this.client = client;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return client.shouldInterceptRequest(request);
    }
}

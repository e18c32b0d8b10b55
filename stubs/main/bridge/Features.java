// Stand-in for androidx.webkit WebViewFeatureInternal (the feature table).
package bridge;

import app.bridge.FeatureInfo;

public final class Features {
    public static final FeatureInfo WEB_AUTHENTICATION = new FeatureInfo("WEB_AUTHENTICATION", "WEB_AUTHENTICATION", 0);
    public static final FeatureInfo WEB_MESSAGE_LISTENER = new FeatureInfo("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_LISTENER", 0);
    public static final FeatureInfo WEB_MESSAGE_ARRAY_BUFFER = new FeatureInfo("WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_ARRAY_BUFFER", 0);
    public static final FeatureInfo PROVIDER_CACHING = new FeatureInfo("CACHE_PROVIDER", "PROVIDER_WEAKLY_REF_WEBVIEW", 0);
    public static final FeatureInfo SERVICE_WORKER_BASIC_USAGE = new FeatureInfo("SERVICE_WORKER_BASIC_USAGE", "SERVICE_WORKER_BASIC_USAGE", 24);
    public static final FeatureInfo SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST = new FeatureInfo("SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST", "SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST", 24);
}

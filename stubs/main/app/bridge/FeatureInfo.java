// Stand-in for androidx.webkit ApiFeature (one WebView feature: framework check and WebView APK check).
package app.bridge;

import android.os.Build;

import bridge.ProviderFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeatureInfo {
    public static final Set features = new HashSet();
    public final String name;
    public final String glueName;
    // 0: no framework version.
    public final int minSdk;

    public FeatureInfo(String name, String glueName, int minSdk) {
        this.name = name;
        this.glueName = glueName;
        this.minSdk = minSdk;
        features.add(this);
    }

    // Supported by the WebView APK.
    public boolean isSupported() {
        return GlueFeatures.LIST.contains(glueName);
    }

    // Supported by the framework.
    public boolean isEnabled() {
        return minSdk != 0 && Build.VERSION.SDK_INT >= minSdk;
    }

    // The WebView APK's list, read once.
    static final class GlueFeatures {
        static final List<String> LIST = Arrays.asList(ProviderFactory.factory.getFeatureList());
    }
}

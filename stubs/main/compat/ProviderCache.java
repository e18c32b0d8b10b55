// Stand-in for androidx.webkit WebViewCompat's provider-adapter cache.
package compat;

import java.util.WeakHashMap;

public final class ProviderCache {
    public static final WeakHashMap cache = new WeakHashMap();
    public static boolean enabled = true;
}

package app.ombre.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.robolectric.Robolectric;

/** Starts the app as the launcher would and talks to it as its page would. */
public final class AppRun {
    public static OmbreActivity start() {
        return start(null);
    }

    public static OmbreActivity start(Intent intent) {
        return Robolectric.buildActivity(OmbreActivity.class, intent).setup().get();
    }

    /** Posts {@code json} to "OmbreNative" from the app's origin in the main frame; returns the live list of replies. */
    public static List<String> post(OmbreActivity activity, String json) {
        List<String> replies = SupportLibReflectionUtil.postMessage(activity.webView, "OmbreNative", "https://messenger.example", true, json);
        idle();
        return replies;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String loadedUrl(OmbreActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }
}

// Stand-in for Firebase Messaging's ProxyNotificationPreferences.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsProvider {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", 0);
    }
}

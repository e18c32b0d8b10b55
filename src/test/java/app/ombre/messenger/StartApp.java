package app.ombre.messenger;

import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PushServer;

/**
 * Starts the app (README start command) with the push token server stand-in set up, as the app's push set-up
 * is on a device: -Dombre.url gives the intent's data, -Dombre.open its "open" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        FirebaseMessaging fm = FirebaseMessaging.configure(RuntimeEnvironment.getApplication(), new PushServer(null));
        String url = System.getProperty("ombre.url", "");
        String open = System.getProperty("ombre.open", "");
        Intent intent = null;
        if (!url.isEmpty() || !open.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, url.isEmpty() ? null : Uri.parse(url));
            if (!open.isEmpty()) {
                intent.putExtra("open", open);
            }
        }
        System.out.println("Loaded: " + AppRun.loadedUrl(AppRun.start(intent)));
        PushTest.drain(fm);
        System.out.println("Push token: " + RuntimeEnvironment.getApplication().getSharedPreferences("ombre", 0).getString("fcm", null));
    }
}

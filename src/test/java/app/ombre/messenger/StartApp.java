package app.ombre.messenger;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app (README start command): -Dombre.url gives the intent's data, -Dombre.open its "open" extra. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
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
    }
}

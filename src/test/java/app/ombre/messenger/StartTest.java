/*
 * Checks the URL OmbreActivity loads at start: a fixed origin with app, version and store
 * parameters, then, after #, the app key ak, the push fields and an optional open reference. It
 * also checks whether the install source leaves update job 7001 scheduled or cancels it, and how
 * intent data and the open extra reshape the URL.
 */
package app.ombre.messenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * setUp configures no push server, so the tests expect the token "none" with some error code;
     * np is 0 or 1 depending on the notification permission.
     */
    static final String TAIL = "&fcm=none&np=[01]&fcmerr=[^&]+";

    @Before
    public void setUp() {
        FirebaseMessaging.configure(RuntimeEnvironment.getApplication(), null);
    }

    static JobScheduler jobs() {
        return RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
    }

    @Test
    public void firstStartMakesKeyThatSecondStartReuses() {
        // A job is planted first so the test can see that this start cancels it.
        jobs().schedule(new android.app.job.JobInfo.Builder(7001, new android.content.ComponentName(RuntimeEnvironment.getApplication(), UpdateJobService.class)).build());
        ActivityController<OmbreActivity> run = Robolectric.buildActivity(OmbreActivity.class).setup();
        String url = AppRun.loadedUrl(run.get());
        // ak is 43 characters, the unpadded URL-safe Base64 of a 32-byte key; the same value is
        // stored in preferences and reused on the next start.
        assertTrue(url, url.matches("https://messenger\\.example/\\?app=5&v=2\\.1\\.67&store=play#ak=[A-Za-z0-9_-]{43}" + TAIL));
        String key = run.get().getSharedPreferences("ombre", 0).getString("appKey", null);
        assertTrue(url.contains("#ak=" + key + "&"));
        assertNull(jobs().getPendingJob(7001));
        run.pause().stop().destroy();
        assertTrue(AppRun.loadedUrl(AppRun.start()).contains("#ak=" + key + "&"));
    }

    @Test
    public void apkInstallAddsSourceAndSchedulesUpdateCheck() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setInstallSourceInfo("app.ombre.messenger", null, "com.example.files");
        String url = AppRun.loadedUrl(AppRun.start());
        assertTrue(url, url.startsWith("https://messenger.example/?app=5&v=2.1.67&store=play&src=apk#ak="));
        assertNotNull(jobs().getPendingJob(7001));
    }

    @Test
    public void intentUrlKeepsPathAndQueryOtherHostFallsBack() {
        // The incoming app=9 is replaced by app=5, while the path, q=1 and fragment f are kept,
        // with ak after the fragment; the open extra is URL-encoded.
        Intent deep = new Intent(Intent.ACTION_VIEW, Uri.parse("https://messenger.example/c/x?q=1&app=9#f")).putExtra("open", "c:abc");
        OmbreActivity activity = AppRun.start(deep);
        String url = AppRun.loadedUrl(activity);
        assertTrue(url, url.matches("https://messenger\\.example/c/x\\?q=1&app=5&v=2\\.1\\.67&store=play#f&ak=[A-Za-z0-9_-]{43}" + TAIL + "&open=c%3Aabc"));
        // On another host the URL falls back to the root, dropping both the query and the open
        // extra.
        url = AppRun.loadedUrl(AppRun.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/c/x?q=1")).putExtra("open", "bad ref")));
        assertTrue(url, url.startsWith("https://messenger.example/?app=5&") && !url.contains("q=1") && !url.contains("open="));
        activity.webView.loadUrl("about:blank");
        // An intent without open leaves the page as it is; one with open reloads the root carrying
        // it.
        activity.onNewIntent(new Intent());
        assertEquals("about:blank", AppRun.loadedUrl(activity));
        activity.onNewIntent(new Intent().putExtra("open", "g:grp"));
        assertTrue(AppRun.loadedUrl(activity).matches("https://messenger\\.example/\\?app=5&.*&open=g%3Agrp"));
    }
}

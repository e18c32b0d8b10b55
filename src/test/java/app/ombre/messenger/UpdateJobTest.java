/*
 * Runs UpdateJobService against MessengerServer, which serves /app.apk.json, and checks when an
 * update notification is posted. AppRun.start schedules the daily job for an F-Droid install and
 * cancels it for Google Play. The job posts only for a version newer than 2.1.67, only once per
 * version, and only while notifications are enabled.
 */
package app.ombre.messenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MessengerServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    Application app;
    SharedPreferences prefs;
    NotificationManager nm;

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("ombre", 0);
        nm = app.getSystemService(NotificationManager.class);
        MessengerServer.reset();
    }

    // Runs the job as the system would and waits until it reports jobFinished.
    void runJob(String body) throws Exception {
        if (body != null) MessengerServer.respond("/app.apk.json", 200, body, "Content-Type", "application/json");
        UpdateJobService s = Robolectric.buildService(UpdateJobService.class).create().get();
        // onStartJob returning true means the work continues in the background, so the loop polls
        // every 10 ms for jobFinished and fails after 10 seconds.
        assertTrue(s.onStartJob(null));
        for (long end = System.currentTimeMillis() + 10000; !shadowOf(s).getIsJobFinished(); Thread.sleep(10))
            assertTrue("jobFinished not called for " + body, System.currentTimeMillis() < end);
    }

    @Test public void dailyJobOutsideStoreNotifiesNewVersion() throws Exception {
        JobScheduler js = app.getSystemService(JobScheduler.class);
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "org.fdroid.fdroid", "org.fdroid.fdroid");
        AppRun.start();
        JobInfo job = js.getPendingJob(7001);
        assertEquals(UpdateJobService.class.getName(), job.getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertTrue(job.isPersisted());
        // 86400000 ms is 24 hours.
        assertEquals(86400000L, job.getIntervalMillis());

        runJob("{\"version\":\"2.2.0\"}");
        Notification n = shadowOf(nm).getNotification("ombre-update", 2);
        assertEquals("updates", n.getChannelId());
        assertEquals("Mise à jour disponible : 2.2.0", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent view = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://messenger.example/telecharger/", view.getDataString());
        // The shown version is remembered in updateShown, so the second run with 2.2.0 posts
        // nothing after cancelAll.
        assertEquals("2.2.0", prefs.getString("updateShown", null));
        nm.cancelAll();
        runJob("{\"version\":\"2.2.0\"}");
        assertEquals(0, shadowOf(nm).size());

        // Switching the install source to Google Play and starting again cancels the job.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        AppRun.start();
        assertNull(js.getPendingJob(7001));
    }

    @Test public void versionBranchesPostNothing() throws Exception {
        // Older, equal, non-numeric and missing versions must each finish the job without a
        // notification.
        for (String body : new String[] {"{\"version\":\"2.1.5\"}", "{\"version\":\"2.1.67\"}", "{\"version\":\"x\"}", "{}"}) runJob(body);
        System.clearProperty("ombre.messenger.port");
        // With the port property cleared and no response set, the job still has to call
        // jobFinished.
        runJob(null);
        // With notifications disabled, even a newer version posts nothing and is not recorded as
        // shown.
        shadowOf(nm).setNotificationsEnabled(false);
        runJob("{\"version\":\"2.2.0\"}");
        assertEquals(0, shadowOf(nm).size());
        assertNull(prefs.getString("updateShown", null));
    }
}

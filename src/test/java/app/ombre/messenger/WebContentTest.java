/*
 * Exercises the WebView clients that OmbreActivity installs: request interception that serves
 * bundled assets, navigation rules for links and deep links, the file chooser, microphone
 * permission and back handling. setUp starts the app and keeps its WebViewClient and
 * WebChromeClient, which the tests call directly with hand-built requests and parameters.
 * Permission and chooser results come back through the ShadowActivity, so each test drives both
 * the request and the reply.
 */
package app.ombre.messenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.ServiceWorkerController;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shadows.ShadowServiceWorkerController;

@RunWith(RobolectricTestRunner.class)
public class WebContentTest {
    OmbreActivity activity;
    ShadowActivity shadow;
    WebViewClient client;
    WebChromeClient chrome;

    @Before
    public void setUp() {
        activity = AppRun.start();
        shadow = shadowOf(activity);
        client = shadowOf(activity.webView).getWebViewClient();
        chrome = shadowOf(activity.webView).getWebChromeClient();
    }

    /**
     * Only the URL, method and main-frame flag vary; headers are empty, and the request always
     * reports a user gesture and no redirect.
     */
    static WebResourceRequest req(String method, String url, boolean main) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return main; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    static String body(WebResourceResponse r) throws Exception {
        try (InputStream in = r.getData()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * true means the app took the navigation over itself; false lets the WebView load the URL.
     */
    boolean go(String url, boolean main) {
        return client.shouldOverrideUrlLoading(activity.webView, req("GET", url, main));
    }

    @Test
    public void assetsServedToPageAndServiceWorkers() throws Exception {
        // The root is served from bundled assets with security headers, including a CSP that
        // starts from default-src 'none'.
        WebResourceResponse page = client.shouldInterceptRequest(activity.webView, req("GET", "https://messenger.example/", true));
        assertEquals("text/html", page.getMimeType());
        assertEquals("utf-8", page.getEncoding());
        assertTrue(body(page).contains("Ombre"));
        Map<String, String> h = page.getResponseHeaders();
        assertTrue(h.get("Content-Security-Policy").contains("default-src 'none'"));
        assertEquals("nosniff", h.get("X-Content-Type-Options"));
        assertEquals("no-referrer", h.get("Referrer-Policy"));
        assertEquals("no-cache", h.get("Cache-Control"));
        // For a store install, the version file is answered locally with the app's own version.
        assertEquals("{\"version\":\"2.1.67\"}", body(client.shouldInterceptRequest(activity.webView, req("GET", "https://messenger.example/ombre.apk.json", true))));
        // A missing file, a path with .. and another host are not intercepted; null leaves the
        // request to the WebView.
        for (String url : new String[] {"https://messenger.example/none.js", "https://messenger.example/../www/index.html", "https://other.example/"}) {
            assertNull(url, client.shouldInterceptRequest(activity.webView, req("GET", url, true)));
        }
        assertNull(client.shouldInterceptRequest(activity.webView, req("POST", "https://messenger.example/", true)));
        // The service worker client is read from the shadow controller, where the activity
        // registered it, and it applies the same method and path rules.
        android.webkit.ServiceWorkerClient worker = ((ShadowServiceWorkerController.Controller) ServiceWorkerController.getInstance()).client;
        assertTrue(body(worker.shouldInterceptRequest(req("GET", "https://messenger.example/index.html", false))).contains("Ombre"));
        assertNull(worker.shouldInterceptRequest(req("POST", "https://messenger.example/", false)));
        assertNull(worker.shouldInterceptRequest(req("GET", "https://messenger.example/a/../b", false)));
        // For an APK install, the version file is not intercepted.
        shadowOf(activity.getPackageManager()).setInstallSourceInfo("app.ombre.messenger", null, "com.example.files");
        OmbreActivity apk = AppRun.start();
        assertNull(shadowOf(apk.webView).getWebViewClient().shouldInterceptRequest(apk.webView, req("GET", "https://messenger.example/ombre.apk.json", true)));
    }

    @Test
    public void navigationDeepLinksAndRendererGone() {
        // Same-host main-frame links and a subframe on another host stay in the WebView and start
        // nothing.
        assertFalse(go("https://messenger.example/x", true));
        assertFalse(go("https://other.example/frame", false));
        assertNull(shadow.getNextStartedActivity());
        // A main-frame link to another host is handed to an external ACTION_VIEW.
        assertTrue(go("https://other.example/", true));
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://other.example/", view.getDataString());
        assertTrue(go("ombre://notifications", true));
        Intent settings = shadow.getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("app.ombre.messenger", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertTrue(go("intent://notifications#Intent;scheme=ombre;end", true));
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadow.getNextStartedActivity().getAction());
        // An intent: URL with the ombre scheme opens the same settings, while one with https is
        // consumed with nothing started.
        assertTrue(go("intent://other.example/#Intent;scheme=https;end", true));
        assertNull(shadow.getNextStartedActivity());
        assertTrue(go("intent://push#Intent;scheme=ombre;end", true));
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {"android.permission.POST_NOTIFICATIONS"}, shadow.getLastRequestedPermission().requestedPermissions);
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, and
        // the app shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(go("https://other.example/", true));
        assertEquals("Aucune application pour ouvrir ce lien", ShadowToast.getTextOfLatestToast());
        // Returning true after the renderer dies marks it as handled; after the main looper runs,
        // the activity has been destroyed.
        assertTrue(client.onRenderProcessGone(activity.webView, null));
        AppRun.idle();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void fileChooserHandsPickedUrisToPage() {
        // Registers pdf so that the chooser can turn the .PDF extension into a MIME type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        List<Uri[]> got = new ArrayList<>();
        List<Uri[]> first = new ArrayList<>();
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            // One comma-separated entry mixing an upper-case extension and a MIME type; the
            // chooser must split, trim and map it to application/pdf and image/png.
            public String[] getAcceptTypes() { return new String[] {".PDF, image/png"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        // Opening a second chooser while the first is pending completes the first callback with
        // null, so it is not left hanging.
        assertTrue(chrome.onShowFileChooser(activity.webView, first::add, params));
        assertTrue(chrome.onShowFileChooser(activity.webView, got::add, params));
        assertEquals(1, first.size());
        assertNull(first.get(0));
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertArrayEquals(new String[] {"application/pdf", "image/png"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://a/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://a/2")));
        Intent data = new Intent();
        data.setClipData(clip);
        // Multiple picks arrive in the ClipData and are passed to the page in order.
        shadow.receiveResult(pick, Activity.RESULT_OK, data);
        assertEquals(Arrays.asList(Uri.parse("content://a/1"), Uri.parse("content://a/2")), Arrays.asList(got.get(0)));
        chrome.onShowFileChooser(activity.webView, got::add, params);
        // Cancelling hands the page null.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, got.size());
        assertNull(got.get(1));
    }

    /**
     * Fake permission request that records the WebView's decision as "grant <resource>" or "deny".
     */
    static final class Mic extends PermissionRequest {
        final String origin;
        final String[] res;
        String answer;

        Mic(String origin, String res) {
            this.origin = origin;
            this.res = new String[] {res};
        }

        public Uri getOrigin() { return Uri.parse(origin); }
        public String[] getResources() { return res; }
        public void grant(String[] r) { answer = "grant " + r[0]; }
        public void deny() { answer = "deny"; }
    }

    Mic ask(String origin, String res) {
        Mic m = new Mic(origin, res);
        chrome.onPermissionRequest(m);
        return m;
    }

    /**
     * Replays the system's reply to requestPermissions with request code 2 for RECORD_AUDIO; 0 is
     * PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
     */
    void answer(int result) {
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:", 2, -1, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {"android.permission.RECORD_AUDIO"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
    }

    @Test
    public void microphoneFollowsRecordAudioPermission() {
        String audio = PermissionRequest.RESOURCE_AUDIO_CAPTURE;
        // Audio from the app's origin, while RECORD_AUDIO is not held, gets no answer yet; the
        // request waits until the permission result arrives.
        Mic asked = ask("https://messenger.example", audio);
        assertNull(asked.answer);
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {"android.permission.RECORD_AUDIO"}, shadow.getLastRequestedPermission().requestedPermissions);
        answer(-1);
        assertEquals("deny", asked.answer);
        asked = ask("https://messenger.example", audio);
        answer(0);
        assertEquals("grant " + audio, asked.answer);
        // Video capture and other origins are denied at once; once RECORD_AUDIO is held, audio is
        // granted without asking.
        assertEquals("deny", ask("https://messenger.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE).answer);
        assertEquals("deny", ask("https://other.example", audio).answer);
        shadow.grantPermissions("android.permission.RECORD_AUDIO");
        assertEquals("grant " + audio, ask("https://messenger.example", audio).answer);
    }

    @Test
    public void backAsksPageThenMovesTaskBack() {
        // Back first asks the page through JavaScript; a "true" reply means the page handled it,
        // so the task stays and the activity does not finish.
        activity.onBackPressed();
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("ombre-back"));
        shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertFalse(shadow.isTaskMovedToBack());
        assertFalse(activity.isFinishing());
        // A "false" or null reply moves the task to the back; a fresh activity per case keeps the
        // callbacks apart.
        for (String answer : new String[] {"false", null}) {
            OmbreActivity other = AppRun.start();
            other.onBackPressed();
            shadowOf(other.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
            assertTrue(shadowOf(other).isTaskMovedToBack());
        }
    }
}

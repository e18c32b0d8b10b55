/*
 * Drives push handling end to end in Robolectric. In the first two tests, JSON is sealed with
 * AES-GCM as a sender would seal it, handed to OmbrePushService as a RECEIVE intent, and the
 * posted notification is read back by tag with id 1. setUp stores a fresh random app key in the
 * "ombre" preferences and derives dk from it, so wrappers sealed with dk can be opened by the
 * service. The last two tests run OmbreActivity's push deep link against a PushServer and check
 * the token or error that reaches the page URL.
 */
package app.ombre.messenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessaging;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    Application app;
    SharedPreferences prefs;
    NotificationManager nm;
    /**
     * Wrapper key derived in setUp from the stored app key; every "w" extra in the first two tests
     * is sealed with it.
     */
    byte[] dk;

    @Before public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("ombre", 0);
        nm = app.getSystemService(NotificationManager.class);
        FirebaseMessaging.configure(app, null);
        byte[] appKey = new byte[32];
        new SecureRandom().nextBytes(appKey);
        // commit writes synchronously, so the key is in place before any service started later in
        // the test reads it.
        prefs.edit().putString("appKey", b64(appKey)).commit();
        dk = OmbrePushService.deriveSubkey(appKey, new byte[32], "ombre-notif-dk");
    }

    /**
     * Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING, so a 32-byte key becomes 43 characters from
     * [A-Za-z0-9_-] with no trailing '='.
     */
    static String b64(byte[] b) { return Base64.encodeToString(b, 11); }

    /**
     * Output is the 12-byte random IV followed by ciphertext and the 16-byte GCM tag; for example,
     * a 5-byte text gives 12 + 5 + 16 = 33 bytes.
     */
    static byte[] seal(byte[] key, String text) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] ct = c.doFinal(text.getBytes("UTF-8")), out = Arrays.copyOf(iv, 12 + ct.length);
        System.arraycopy(ct, 0, out, 12, ct.length);
        return out;
    }

    // Seals data with a group key (type g) and the wrapper with the key derived from the app key, then delivers it.
    void group(String data, JSONObject wrapper) throws Exception {
        byte[] gk = new byte[32];
        new SecureRandom().nextBytes(gk);
        // The group key travels inside the wrapper as s, so only a holder of dk can recover it and
        // then open c.
        receive(b64(seal(gk, data)), b64(seal(dk, wrapper.put("t", "g").put("s", b64(gk)).toString())));
    }

    void receive(String c, String w) {
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("c", c).putExtra("w", w).putExtra("from", "x");
        Robolectric.buildService(OmbrePushService.class, i).create().startCommand(0, 1);
    }

    Notification note(String tag) { return shadowOf(nm).getNotification(tag, 1); }

    static String text(Notification n, String key) { return n.extras.getCharSequence(key).toString(); }

    @Test public void messagePostsNotificationThatOpensConversation() throws Exception {
        group("{\"k\":\"msg\",\"n\":\"Alice\",\"o\":\"c:abc123\"}", new JSONObject());
        Notification n = note("c:abc123");
        assertEquals("messages", n.getChannelId());
        assertEquals("Alice", text(n, Notification.EXTRA_TITLE));
        assertEquals("Nouveau message", text(n, Notification.EXTRA_TEXT));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(OmbreActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c:abc123", open.getStringExtra("open"));
        // A second message for the same conversation replaces the notification under the same tag,
        // and the text gains a count, here (2).
        group("{\"k\":\"msg\",\"n\":\"Alice\",\"o\":\"c:abc123\"}", new JSONObject());
        assertEquals("Nouveau message (2)", text(note("c:abc123"), Notification.EXTRA_TEXT));
        // A NEW_TOKEN intent must store its token extra under "fcm".
        Robolectric.buildService(OmbrePushService.class, new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1")).create().startCommand(0, 2);
        assertEquals("t1", prefs.getString("fcm", null));
        // The update notification, with its own tag and id 2, must survive the app start while the
        // message notification is cleared, leaving exactly one.
        nm.notify("ombre-update", 2, new Notification.Builder(app, "updates").setSmallIcon(R.drawable.ic_notification_icon).build());
        AppRun.start();
        assertEquals(1, shadowOf(nm).size());
        assertNotNull(shadowOf(nm).getNotification("ombre-update", 2));
    }

    @Test public void decryptionBranches() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair card = g.generateKeyPair(), eph = g.generateKeyPair();
        // The 91-byte X.509 encoding of a P-256 public key ends with the 65-byte uncompressed
        // point, so bytes 26 to 91 are that point, sent raw in front of the body.
        byte[] epk = Arrays.copyOfRange(eph.getPublic().getEncoded(), 26, 91);
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(eph.getPrivate());
        ka.doPhase(card.getPublic(), true);
        // Sender side of a contact card: ECDH of the ephemeral private key with the card public
        // key, then deriveSubkey with the raw ephemeral point as salt.
        byte[] body = seal(OmbrePushService.deriveSubkey(ka.generateSecret(), epk, "ombre-card"), "{\"k\":\"hello\",\"n\":\"Carol\",\"o\":\"c:carol1\"}");
        byte[] sealed = Arrays.copyOf(epk, 65 + body.length);
        System.arraycopy(body, 0, sealed, 65, body.length);
        // Type p carries the card's PKCS#8 private key in the wrapper in place of a group key.
        receive(b64(sealed), b64(seal(dk, new JSONObject().put("t", "p").put("s", b64(card.getPrivate().getEncoded())).toString())));
        assertEquals("Nouvelle demande de contact : Carol", text(note("c:carol1"), Notification.EXTRA_TEXT));

        group("{\"k\":\"gmsg\",\"n\":\"Bob\",\"g\":\"Amis\",\"o\":\"g:amis\"}", new JSONObject());
        assertEquals("Amis", text(note("g:amis"), Notification.EXTRA_TITLE));
        assertEquals("Bob : nouveau message", text(note("g:amis"), Notification.EXTRA_TEXT));
        group("{\"k\":\"ostat\",\"g\":\"Boutique Zoé\",\"s\":\"Expédiée\",\"o\":\"b:ord1\"}", new JSONObject());
        assertEquals("Boutique Zoé", text(note("b:ord1"), Notification.EXTRA_TITLE));
        assertEquals("Expédiée", text(note("b:ord1"), Notification.EXTRA_TEXT));
        // Wrapper fields g and o override the payload: the message for c:bob1 is posted under
        // g:fam1, with the group as title and the sender in the text.
        group("{\"k\":\"msg\",\"n\":\"Bob\",\"o\":\"c:bob1\"}", new JSONObject().put("g", "Famille").put("o", "g:fam1"));
        assertEquals("Famille", text(note("g:fam1"), Notification.EXTRA_TITLE));
        assertEquals("Message de Bob", text(note("g:fam1"), Notification.EXTRA_TEXT));

        // Muted references are listed as the first 6 bytes of SHA-256 of the reference, Base64
        // encoded to 8 characters; a match moves the notification to the quiet channel.
        String muted = b64(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest("c:mute1".getBytes("UTF-8")), 6));
        group("{\"k\":\"msg\",\"n\":\"Dan\",\"o\":\"c:mute1\"}", new JSONObject().put("m", new org.json.JSONArray().put(muted)));
        assertEquals("quiet", note("c:mute1").getChannelId());

        // Payloads that fail authentication still give a generic notification under tag "ombre"
        // instead of being dropped.
        receive(b64(new byte[40]), b64(new byte[40]));
        assertEquals("Ombre", text(note("ombre"), Notification.EXTRA_TITLE));
        assertEquals("Nouveau message", text(note("ombre"), Notification.EXTRA_TEXT));
    }

    // Lets the token worker finish, then runs what it posted to the main thread.
    static void drain(FirebaseMessaging fm) throws Exception {
        fm.initExecutor.submit(() -> { }).get();
        AppRun.idle();
    }

    @Test public void pushLinkHandsTokenToPage() throws Exception {
        PushServer server = new PushServer(null);
        FirebaseMessaging fm = FirebaseMessaging.configure(app, server);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        OmbreActivity a = AppRun.start();
        drain(fm);
        // Loading about:blank first means loadedUrl only changes if the deep link reloads the
        // page.
        a.webView.loadUrl("about:blank");
        OmbreActivity.handleDeepLink(a, Uri.parse("ombre://push"));
        drain(fm);
        assertEquals(server.lastToken, prefs.getString("fcm", null));
        // With POST_NOTIFICATIONS granted, the page receives the server's token and np=1.
        assertTrue(AppRun.loadedUrl(a), AppRun.loadedUrl(a).endsWith("&fcm=" + server.lastToken + "&np=1"));
    }

    @Test public void failingPushServerReachesPage() throws Exception {
        FirebaseMessaging fm = FirebaseMessaging.configure(app, new PushServer("SERVICE_NOT_AVAILABLE"));
        OmbreActivity a = AppRun.start();
        drain(fm);
        a.webView.loadUrl("about:blank");
        OmbreActivity.handleDeepLink(a, Uri.parse("ombre://push"));
        // Without the permission, the deep link requests it with code 1; the reply -1 is
        // PERMISSION_DENIED.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(1, new String[] {"android.permission.POST_NOTIFICATIONS"}, new int[] {-1});
        drain(fm);
        // A failed token request stores "none" as the token and keeps the error code, and both
        // reach the page; np may be 0 or 1 here.
        assertEquals("none", prefs.getString("fcm", null));
        assertEquals("SERVICE_NOT_AVAILABLE", prefs.getString("fcmErr", null));
        assertTrue(AppRun.loadedUrl(a), AppRun.loadedUrl(a).matches(".*&fcm=none&np=[01]&fcmerr=SERVICE_NOT_AVAILABLE"));
    }
}

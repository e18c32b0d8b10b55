// Stand-in for androidx.core FingerprintManagerCompat's framework callback wrapper.
package auth;

import android.hardware.fingerprint.FingerprintManager;

import app.bridge.WebBridge;

public final class AuthCallback extends FingerprintManager.AuthenticationCallback {
    public final WebBridge bridge;

    public AuthCallback(WebBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onAuthenticationError(int code, CharSequence msg) {
        bridge.onAuthenticationError(code, msg);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        bridge.onAuthenticationSucceeded(result);
    }
}

package compat;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

public final class KeyGenApi30 {
    // Every use of the key needs a fresh strong-biometric authentication.
    public static void configure(KeyGenParameterSpec.Builder b) {
        b.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
    }
}

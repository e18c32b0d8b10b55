// Stand-in for androidx.biometric CryptoObjectUtils.Api28Impl.
package androidx.biometric;

import android.hardware.biometrics.BiometricPrompt;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class c0_2 {
    public static BiometricPrompt.CryptoObject a(Signature s) {
        return new BiometricPrompt.CryptoObject(s);
    }

    public static BiometricPrompt.CryptoObject b(Cipher c) {
        return new BiometricPrompt.CryptoObject(c);
    }

    public static BiometricPrompt.CryptoObject c(Mac m) {
        return new BiometricPrompt.CryptoObject(m);
    }
}

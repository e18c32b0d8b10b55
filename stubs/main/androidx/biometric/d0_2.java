// Stand-in for androidx.biometric CryptoObjectUtils.Api30Impl.
package androidx.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.IdentityCredential;

public final class d0_2 {
    public static BiometricPrompt.CryptoObject a(IdentityCredential c) {
        return new BiometricPrompt.CryptoObject(c);
    }
}

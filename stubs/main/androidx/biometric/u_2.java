// Stand-in for androidx.biometric BiometricPrompt.AuthenticationResult.
package androidx.biometric;

import crypto.CryptoHolder;

public final class u_2 {
    public final CryptoHolder a;

    public u_2(CryptoHolder a, int type) {
        this.a = a;
    }
}

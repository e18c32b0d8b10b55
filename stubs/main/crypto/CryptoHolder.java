// Stand-in for androidx.biometric BiometricPrompt.CryptoObject.
package crypto;

import javax.crypto.Mac;

public final class CryptoHolder {
    public Object cipher, signature, mac, identityCredential;

    public CryptoHolder(Mac mac) {
        this.mac = mac;
    }
}

// Stand-in for androidx.biometric AuthenticatorUtils.
package auth;

public final class AuthenticatorFlags {
    public static boolean allowsDeviceCredential(int authenticators) {
        return (authenticators & 0x8000) != 0;
    }
}

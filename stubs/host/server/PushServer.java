// Stand-in for the FCM registration server: mints a fresh token per request, or fails with the given error.
package server;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

import messaging.TokenSource;

public final class PushServer implements TokenSource {
    // Null: the server mints tokens.
    public final String error;
    public String lastToken;

    public PushServer(String error) {
        this.error = error;
    }

    @Override
    public Object fetch() throws IOException {
        if (error != null) {
            throw new IOException(error);
        }
        byte[] id = new byte[33];
        new SecureRandom().nextBytes(id);
        lastToken = Base64.getUrlEncoder().withoutPadding().encodeToString(id);
        return lastToken;
    }
}

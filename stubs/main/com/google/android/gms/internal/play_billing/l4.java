// Stand-in for Play Billing's shaded CallbackToFutureAdapter.SafeFuture.
package com.google.android.gms.internal.play_billing;

public final class l4 {
    public final k4 d = new k4();

    public l4(j4 completer) {
    }
}

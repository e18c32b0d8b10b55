// Stand-in for Play Billing's shaded AbstractFuture.Failure (a future's failed value).
package com.google.android.gms.internal.play_billing;

public final class j2_2 {
    public final Throwable exception;

    public j2_2(Throwable exception) {
        this.exception = exception;
    }
}

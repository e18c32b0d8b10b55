// Stand-in for Play Billing's shaded CallbackToFutureAdapter.Completer.
package com.google.android.gms.internal.play_billing;

public final class j4 {
    public Object a;
    public l4 b;
    public m4 c;
}

// Stand-in for Play Billing's shaded Guava empty ImmutableList.
package com.google.android.gms.internal.play_billing;

public final class r_2 extends t_2 {
    r_2() {
        super(new Object[0]);
    }
}

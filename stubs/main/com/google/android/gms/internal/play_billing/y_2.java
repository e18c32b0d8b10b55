// Stand-in for Play Billing's BillingResult constants.
package com.google.android.gms.internal.play_billing;

import billing.BillingOutcome;

public final class y_2 {
    public static final BillingOutcome g = new BillingOutcome(-1, "Service disconnected.");
}

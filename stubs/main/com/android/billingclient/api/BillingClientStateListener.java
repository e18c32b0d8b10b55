// Stand-in for Play Billing's BillingClientStateListener.
package com.android.billingclient.api;

import billing.BillingOutcome;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingOutcome r);

    void onBillingServiceDisconnected();
}

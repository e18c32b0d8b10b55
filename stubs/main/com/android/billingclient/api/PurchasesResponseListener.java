// Stand-in for Play Billing's PurchasesResponseListener.
package com.android.billingclient.api;

import billing.BillingOutcome;

import java.util.List;

public interface PurchasesResponseListener {
    void onResult(BillingOutcome r, List<Purchase> purchases);
}

// Stand-in for Play Billing's PurchasesUpdatedListener.
package com.android.billingclient.api;

import billing.BillingOutcome;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingOutcome r, List<Purchase> purchases);
}

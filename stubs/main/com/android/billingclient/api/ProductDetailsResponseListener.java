// Stand-in for Play Billing's ProductDetailsResponseListener.
package com.android.billingclient.api;

import billing.BillingOutcome;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingOutcome r, s0.j_2 details);
}

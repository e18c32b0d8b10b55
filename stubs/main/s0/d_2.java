// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.
package s0;

import androidx.biometric.v_2;

import store.ProductInfo;

public final class d_2 {
    public final ProductInfo a;

    public d_2(v_2 builder) {
        a = (ProductInfo) builder.e;
    }
}

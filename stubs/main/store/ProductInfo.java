// Stand-in for Play Billing's ProductDetails (com.android.billingclient.api.ProductDetails).
package store;

import billing.PriceInfo;

import org.json.JSONObject;

public final class ProductInfo {
    public final String title;
    public final PriceInfo priceInfo;
    public final JSONObject json;

    public ProductInfo(String title, PriceInfo priceInfo, JSONObject json) {
        this.title = title;
        this.priceInfo = priceInfo;
        this.json = json;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }
}

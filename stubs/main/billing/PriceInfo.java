// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails.
package billing;

public final class PriceInfo {
    public final String currencyCode;
    public final long amountMicros;
    public final String offerToken;

    public PriceInfo(String currencyCode, long amountMicros, String offerToken) {
        this.currencyCode = currencyCode;
        this.amountMicros = amountMicros;
        this.offerToken = offerToken;
    }
}

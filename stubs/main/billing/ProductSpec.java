// Stand-in for Play Billing's QueryProductDetailsParams.Product (its id and type were inlined by the callers).
package billing;

public final class ProductSpec {
}

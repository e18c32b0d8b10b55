// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (empty: no subscription is replaced).
package l1;

public final class f_2 {
}

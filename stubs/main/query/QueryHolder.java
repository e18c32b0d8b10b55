// Stand-in for Play Billing's QueryProductDetailsParams.Builder.
package query;

import com.google.android.gms.internal.play_billing.t_2;

public final class QueryHolder {
    public t_2 products;

    public QueryHolder(int kind, boolean unused) {
    }
}

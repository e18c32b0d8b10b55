// Stand-in for Play Billing's background query of owned in-app purchases (queryPurchasesAsync).
package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryTask implements Callable<Object> {
    public final PurchasesResponseListener listener;

    public QueryTask(BillingConnection connection, PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        List<Purchase> owned = BillingConnection.owned();
        listener.onResult(new BillingOutcome(0, ""), owned == null ? Collections.emptyList() : owned);
        return null;
    }
}

// Stand-in for Play Billing's shaded AbstractResolvableFuture.AtomicHelper (compare-and-set of a future's value).
package futures;

import com.google.android.gms.internal.play_billing.k4;

public interface EventHandler {
    boolean dispatch(k4 future, Object expect, Object update);
}

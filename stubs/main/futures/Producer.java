// Stand-in for Play Billing's shaded CallbackToFutureAdapter.Resolver.
package futures;

import com.google.android.gms.internal.play_billing.j4;

public interface Producer {
    Object build(j4 completer) throws Exception;
}

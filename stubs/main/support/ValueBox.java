// Stand-in for a merged holder class: CallbackToFutureAdapter.Completer (value = its future), AccountIdentifiers (kind 18).
package support;

import concurrent.Failure;
import concurrent.FutureBase;
import concurrent.ResultFuture;

public final class ValueBox {
    public Object value;

    public ValueBox(int kind, Object value) {
        this.value = value;
    }

    /** Fails the future, unless a result came first. */
    public void setException(Exception e) {
        ResultFuture future = (ResultFuture) value;
        if (FutureBase.VALUE_UPDATER.casValue(future, null, new Failure(e))) {
            FutureBase.complete(future);
        }
    }
}

// Stand-in for androidx.concurrent's AbstractResolvableFuture (value slot, sentinels, completion).
package concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class FutureBase {
    // Stored for a null result, since null means "not set yet".
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper VALUE_UPDATER = new AtomicHelper();
    public volatile Object value;

    /** Wakes the threads waiting in get(). */
    public static void complete(FutureBase future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class AtomicHelper {
        final AtomicReferenceFieldUpdater<FutureBase, Object> updater = AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value");

        public boolean casValue(FutureBase future, Object expect, Object update) {
            return updater.compareAndSet(future, expect, update);
        }
    }
}

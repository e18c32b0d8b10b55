// Stand-in for Play Billing's shaded AbstractResolvableFuture (value set once by compare-and-set).
package com.google.android.gms.internal.play_billing;

import futures.EventHandler;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class i4 {
    private static final AtomicReferenceFieldUpdater<i4, Object> VALUE = AtomicReferenceFieldUpdater.newUpdater(i4.class, Object.class, "value");
    public static final EventHandler h = (future, expect, update) -> VALUE.compareAndSet(future, expect, update);
    public volatile Object value;

    /** Completes f: wakes the threads waiting on it. */
    public static void c(i4 f) {
        synchronized (f) {
            f.notifyAll();
        }
    }
}

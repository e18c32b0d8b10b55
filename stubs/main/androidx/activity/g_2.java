// Stand-in for androidx ComponentActivity's back-invoked LifecycleEventObserver (androidx.activity).
package androidx.activity;

import androidx.lifecycle.h_2;

import java.util.function.Consumer;

/** The manifest does not opt in to platform back-invoked callbacks, so back reaches h0_2 through onBackPressed(). */
public final class g_2 implements Consumer<h_2> {
    public g_2(h0_2 dispatcher, ComponentActivity activity) {
    }

    @Override
    public void accept(h_2 event) {
    }
}

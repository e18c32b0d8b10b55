// Stand-in for androidx FragmentActivity.HostCallbacks (androidx.fragment.app.FragmentHostCallback).
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public final class w_2 {
    public final l0_2 h = new l0_2();
    public final ComponentActivity i;

    public w_2(ComponentActivity activity) {
        i = activity;
    }
}

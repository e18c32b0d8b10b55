// Stand-in for androidx BackStackRecord (androidx.fragment.app.BackStackRecord), add operations only.
package androidx.fragment.app;

import java.util.ArrayList;

public final class a_2 {
    public final l0_2 manager;
    final ArrayList<u_2> adds = new ArrayList<>();

    public a_2(l0_2 manager) {
        this.manager = manager;
    }

    public a_2 f(int containerId, u_2 fragment, String tag) {
        fragment.tag = tag;
        adds.add(fragment);
        return this;
    }

    /** Commits (allowing state loss): queued on the manager until it executes its pending actions. */
    public int e(boolean allowStateLoss, boolean now) {
        manager.pending.add(this);
        return -1;
    }
}

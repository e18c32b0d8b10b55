// Stand-in for androidx ViewCompat's per-view state map (androidx.core.view.ViewCompat).
package views;

import java.util.WeakHashMap;

public final class ViewState {
    public static final WeakHashMap views = new WeakHashMap();
}

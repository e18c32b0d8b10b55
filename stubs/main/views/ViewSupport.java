// Stand-in for androidx ViewCompat.setOnApplyWindowInsetsListener (androidx.core.view.ViewCompat).
package views;

import android.view.View;

public final class ViewSupport {
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}

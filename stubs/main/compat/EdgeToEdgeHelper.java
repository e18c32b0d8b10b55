// Stand-in for androidx.core's WindowCompat Api30Impl/Api35Impl setDecorFitsSystemWindows(window, false).
package compat;

import android.view.View;
import android.view.Window;

public final class EdgeToEdgeHelper {
    public static void enableEdgeToEdge35(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void enableEdgeToEdge30(Window window) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setDecorFitsSystemWindows(false);
    }
}

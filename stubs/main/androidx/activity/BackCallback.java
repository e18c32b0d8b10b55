// Stand-in for androidx OnBackPressedCallback (androidx.activity.OnBackPressedCallback).
package androidx.activity;

public abstract class BackCallback {
    public abstract void handleOnBackPressed();
}

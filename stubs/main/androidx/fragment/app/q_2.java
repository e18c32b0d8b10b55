// Stand-in for androidx DialogFragment (androidx.fragment.app.DialogFragment).
package androidx.fragment.app;

public class q_2 extends u_2 {
    /** Shows its content as a dialog (mShowsDialog). */
    public boolean d0 = true;
}

// Stand-in for androidx.biometric FingerprintDialogFragment (API < 28 only; the fields its state observer reads).
package androidx.biometric;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import ui.DelayedTask;

public class g0_2 extends androidx.fragment.app.u_2 {
    public final Handler m0 = new Handler(Looper.getMainLooper());
    public DelayedTask n0;
    public z_2 o0;
    // Help text colours: p0 error, q0 normal.
    public int p0, q0;
    public ImageView r0;
    public TextView s0;
}

// Stand-in for Play Billing's BillingFlowParams.
package s0;

import com.google.android.gms.internal.play_billing.t_2;

import java.util.ArrayList;

public final class e_2 {
    public boolean a;
    public l1.f_2 b;
    public t_2 c;
    public ArrayList d;
}

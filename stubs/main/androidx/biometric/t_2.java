// Stand-in for androidx.biometric BiometricManager.DefaultInjector.
package androidx.biometric;

import android.content.Context;

public final class t_2 {
    public final Context a;

    public t_2(Context a) {
        this.a = a;
    }
}

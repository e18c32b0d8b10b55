// Stand-in for androidx.biometric BiometricFragment.ShowPromptForAuthenticationRunnable.
package androidx.biometric;

import java.lang.ref.WeakReference;

public final class p_2 implements Runnable {
    public final WeakReference<q_2> a;

    public p_2(q_2 fragment) {
        a = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
        q_2 fragment = a.get();
        if (fragment != null) {
            fragment.R();
        }
    }
}

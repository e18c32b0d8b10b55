// Stand-in for androidx.biometric FingerprintDialogFragment.Api21Impl (starts an animated icon).
package androidx.biometric;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

public final class e0_2 {
    public static void a(Drawable d) {
        if (d instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) d).start();
        }
    }
}

// Stand-in for androidx.core ContextCompat.getMainExecutor.
package content;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.biometric.o_2;

import java.util.concurrent.Executor;

public final class MainExecutor {
    public static Executor forContext(Context c) {
        return Build.VERSION.SDK_INT >= 28 ? c.getMainExecutor() : new o_2(new Handler(c.getMainLooper()), 2);
    }
}

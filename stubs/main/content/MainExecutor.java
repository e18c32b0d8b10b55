// Stand-in for androidx.core ContextCompat.getMainExecutor.
package content;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MainExecutor {
    // Called on API 28 and later only.
    public static Executor forContext(Context c) {
        return c.getMainExecutor();
    }
}

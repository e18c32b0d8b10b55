// Stand-in for Firebase's CustomThreadFactory settings (priority and StrictMode policy).
package concurrent;

import android.os.StrictMode;

public final class ThreadSettings {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadSettings(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}

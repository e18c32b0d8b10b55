// Stand-in for androidx.webkit ServiceWorkerControllerCompat's holder of the framework controller.
package compat;

import androidx.biometric.v_2;

public final class WorkerControllers {
    // d: the ServiceWorkerController, set on first use.
    public static final v_2 controller = new v_2(1, null, null);
}

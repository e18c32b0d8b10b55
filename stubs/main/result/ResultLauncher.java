// Stand-in for androidx ActivityResultLauncher (androidx.activity.result.ActivityResultLauncher).
package result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.g0_2;

public final class ResultLauncher {
    public final Activity activity;
    public final g0_2 contract;
    public final b.b_2 callback;
    public final int requestCode;

    public ResultLauncher(Activity activity, g0_2 contract, b.b_2 callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /** Throws ActivityNotFoundException when nothing handles the intent. */
    public void launch(Intent input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }
}

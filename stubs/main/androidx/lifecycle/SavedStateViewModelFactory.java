// Stand-in for androidx SavedStateViewModelFactory (androidx.lifecycle); only built, never asked for a model.
package androidx.lifecycle;

import android.app.Application;
import android.os.Bundle;

public final class SavedStateViewModelFactory {
    public SavedStateViewModelFactory(Application application, LifecycleOwner owner, Bundle defaultArgs) {
    }
}

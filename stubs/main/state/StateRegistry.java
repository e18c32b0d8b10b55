// Stand-in for androidx SavedStateRegistry (androidx.savedstate.SavedStateRegistry).
package state;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateRegistry {
    /** SavedStateProvider. */
    public interface Provider {
        Bundle saveState();
    }

    private final LinkedHashMap<String, Provider> providers = new LinkedHashMap<>();

    public void register(String key, Provider provider) {
        providers.put(key, provider);
    }

    /** Puts every provider's state into {@code out} under its key. */
    public void save(Bundle out) {
        for (Map.Entry<String, Provider> e : providers.entrySet()) {
            out.putBundle(e.getKey(), e.getValue().saveState());
        }
    }
}

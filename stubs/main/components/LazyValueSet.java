// Stand-in for Firebase components' LazySet.
package components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyValueSet {
    // Null until the set is first read.
    public Set values;
    public final Set providers = ConcurrentHashMap.newKeySet();
}

// Stand-in for datatransport's SynchronizationGuard.
package guard;

import java.util.concurrent.Callable;

public interface CriticalSectionGuard {
    Object runGuarded(Callable<?> section);
}

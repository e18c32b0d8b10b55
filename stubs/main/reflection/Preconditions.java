// Stand-in for Kotlin's Intrinsics parameter checks (the same check as jvminternal.Checks).
package reflection;

import jvminternal.Checks;

public final class Preconditions {
    public static void checkNotNullParameter(Object value, String name) {
        Checks.checkParameter(value, name);
    }
}

// Stand-in for Kotlin's Intrinsics parameter checks.
package reflection;

public final class Preconditions {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }
}

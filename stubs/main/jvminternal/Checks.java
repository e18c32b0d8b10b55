// Stand-in for kotlin.jvm.internal.Intrinsics.
package jvminternal;

public final class Checks {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }
}

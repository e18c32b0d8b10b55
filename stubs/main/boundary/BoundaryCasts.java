// Stand-in for androidx.webkit BoundaryInterfaceReflectionUtil (casting glue InvocationHandlers to boundary interfaces).
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCasts {
    public static Object cast(Class<?> iface, InvocationHandler h) {
        return h == null ? null : iface.cast(Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class<?>[]{iface}, h));
    }
}

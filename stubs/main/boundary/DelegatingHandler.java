// Stand-in for androidx.webkit InvocationHandlerWithDelegateGetter (app object handed to the glue as an InvocationHandler).
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingHandler implements InvocationHandler {
    public final Object delegate;

    public DelegatingHandler(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        try {
            // The same method, looked up through the delegate's own class loader.
            return Class.forName(m.getDeclaringClass().getName(), true, delegate.getClass().getClassLoader())
                    .getDeclaredMethod(m.getName(), m.getParameterTypes()).invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + m, e);
        }
    }
}

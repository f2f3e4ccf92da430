/*
 * Acts as a dynamic-proxy handler that forwards each proxied call to a TaggedDelegate through
 * reflection. It finds the method by its declaring type's name and its parameter types.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {

    public final TaggedDelegate target;

    public ProxyHandler(TaggedDelegate taggedDelegate) {
        this.target = taggedDelegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        // Forwards the call to the same-named method, resolved through the delegate's class loader.
        TaggedDelegate target = this.target;
        // The loader comes from the TaggedDelegate class itself, not from the proxy or the caller.
        ClassLoader targetClassLoader = TaggedDelegate.class.getClassLoader();
        try {
            Class<?> proxyDelegateClass =
                    Class.forName(method.getDeclaringClass().getName(), true, targetClassLoader);
            Method failNowMethod =
                    proxyDelegateClass.getDeclaredMethod(
                            method.getName(), method.getParameterTypes());
            return failNowMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Exceptions thrown by the delegate method are rethrown unwrapped, so callers see the
            // original exception type.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // Lookup and access failures, such as a missing declared method, surface as a
            // RuntimeException naming the method.
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}

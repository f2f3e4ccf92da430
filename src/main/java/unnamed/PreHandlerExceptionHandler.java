/*
 * Coroutine exception handler element that, below API 28, forwards an exception to the thread's
 * uncaught-exception pre-handler found by reflection. The reflected Method is looked up once and
 * cached in a volatile field. The object itself marks "not looked up yet", and null records that
 * no usable method exists.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.coroutines.CoroutineContext;

public final class PreHandlerExceptionHandler extends ContextElement implements KeyProvider {
    private volatile Object preHandler;

    public PreHandlerExceptionHandler() {
        super(Logger5.EXCEPTION_HANDLER_KEY);
        // this is the "not looked up" marker, distinct from null, which means the lookup failed.
        this.preHandler = this;
    }

    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        // On API 28 and up the method returns without doing anything.
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object obj = null;
        Object obj2 = this.preHandler;
        if (obj2 != this) {
            method = (Method) obj2;
        } else {
            try {
                Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                // Only a public static method is accepted, because it is invoked with a null
                // receiver.
                if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                    declaredMethod = null;
                }
                method = declaredMethod;
            } catch (Throwable unused) {
                method = null;
            }
            this.preHandler = method;
        }
        if (method != null) {
            // Invocation errors are not caught here and propagate as declared.
            obj = method.invoke(null, new Object[0]);
        }
        // A null result or anything other than an UncaughtExceptionHandler means nothing is
        // forwarded.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = obj instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) obj : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}

/*
 * Coroutine exception-handler element that, below API 28, passes an exception to the Thread
 * class's uncaught-exception pre-handler. The pre-handler getter is found by reflection on first
 * use and then cached. On API 28 and above it does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;

import org.jetbrains.annotations.Nullable;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {

    /**
     * Three states: this means not looked up yet, null means no usable getter was found, and a
     * Method is the cached getter.
     */
    @Nullable
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
        this._preHandler = this;
    }

    // Before API 28, hands the exception to the platform's uncaught-exception pre-handler,
    // whose getter is looked up reflectively once and cached.
    @Override
    public final void reportException(Throwable t) throws IllegalAccessException, InvocationTargetException {
        Object preHandler;
        // On API 28 or higher the method returns at once, so reflection never runs there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }
        Object cached = this._preHandler;
        Method method = null;
        if (cached != this) {
            method = (Method) cached;
        } else {
            try {
                // The getter is kept only if it is public and static. Any failure leaves null, and
                // that null is cached, so the lookup is never retried.
                Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                int modifiers = declaredMethod.getModifiers();
                if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
                    method = declaredMethod;
                }
            } catch (Throwable ignored) {
            }
            this._preHandler = method;
        }
        if (method != null) {
            // Invoking with a null receiver works because the getter is static.
            preHandler = method.invoke(null, null);
        } else {
            preHandler = null;
        }
        // The result is used only if it really is an UncaughtExceptionHandler. It is then called
        // on the current thread.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), t);
        }
    }
}

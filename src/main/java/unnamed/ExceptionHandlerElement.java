package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine context element whose reporting may throw reflection exceptions to the caller.
 */
public interface ExceptionHandlerElement extends CoroutineContext.Element {
    void reportException(Throwable th) throws IllegalAccessException, InvocationTargetException;
}

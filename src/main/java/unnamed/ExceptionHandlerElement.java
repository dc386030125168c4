package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * A coroutine exception handler whose reporting may throw reflection exceptions to the caller.
 * Implementations are keyed with CoroutineExceptionHandler.Key (ExceptionHandlerKey.INSTANCE), so
 * coroutines hand them the exceptions they do not handle themselves.
 */
public interface ExceptionHandlerElement extends CoroutineExceptionHandler {
    void reportException(Throwable th) throws IllegalAccessException, InvocationTargetException;

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        try {
            reportException(exception);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}

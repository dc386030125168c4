package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers under the names the code reads them by: every name but IO is
 * Dispatchers.Default, the shared pool for CPU work; IO is Dispatchers.IO.
 */
public final class DefaultDispatcher {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getDefault();
    public static final CoroutineDispatcher instance = INSTANCE;
    public static final CoroutineDispatcher dispatcher = INSTANCE;
    public static final CoroutineDispatcher shared = INSTANCE;
    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    private DefaultDispatcher() {
    }
}

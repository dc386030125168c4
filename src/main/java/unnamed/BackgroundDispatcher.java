package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The background dispatcher under the names the code reads it by (the logout, the timelapse bitmap
 * loading, the growth tracker's flow): kotlinx's Dispatchers.IO, the pool for blocking I/O work.
 */
public final class BackgroundDispatcher {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();
    public static final CoroutineDispatcher instance = INSTANCE;

    private BackgroundDispatcher() {
    }
}

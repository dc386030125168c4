/*
 * Holds a fixed pool of four threads made by NamedThreadFactory(0), plus a volatile handler field
 * and a lock object. Helpers build a handler for a looper and test whether the caller is on the
 * main thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor extends CalendarTimestampConverter {
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(0));
    public volatile Handler mainHandler;
    public final Object lock = new Object();

    public MainThreadExecutor() {
        super(16);
    }

    /**
     * On API 28 and up this delegates to PlatformApiHelper.createAsyncHandler. Older versions call
     * Handler's hidden (Looper, Callback, boolean) constructor by reflection, passing true as the
     * async flag. If that constructor can't be found, reached or run, a plain synchronous Handler
     * is returned.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return PlatformApiHelper.createAsyncHandler(looper);
        }
        try {
            return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.TRUE});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    public final boolean isMainThread() {
        // Compares the main looper's thread with the current thread, so the calling thread needs
        // no Looper of its own.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}

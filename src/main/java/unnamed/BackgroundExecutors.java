/*
 * Holds one shared single-thread executor, so tasks submitted to it run one at a time in
 * submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutors {
    public static final ExecutorService executor;

    static {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.getClass();
        executor = singleThreadExecutor;
    }
}

/*
 * Holds a context, and when asked to initialize, runs the work on a background executor that
 * shrinks to zero threads once idle.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextInitializer implements MetadataLoader, EventSource {
    public final Context context;

    public ContextInitializer(Context context, int mode) {
        // Mode 1 keeps the given context; any other mode stores its application context.
        this.context = switch (mode) {
            case 1 -> context;
            default ->
                    context.getApplicationContext();
        };
    }

    @Override
    public void initialize(AppHelpers2 persistentData) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
        // Zero core threads, one maximum thread and an unbounded queue give at most one worker,
        // which exits after 15 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, workQueue, threadFactory);

        /*
         * Adding following ensures that the threadPoolExecutor will always scale down
         * to zero threads.  Normally the core pool threads will never be killed.
         */
        executor.allowCoreThreadTimeOut(true);
        // The executor itself is passed to the task along with the data.
        executor.execute(new MultiTaskRunnable(this, 15, persistentData, executor));
    }

    @Override
    public Object getContext() {
        return context;
    }
}

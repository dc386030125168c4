/*
 * Multi-purpose holder whose meaning depends on kind, with three untyped slots reused by each
 * constructor. Kinds 0 and 2, and any kind not named in a case, build a task queue: an ArrayDeque
 * of tasks and a thread pool with at most one thread. scheduleNext polls the next task and runs it
 * on that pool, so queued tasks start one at a time. Kind 1 leaves every slot null. Kinds 3, 4 and
 * 5 come from the other constructors and store unrelated objects in the same slots.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor {

    public final int kind;
    public Object tasks;
    public Object activeTask;
    public Object executor;

    // Starts the next queued task, if any, on the single-thread executor.
    public void scheduleNext() {
        // Kind 0 polls a QueuedTask; every other kind polls a QueuedJob.
        switch (this.kind) {
            case 0: {
                // poll returns null on an empty queue. activeTask then becomes null and nothing is
                // started.
                AsyncTask task = (QueuedTask) ((ArrayDeque) tasks).poll();
                activeTask = task;
                if (task != null) {
                    task.executeOnExecutor((ThreadPoolExecutor) executor);
                }
                return;
            }
            default: {
                AsyncTask task = (QueuedJob) ((ArrayDeque) tasks).poll();
                activeTask = task;
                if (task != null) {
                    task.executeOnExecutor((ThreadPoolExecutor) executor);
                }
                return;
            }
        }
    }

    public SerialExecutor(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                return;
            }
            case 2: {
                this.tasks = new ArrayDeque();
                this.activeTask = null;
                // Core and maximum size are both 1, so submitted tasks run one after another;
                // extra work waits in the unbounded queue.
                this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                return;
            }
            default: {
                this.tasks = new ArrayDeque();
                this.activeTask = null;
                this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                return;
            }
        }
    }

    /**
     * Kind 5 keeps only the context, the web view and the app info, in the executor, tasks and
     * activeTask slots.
     */
    public SerialExecutor(
            final Context context,
            final ContentWebView webView,
            final ReaderUtils readerUtils,
            final AppInfo appInfo,
            final MediaNavigationHelper navigationHelper,
            final AnalyticsBridge analyticsBridge,
            final ReaderUtils secondReaderUtils,
            final ReaderUtils thirdReaderUtils
    ) {
        this.kind = 5;
        this.executor = context;
        this.tasks = webView;
        this.activeTask = appInfo;
    }

    /**
     * Kind 3 keeps an empty list in executor and the player handler in tasks.
     */
    public SerialExecutor(final com.longtailvideo.jwplayer.h.z playerHandler) {
        this.kind = 3;
        this.executor = new ArrayList();
        this.tasks = playerHandler;
    }

    /**
     * Kind 4 keeps the cursor holder and both component sets in the three slots.
     */
    public SerialExecutor(final CursorHolder cursorHolder, final PlayerComponents components, final PlayerComponents otherComponents) {
        this.kind = 4;
        this.executor = cursorHolder;
        this.tasks = components;
        this.activeTask = otherComponents;
    }
}

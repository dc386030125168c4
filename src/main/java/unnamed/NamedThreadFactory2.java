/*
 * Thread factory that wraps each task in a TaskRunnable3 holding this factory and runs it on a
 * PriorityThread. Each thread is named from the factory's name plus a counter that starts at 0 for
 * each factory instance.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final ExecutorProvider owner;
    public final String threadName;
    public final HomeScreenIntents threadPriority = HomeScreenIntents.j;

    public final boolean daemon;
    /**
     * getAndIncrement is atomic, so threads created at the same time still get distinct numbers.
     */
    public final AtomicInteger threadCount = new AtomicInteger();

    public NamedThreadFactory2(ExecutorProvider owner, String threadName, boolean daemon) {
        this.owner = owner;
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TaskRunnable3 taskRunnable = new TaskRunnable3(10, this, runnable);
        // Throws NullPointerException if no owner was given.
        this.owner.getClass();
        PriorityThread priorityThread = new PriorityThread(taskRunnable, 0);
        // With threadName "disk", the first thread is named "glide-disk-thread-0" and the next
        // "glide-disk-thread-1".
        priorityThread.setName("glide-" + this.threadName + "-thread-" + this.threadCount.getAndIncrement());
        return priorityThread;
    }
}

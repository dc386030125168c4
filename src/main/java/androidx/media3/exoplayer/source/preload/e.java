package androidx.media3.exoplayer.source.preload;

import unnamed.Consumer2;

/**
 * A {@link Runnable} that dispatches execution to the appropriate
 * {@link PreCacheHelper.DownloadCallback} methods based on the provided event type.
 */
public final class e implements Runnable {
    // Defines the specific task type this Runnable will execute.
    public final int a;
    /**
     * This is passed as the first argument to every static DownloadCallback method below.
     */
    public final PreCacheHelper.DownloadCallback b;
    /**
     * This is typed as Object so one Runnable covers all three cases. It must match a.
     */
    public final Object c;

    /**
     * Constructs the runnable with the data needed to execute the task.
     *
     * @param downloadCallback The {@link PreCacheHelper.DownloadCallback} instance to delegate
     * task execution to.
     * @param eventData The data relevant to the specific task (a {@link PreCacheHelper.Task} or a
     * {@link Consumer2}).
     * @param eventType An integer constant representing the type of task to be performed.
     */
    public e(PreCacheHelper.DownloadCallback downloadCallback, Object eventData, int eventType) {
        this.a = eventType;
        this.b = downloadCallback;
        this.c = eventData;
    }

    /**
     * Executes the appropriate task based on the event type.
     *
     * <li>{@code 0}: Calls {@link PreCacheHelper.DownloadCallback#d} with {@link PreCacheHelper.Task} data.
     * <li>{@code 1}: Calls {@link PreCacheHelper.DownloadCallback#g} with {@link PreCacheHelper.Task} data.
     * <li>Any other value: Calls {@link PreCacheHelper.DownloadCallback#b} with {@link Consumer2} data.
     */
    @Override
    public final void run() {
        // With 0 or 1, c must be a PreCacheHelper.Task. With any other value, c must be a
        // Consumer2. A mismatched pair fails with ClassCastException only when run.
        switch (this.a) {
            case 0:
                PreCacheHelper.DownloadCallback.d(this.b, (PreCacheHelper.Task) this.c);
                break;
            case 1:
                PreCacheHelper.DownloadCallback.g(this.b, (PreCacheHelper.Task) this.c);
                break;
            default:
                PreCacheHelper.DownloadCallback.b(this.b, (Consumer2) this.c);
                break;
        }
    }
}

/*
 * Holds the loaders being awaited together and a count of those not yet completed. The count
 * starts at the number of loaders and is changed atomically through the static field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ParallelCompletionHolder {
    // Looks up the counter field below by its name.
    public static final AtomicIntegerFieldUpdater notCompletedCount$FU = AtomicIntegerFieldUpdater.newUpdater(ParallelCompletionHolder.class, "notCompletedCount$volatile");
    private volatile int notCompletedCount$volatile;
    public final Loader[] deferreds;

    public ParallelCompletionHolder(Loader[] loaders) {
        this.deferreds = loaders;
        this.notCompletedCount$volatile = loaders.length;
    }
}

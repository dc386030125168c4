/*
 * Holds the WorkDatabase and TaskExecutor given at construction, which are fixed from then on,
 * together with a log tag built by WorkManager's Logger.tagWithPrefix.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import org.jetbrains.annotations.NotNull;

public final class WorkProgressUpdater {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;

    public WorkProgressUpdater(@NotNull WorkDatabase workDatabase, @NotNull TaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}

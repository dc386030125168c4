/*
 * Observer for the given keys that, on any change, runs a refresh for the repository on the main
 * thread.
 */
package unnamed;

import java.util.Set;

public final class SyncSettingsObserver extends KeyedSetOperation {
    public final DatabaseLiveData repository;

    public SyncSettingsObserver(String[] keys, DatabaseLiveData repository) {
        super(keys);
        this.repository = repository;
    }

    @Override
    public final void apply(Set keys) {
        // The changed keys are only null-checked; every change triggers the same refresh.
        keys.getClass();

        TaskExecutorHolder executor = TaskExecutorHolder.getInstance();
        RunnableDispatch runnableDispatch = new RunnableDispatch(this.repository, 26);
        // Runs inline when already on the main thread instead of posting; otherwise posts to it.
        if(executor.delegate.isMainThread()) {
            runnableDispatch.run();
        } else {
            executor.postToMainThread(runnableDispatch);
        }

    }
}

/*
 * Keeps a configuration read from storage behind one shared Task. getFetchTask starts a storage
 * read on the executor when there is no task or the last one failed, and otherwise reuses the
 * existing task. readCachedConfig returns a finished result at once, or else blocks up to five
 * seconds on that task and yields null on failure. saveConfig writes a config on the executor and
 * then chains a follow-up step with the same config. getFetchTask and the first check in
 * readCachedConfig take the instance lock.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RemoteConfigCache {
    public static final InlineExecutor directExecutor = new InlineExecutor(1);
    public static final HashMap instances = new HashMap();
    public final Executor executor;
    public final ConfigStorage storage;
    public Task fetchTask;

    public RemoteConfigCache(Executor executor, ConfigStorage storage) {
        this.executor = executor;
        this.storage = storage;
        this.fetchTask = null;
    }

    /**
     * Blocks for at most five seconds. The same fetcher listens for success, failure and
     * cancellation, so any outcome can release its latch. Success returns the result, any other
     * completion throws ExecutionException wrapping the task's exception, and running out of time
     * throws TimeoutException.
     */
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        StreamFetcher fetcher = new StreamFetcher(12);
        InlineExecutor directExecutor = RemoteConfigCache.directExecutor;
        task.addOnSuccessListener(directExecutor, fetcher);
        task.addOnFailureListener(directExecutor, fetcher);
        task.addOnCanceledListener(directExecutor, fetcher);
        boolean await = ((CountDownLatch) fetcher.latch).await(5L, TimeUnit.SECONDS);
        if (await) {
            boolean successful = task.isSuccessful();
            if (successful) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    public final synchronized Task getFetchTask() {
        Task task = this.fetchTask;
        // A running or successful task is reused; only a missing task or one that completed
        // without success starts a new read, so a failed read is retried on the next call.
        if (task == null || (task.isComplete() && !this.fetchTask.isSuccessful())) {
            Executor executor = this.executor;
            ConfigStorage storage = this.storage;
            this.fetchTask = Tasks.call(executor, new StorageCallable(storage, 1));
        }
        return this.fetchTask;
    }

    public final SettingsResponse readCachedConfig() {
        synchronized (this) {
            Task task = this.fetchTask;
            // Fast path under the lock: a task that already succeeded hands back its result with
            // no waiting.
            if (task != null && task.isSuccessful()) {
                return (SettingsResponse) this.fetchTask.getResult();
            }
        }
        try {
            // The lock is released before this wait; getFetchTask takes it again on its own, so
            // the lock is not held during the wait.
            return (SettingsResponse) awaitTask(this.getFetchTask());
        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            // Each wait failure is logged and turned into null, so callers must handle a missing
            // config.
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", ex);
            return null;
        }
    }

    public final Task saveConfig(SettingsResponse configContainer) {
        ConfigWriteCallable task = new ConfigWriteCallable(1, this, configContainer);
        Executor executor = this.executor;
        // onSuccessTask runs the follow-up only after the write succeeds; a failed write fails the
        // returned task and the follow-up is skipped.
        return Tasks.call(executor, task).onSuccessTask(executor, new RemoteConfigCallbacks(5, this, configContainer));
    }
}

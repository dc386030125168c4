/*
 * Runs one of three background jobs chosen by kind. Kinds 0 and 1 do housekeeping on a
 * PrimaryDiskCache or SecondaryDiskCache target, and any other kind runs a MessageTemplate's
 * loader and posts its result. The target's type must match kind, because each branch casts it.
 */
package unnamed;

import android.os.Binder;

import androidx.core.os.OperationCanceledException;

import com.fenvetix.pregbaby.api.model.IsItSafeResponse;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchedCall implements Callable {

    public final int kind;
    public final Object target;

    public DispatchedCall(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        int i = this.kind;
        IsItSafeResponse.IsItSafeArtifactData data = null;
        switch (i) {
            case 0:
                // The work holds the cache's own monitor, so it cannot interleave with the cache's
                // other synchronized operations; without a journalWriter the job does nothing.
                synchronized (((PrimaryDiskCache) this.target)) {
                    if (((PrimaryDiskCache) this.target).journalWriter != null) {
                        ((PrimaryDiskCache) this.target).trimToSize();
                        // After a rebuild the journal holds no redundant entries, so the counter
                        // restarts at 0.
                        if (((PrimaryDiskCache) this.target).journalRebuildRequired()) {
                            ((PrimaryDiskCache) this.target).rebuildJournal();
                            ((PrimaryDiskCache) this.target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            case 1:
                synchronized (((SecondaryDiskCache) this.target)) {
                    if (((SecondaryDiskCache) this.target).journalWriter != null) {
                        ((SecondaryDiskCache) this.target).trimToSize();
                        if (((SecondaryDiskCache) this.target).journalRebuildRequired()) {
                            ((SecondaryDiskCache) this.target).rebuildJournal();
                            ((SecondaryDiskCache) this.target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            default:
                MessageTemplate task = (MessageTemplate) this.target;
                AtomicBoolean cancelled = task.cancelled;
                task.taskInvoked.set(true);
                try {
                    // 10 is Android's background thread priority, which lets the load yield to
                    // foreground work.
                    android.os.Process.setThreadPriority(10);
                    try {
                        data = task.loader.loadInBackground();
                    } catch (OperationCanceledException e) {
                        // A cancellation is swallowed, leaving data null, only when the task is
                        // already marked cancelled; otherwise it propagates.
                        if (!cancelled.get()) {
                            throw e;
                        }
                    }
                    Binder.flushPendingCommands();
                    return data;
                } catch (Throwable th) {
                    // Any failure marks the task cancelled before being rethrown.
                    cancelled.set(true);
                    throw th;
                } finally {
                    // Once inside the try, postResult runs on success and failure alike, receiving
                    // null when loading threw or was cancelled.
                    task.postResult(data);
                }
        }
    }
}

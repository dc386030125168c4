/*
 * Supplier that creates a new object on every get, chosen by kind: 0 gives a single-thread
 * executor wrapped by MoreExecutors.listeningDecorator, 1 the result of
 * DefaultPlaybackSessionManager.a, 2 a DefaultLoadControl, and 3 the result of Striped.b. Any
 * other kind gives a ReentrantReadWriteLock.
 */
package unnamed;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Striped;

import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ServiceSupplier implements Supplier {
    public final int kind;

    public ServiceSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Each call creates a separate executor, which the caller owns and must shut down
                // to release its thread.
                return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
            case 1:
                return DefaultPlaybackSessionManager.a();
            case 2:
                return new DefaultLoadControl();
            case 3:
                return Striped.b();
            default:
                return new ReentrantReadWriteLock();
        }
    }
}

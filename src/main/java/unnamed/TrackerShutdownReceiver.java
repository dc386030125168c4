/*
 * On its broadcast, shuts down every registered TrackerInstance while holding the shared lock, so
 * code taking the same lock cannot change the instance map mid-iteration, then unregisters itself
 * so it reacts only once.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class TrackerShutdownReceiver extends BroadcastReceiver {

    /**
     * Created holding null when the class loads.
     */
    public static final AtomicReference pendingInstance;
    public final Context context;

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (TrackerInstance.lock) {
            for (TrackerInstance instance : (Iterable<TrackerInstance>) TrackerInstance.instances.values()) {
                instance.shutdown();
            }
        }
        this.context.unregisterReceiver(this);
    }

    public TrackerShutdownReceiver(Context context) {
        this.context = context;
    }

    static {
        AtomicReference atomicReference = new AtomicReference();
        pendingInstance = atomicReference;
    }
}

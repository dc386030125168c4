/*
 * Holds one long value per instance. All instances share a single static NativeSharedCounter,
 * created when the class loads.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterHandle {
    public static final NativeSharedCounter counter = new NativeSharedCounter();

    public SharedCounterHandle(long j11) {
        this.value = j11;
    }

    public final long value;
}

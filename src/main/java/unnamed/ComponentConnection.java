/*
 * Plain mutable fields with no synchronization; only componentName is fixed, the rest start as
 * null, false, an empty deque and zero.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

/** Bookkeeping data for a service connection. */
public final class ComponentConnection {

    public ServiceInterface service;

    public boolean connected = false;

    public final ArrayDeque pendingCalls = new ArrayDeque<>();

    public int retryCount = 0;

    public final ComponentName componentName;

    public ComponentConnection(ComponentName componentName) {
      this.componentName = componentName;
    }
}

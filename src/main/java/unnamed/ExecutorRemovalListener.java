/*
 * Cache removal listener that passes each removal notification, together with its stored executor
 * and delegate listener, to RemovalListeners.b, which decides how the delegate is invoked.
 */
package unnamed;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

public final class ExecutorRemovalListener implements RemovalListener {
  public final Executor executor;
  public final RemovalListener delegate;

  public ExecutorRemovalListener(RemovalListener delegate, Executor executor) {
    this.executor = executor;
    this.delegate = delegate;
  }

  @Override
  public final void onRemoval(RemovalNotification notification) {
    RemovalListeners.b(executor, delegate, notification);
  }
}

/*
 * ListenableFuture for a Completer. All results, listeners and waiting go to an internal
 * TaggedFuture, while the completer is held only weakly. A successful cancel also clears the
 * completer's tag and future and completes its cancellation future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakRefFuture implements ListenableFuture {
  /**
   * A weak reference means this future does not keep the completer alive; once it is collected,
   * cancel only affects the delegate.
   */
  public final WeakReference owner;
  public final TaggedFuture delegate = new TaggedFuture(this);

  public WeakRefFuture(Completer completer) {
    this.owner = new WeakReference(completer);
  }

  @Override
  public final void addListener(Runnable runnable, Executor executor) {
    delegate.addListener(runnable, executor);
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    final Completer completer = (Completer) owner.get();
    boolean cancelled = delegate.cancel(mayInterruptIfRunning);
    // Completer cleanup runs only when the delegate was actually cancelled and the completer still
    // exists.
    if (cancelled && completer != null) {
      completer.tag = null;
      completer.future = null;
      completer.cancellationFuture.set(null);
    }
    return cancelled;
  }

  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    return delegate.get();
  }

  @Override
  public final Object get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override
  public final boolean isCancelled() {
    // Cancellation is read from the delegate's stored value being a Cancellation, not by calling a
    // cancelled method on it.
    return delegate.value instanceof Cancellation;
  }

  @Override
  public final boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }
}

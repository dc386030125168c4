/*
 * Wraps an AppHelpers2 callback so that the given thread pool is shut down once the delegate has
 * handled either an event or an error. The finally blocks shut the pool down even when the
 * delegate throws, and the exception still propagates.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownWrapper extends AppHelpers2 {
   public final AppHelpers2 delegate;
   public final ThreadPoolExecutor executor;

   public ExecutorShutdownWrapper(AppHelpers2 delegate, ThreadPoolExecutor executor) {
      this.delegate = delegate;
      this.executor = executor;
   }

   @Override
   public final void handleEvent(SharedHelper event) {
      ThreadPoolExecutor executor = this.executor;

      try {
         this.delegate.handleEvent(event);
      } finally {
         // shutdown lets already queued tasks finish but rejects new submissions to this pool.
         executor.shutdown();
      }

   }

   @Override
   public final void handleError(Throwable error) {
      ThreadPoolExecutor executor = this.executor;

      try {
         this.delegate.handleError(error);
      } finally {
         executor.shutdown();
      }

   }
}

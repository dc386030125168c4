package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends Dispatcher {
   public static final IoDispatcher instance = new IoDispatcher();

   @Override
   public final void dispatch(CoroutineContext context, Runnable runnable) {
      // Both paths hand the task to the shared scheduler. Only the last flag differs between
      // dispatch and dispatchOn.
      SchedulerDispatcher.INSTANCE.scheduler.dispatchTask(runnable, true, false);
   }

   @Override
   public final void dispatchOn(CoroutineContext context, Runnable runnable) {
      SchedulerDispatcher.INSTANCE.scheduler.dispatchTask(runnable, true, true);
   }

   @Override
   public final Dispatcher limitedParallelism(int parallelism) {
      FlowOps.checkParallelism(parallelism);
      Dispatcher result = this;
      // A limit at or above the scheduler maximum returns this dispatcher unchanged. A smaller
      // limit gets a limited view.
      if(parallelism < SchedulerConfig.maxParallelism) {
         result = super.limitedParallelism(parallelism);
      }

      return result;
   }

   @Override
   public final String toString() {
      return "Dispatchers.IO";
   }
}

/*
 * Adapts a plain Executor into a coroutine dispatcher that can also delay. dispatch hands each
 * task to the executor, while the two delay methods schedule on it only when it is a
 * ScheduledExecutorService and otherwise fall back to DelayDefaults.defaultDelay. A rejected
 * submission cancels the coroutine's job with a CancellationException whose cause is the
 * rejection. close shuts the executor down only when it is an ExecutorService, and equality,
 * hashing and text all follow the wrapped executor.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

public final class ExecutorDispatcher extends ExecutorCoroutineDispatcher implements Delay {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ConcurrentHelpers.removeOnCancelPolicyMethod;
        // Best effort: let a scheduled executor drop cancelled tasks
        try {
            ScheduledThreadPoolExecutor scheduledExecutor;
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledExecutor = (ScheduledThreadPoolExecutor) executor;
            } else {
                scheduledExecutor = null;
            }
            if (scheduledExecutor != null) {
                Method method2 = ConcurrentHelpers.removeOnCancelPolicyMethod;
                if (method2 != null) {
                    // The reflected method may be null when it could not be looked up, in which
                    // case nothing is changed.
                    method2.invoke(scheduledExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuationImpl continuation) {
        Executor executor = this.executor;
        boolean isScheduled = executor instanceof ScheduledExecutorService;
        ScheduledFuture scheduledFuture = null;
        ScheduledExecutorService scheduledExecutorService;
        if (isScheduled) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService != null) {
            // The task wraps this dispatcher and the continuation and is what the scheduler runs
            // when the delay ends.
            TaskRunnable3 taskRunnable3 = new TaskRunnable3(this, 24, continuation, false);
            CoroutineContext coroutineContext = continuation.context;
            try {
                scheduledFuture = scheduledExecutorService.schedule(taskRunnable3, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                // The job is cancelled, but scheduledFuture stays null, so control falls through
                // to the default delay below.
                CommonUtils.cancelJob(coroutineContext, cancellationException);
            }
        }
        if (scheduledFuture != null) {
            // Cancelling the continuation cancels the pending future, so a stale resume is not run
            // later.
            continuation.invokeOnCancellation(new FutureCanceller(scheduledFuture, 0));
            return;
        }
        // Reached for executors that cannot schedule and after a rejected schedule.
        DelayDefaults.defaultDelay.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public final Releasable2 invokeOnTimeout(long timeMillis, Runnable runnable, CoroutineContext coroutineContext) {
        Executor executor = this.executor;
        boolean isScheduled = executor instanceof ScheduledExecutorService;
        ScheduledFuture scheduledFuture = null;
        ScheduledExecutorService scheduledExecutorService;
        if (isScheduled) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService != null) {
            try {
                scheduledFuture = scheduledExecutorService.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                CommonUtils.cancelJob(coroutineContext, cancellationException);
            }
        }
        if (scheduledFuture != null) {
            // The returned handle wraps the future, so releasing it is tied to that scheduled
            // task.
            return new FutureReleasable(scheduledFuture);
        }
        // As in scheduleResumeAfterDelay, a non-scheduling executor or a rejection leads to the
        // shared default delay.
        return DelayDefaults.defaultDelay.invokeOnTimeout(timeMillis, runnable, coroutineContext);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            CommonUtils.cancelJob(coroutineContext, cancellationException);
            CoroutineDispatcherType coroutineDispatcherType = AppDispatchers.defaultDispatcher;
            // After the job is cancelled, the runnable still runs on DefaultDispatcher, so the
            // submitted task is not dropped.
            DefaultDispatcher.INSTANCE.dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public final void close() {
        Object obj;
        Executor executor = this.executor;
        boolean isNotService = false;
        if (!(executor instanceof ExecutorService)) {
            isNotService = true;
        }
        if (isNotService) {
            obj = null;
        } else {
            obj = executor;
        }
        ExecutorService executorService = (ExecutorService) obj;
        if (executorService != null) {
            // shutdown stops new submissions but lets tasks already queued finish; other executor
            // kinds are left running.
            executorService.shutdown();
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equality compares executor references, which matches the identityHashCode used in
        // hashCode.
        if (!(obj instanceof ExecutorDispatcher) || ((ExecutorDispatcher) obj).executor != this.executor) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.executor.toString();
    }
}

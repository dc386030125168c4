/*
 * Plays two unrelated roles with the same four fields, each read under different types. As a
 * completion Listener it finishes a TaskCompletionSource with the stored outcome or the reported
 * exception. As a track-info factory it forwards its fields and the call's arguments to
 * DefaultTrackSelector. Each method casts the fields to its own types, so an instance works only
 * in the role its constructor arguments suit.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TrackSelectionTask implements DefaultTrackSelector.TrackInfo.Factory, Listener {
    public final Object request;
    public final Object completer;
    public final boolean awaitCompletion;
    public final Object result;

    public TrackSelectionTask(Object request, boolean awaitCompletion, Object completer, Object result) {
        this.request = request;
        this.completer = completer;
        this.awaitCompletion = awaitCompletion;
        this.result = result;
    }

    @Override
    public void onComplete(Exception exception) {
        ThreadTask task = (ThreadTask) this.request;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.completer;
        TaskOutcome taskOutcome = (TaskOutcome) this.result;
        // trySetException and trySetResult leave an already completed task as it is instead of
        // throwing.
        if (exception != null) {
            taskCompletionSource.trySetException(exception);
            return;
        }
        if (this.awaitCompletion) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // A helper thread receives the latch. The wait below ends when the latch reaches zero
            // or time runs out, and the result is set in either case.
            new Thread(new EventTask(14, task, countDownLatch)).start();
            ExecutorService executorService = ExecutorHolder.executor;
            boolean interrupted = false;
            try {
                long remaining = 2000000000L;
                long deadline = System.nanoTime() + 2000000000L;
                // Wait up to two seconds, remembering any interrupt until the wait is over
                while (true) {
                    try {
                        countDownLatch.await(remaining, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        // After an interrupt, only the time left before the deadline is waited: if
                        // the interrupt comes at 0.5 s, the next await gets 1.5 s, and a negative
                        // remainder makes it return at once.
                        remaining = deadline - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        taskCompletionSource.trySetResult(taskOutcome);
    }

    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.a((DefaultTrackSelector) this.request, (DefaultTrackSelector.Parameters) this.completer, this.awaitCompletion, (int[]) this.result, rendererIndex, trackGroup, formatSupport);
    }
}

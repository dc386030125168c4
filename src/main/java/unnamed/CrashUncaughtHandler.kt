package unnamed

import android.util.Log
import java.util.concurrent.TimeoutException

/**
 * Hands uncaught exceptions to the held crash controller's background worker, one at a time
 * (TaggedHolder's former crash handler role).
 */
class CrashUncaughtHandler {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Locking the controller makes concurrent uncaught exceptions run one at a time. The calling
     * thread blocks until its job finishes.
     */
    fun handleUncaughtException(settings: SettingsSource?, thread: Thread, throwable: Throwable) {
        val controller = this.value as CrashController
        synchronized(controller) {
            val s = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            // 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", s, null)
            }
            CrashThreads.checkBackgroundThread()
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workerHolder.worker as BackgroundWorker
            val job = UncaughtExceptionTask(controller, currentTimeMillis, throwable, thread, settings)
            // Chain the job onto the worker's queue so it runs after any pending work.
            val task = synchronized(worker.lock) {
                // Swapping the tail under the worker lock keeps two callers from chaining onto the
                // same tail.
                worker.tail = worker.tail.continueWithTask(worker.executor, TaskContinuationAdapter(job, 6))
                worker.tail
            }
            try {
                // Failures are logged, not rethrown, so handling the crash cannot raise a second
                // exception.
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }
}

/*
 * Serves as a latch continuation, a task completion listener and a guarded action, with kind
 * choosing the case and target holding what each case works on. As a Continuation it counts a
 * latch down. On completion it finishes a wakeful intent (kind 10), sets a null result on a
 * holder's task source (kind 16), or else cancels a scheduled future. As an action it clears
 * dropped log events and stamps the metrics upload time (kind 6), or else schedules an upload for
 * each handle the store's query returns.
 */
package unnamed

import android.content.Intent
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

/** Play services / Firebase / datatransport internals R8 merged into CallbackAdapter (a latch continuation, wake lock release, task completion, log-event store jobs); split by role, library internals that no app code constructs. */
class TaskCompletionCallbacks(val target: Any, val kind: Int) : Continuation<Any?, Any?>, OnCompleteListener<Any?>, GuardedAction {
    /**
     * The task's outcome is not read, so the latch opens whether the task succeeded, failed or was
     * cancelled.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun onComplete(task: Task<Any?>) {
        when(kind) {
            10 -> {
                val it = target as Intent
                completeWakefulIntent(it)
            }
            16 -> {
                val it = target as TaskCompletionHolder
                it.source.trySetResult(null)
            }
            else -> {
                val it = target as ScheduledFuture<*>
                // Passing false lets a future that is already running finish instead of
                // interrupting it.
                it.cancel(false)
            }
        }

    }

    override fun execute() : Any? {
        when(kind) {
            6 -> {
                val dbHolder = target as DatabaseHolder
                val logEvents = dbHolder.logStorage as LogEventStore
                val writableDatabase = logEvents.openDatabase()
                // The delete and the timestamp update share one transaction, so unless
                // setTransactionSuccessful is reached, endTransaction rolls both back.
                writableDatabase.beginTransaction()
                try {
                    writableDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The clock's current time is written into the statement text as a number.
                    writableDatabase.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + logEvents.clock.now()
                    ).execute()

                    writableDatabase.setTransactionSuccessful()
                } finally {
                    writableDatabase.endTransaction()
                }
                return null
            }
            else -> {
                val initializer = target as UploadInitializer
                for (handle in (initializer.store as LogEventStore).query(NotOp { it.encrypted })) {
                    (initializer.scheduler as UploadScheduler).schedule(handle, 1, false)
                }
                return null
            }
        }
    }

}

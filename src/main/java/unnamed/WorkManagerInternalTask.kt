package unnamed

import androidx.work.impl.background.systemjob.SystemJobScheduler
import android.os.Build

/**
 * WorkManager's own tasks, once kinds 13 and up of SwitchTask (R8 merged them there): kind 13
 * enqueues a work continuation (its cycle check, trigger limits and processing in one transaction,
 * then scheduling); any other kind cancels the app's jobs and reschedules after a force stop. They
 * are a copy of the library's internals (the build uses androidx.work's own), and no app code
 * builds them, so they stay out of the build with the library's other copies.
 */
class WorkManagerInternalTask(
    val payload: Any?,
    val taskId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (taskId) {
            13 -> {
                val continuation = payload as p6b
                val flag = ContinuationProcessor.TAG
                val workManager = continuation.a
                val workDatabase = workManager.workDatabase
                val set = HashSet<String>()
                set.addAll(continuation.e)
                var hasCycles = false
                // Any id of the continuation that also shows up among these ids marks a cycle.
                val childIds = p6b.b(continuation)
                val iterator = set.iterator()
                // A continuation whose prerequisites include its own ids has cycles
                while (true) {
                    if (!iterator.hasNext()) {
                        set.removeAll(continuation.e)
                        break
                    }
                    if (childIds.contains(iterator.next())) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    val configuration = workManager.configuration
                    // The trigger-limit check and processing share one transaction.
                    // setTransactionSuccessful is reached only if neither throws, so
                    // endTransaction otherwise discards the writes.
                    workDatabase.beginTransaction()
                    val success = try {
                        CommonUtils.checkTriggerLimits(workDatabase, configuration, continuation)
                        val processed = ContinuationProcessor.processContinuation(continuation)
                        workDatabase.setTransactionSuccessful()
                        processed
                    } finally {
                        workDatabase.endTransaction()
                    }
                    // Scheduling runs only after the commit, and only when processing reports
                    // success.
                    if (success) {
                        SchedulingHelper.schedule(configuration, workDatabase, workManager.schedulers)
                    }
                    Unit
                } else {
                    // A cyclic continuation is failed rather than processed, and this branch
                    // returns null.
                    ErrorUtils.fail(continuation, "WorkContinuation has cycles (", ")")
                    null
                }
            }

            else -> {
                val addAddressTelehealthDto = payload as AppContextRef
                val workDatabase = addAddressTelehealthDto.workDatabase
                val context = addAddressTelehealthDto.context
                // On API 34 and above, cancelAll runs first, before the per-job cancellation
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    v25.b(context)
                        .cancelAll()
                }
                // WorkManager's own SystemJobScheduler.cancelAll: cancels every pending job of the
                // app's JobScheduler that WorkManager scheduled (a null or empty list cancels none).
                SystemJobScheduler.cancelAll(context)
                (DatabaseRunner.execute(workDatabase.z().a, false, true, StatementBlock(7)) as Number).toInt()
                // Rescheduling comes last, after jobs are cancelled and the database statement has
                // run.
                SchedulingHelper.schedule(
                    addAddressTelehealthDto.configuration,
                    workDatabase,
                    addAddressTelehealthDto.schedulers
                )
                Unit
            }
        }
    }
}

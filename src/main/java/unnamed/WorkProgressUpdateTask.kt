package unnamed

import androidx.work.ProgressUpdater
import androidx.work.impl.WorkDatabase
import java.util.UUID

/**
 * WorkManager's progress updater: stores a running worker's progress in the work database. Library
 * code that R8 had merged into DeferredTask (kinds 15 and up); no app code reaches it, the build
 * uses WorkManager's own, and it stays out.
 */
class WorkProgressUpdateTask(val first: Any?, val second: Any?, val third: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val updater = first as ProgressUpdater
        val id = second as UUID
        val progress = third as ProgressData
        val workSpecId = id.toString()
        androidx.work.Logger.get().debug(ProgressUpdater.TAG, "Updating progress for $id ($progress)")
        val database: WorkDatabase = updater.workDatabase
        // c() runs before the try. s() is reached only when nothing threw, while h() in
        // finally runs on every path.
        database.c()
        try {
            // A missing WorkSpec throws here, and the catch below logs it and rethrows.
            val workSpec = database.z().d(workSpecId)
                ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
            // Progress is stored only for RUNNING work. Other states just log a warning and
            // still reach s().
            if (workSpec.state == WorkState.RUNNING) {
                val entry = ProgressEntry(workSpecId, progress)
                val progressDao = database.y()
                DbCalls.perform(progressDao.database, false, true, DaoAction(7, progressDao, entry))
            } else {
                androidx.work.Logger.get().warning(
                    ProgressUpdater.TAG,
                    "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                )
            }
            database.s()
        } catch (e: Throwable) {
            androidx.work.Logger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", e)
            // The exception is rethrown after logging so the caller still sees the failure.
            throw e
        } finally {
            database.h()
        }
        return null
    }
}

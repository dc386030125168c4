/*
 * Cancels a work chain and checks a content URI trigger limit. cancelWorkChain walks from one work
 * spec id through its dependents with a stack and runs an update statement for each that has not
 * succeeded or failed. Then, holding the lock of context.f, it adds the id to processor.i before
 * calling processor.b, and finally passes the id to each listener in context.e.
 * checkContentUriTriggerLimit counts the root request's tasks that carry content URI triggers and,
 * if there are any, compares that count plus a queried count with config.j.
 */
package unnamed

import androidx.work.impl.WorkDatabase

/** WorkManager internals R8 merged into CommonUtils (cancel a work chain, the content URI trigger limit); split by role (CancelWorkRunnable, itself WorkManager's, calls it). */
object WorkChainCancellation {
    @JvmStatic
    fun cancelWorkChain(context: a7b, workSpecId: String) {
        val workDatabase = context.c
        val workSpecDao = workDatabase.z()
        val dependencyDao = workDatabase.u()

        val pendingTargets = ArrayList<String>()
        pendingTargets.add(workSpecId)

        // Items are taken from the end, so each id's dependents are handled depth first.
        while (pendingTargets.isEmpty() == false) {
            val targetId = pendingTargets.removeAt(pendingTargets.lastIndex)
            val state = workSpecDao.c(targetId)

            // Succeeded and failed specs keep their state, but their dependents are still walked
            // and updated.
            if (state != y6b.SUCCEEDED && state != y6b.FAILED) {
                val updateSql = wb6(targetId, 23)
                mma.z(workSpecDao.a, false, true, updateSql)
            }

            val dependencies = dependencyDao.a(targetId)
            pendingTargets.addAll(dependencies)
        }

        val processor = context.f
        val cancelled = synchronized(processor.k) {
            cc1.e().a(gn7.l, "Processor cancelling $workSpecId")
            processor.i.add(workSpecId)
            processor.b(workSpecId)
        }

        gn7.d(workSpecId, cancelled, 1)

        for (listener in context.e) {
            listener.b(workSpecId)
        }
    }

    @JvmStatic
    fun checkContentUriTriggerLimit(database: WorkDatabase, config: b52, rootTask: p6b) {
        val pendingSteps = ArrayList<p6b>()
        pendingSteps.add(rootTask)

        var totalTriggers = 0

        while (pendingSteps.isEmpty() == false) {
            val tasks = pendingSteps.removeAt(pendingSteps.lastIndex).d

            // This counts tasks, not triggers: three tasks of which two have a non-empty trigger
            // list give 2.
            val localTriggers = tasks.count { request -> request.b.j.i.isNotEmpty() }
            totalTriggers += localTriggers
        }

        // When no task has triggers, the database is not queried.
        if (totalTriggers != 0) {
            val activeWorkersQuery = h7b(4)
            val activeWorkerCount = (mma.z(database.z().a, true, false, activeWorkersQuery) as Number).toInt()

            val limit = config.j
            // A sum equal to the limit passes. With limit 8 and 6 already enqueued, 2 new is fine,
            // while 3 new builds the message.
            if (activeWorkerCount + totalTriggers > limit) {
                val logMessage =
                    "Too many workers with contentUriTriggers are enqueued:\n" +
                    "contentUriTrigger workers limit: " +
                        limit.toString() + ";\n" +
                    "already enqueued count: " +
                        activeWorkerCount.toString() + ";\n" +
                    "current enqueue operation count: " +
                        totalTriggers.toString() + ".\n" +
                    "To address this issue you can: \n" +
                    "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                    "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                    "Please beware that workers with content uri triggers immediately occupy slots in " +
                        "JobScheduler so no updates to content uris are missed."

                uv0.q(logMessage)
            }
        }
    }

}

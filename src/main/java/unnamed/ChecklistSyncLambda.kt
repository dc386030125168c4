/*
 * Records per-task statistics for a list of checklists, one checklist at a time. A checklist whose
 * impressionRecorded flag is false only gets an impression-increment query. Otherwise, each of its
 * tasks gets a stats row for the child, inserted or updated for the checklist's current stage.
 * Only when every insert and update for that checklist reports success is the checklist
 * resubmitted with statsRecorded set to true; otherwise it is left as it is. The repository held
 * by the injector must be a ChecklistStatsRepository, or the cast below throws.
 */
package unnamed

suspend fun List<Checklist>.syncChecklists(injector: RepositoryHolder,
                          @Suppress("SameParameterValue") activityName: String?) {

    val r = injector.repository as ChecklistStatsRepository

    forEach { checklist ->

        if (!checklist.impressionRecorded) {

            // The returned count only decides which log line is written; nothing else changes for
            // this checklist on this pass.
            val impressionCount = runSuspendingQuery(r.session.database, false, true, ImpressionIncrementQuery(checklist.id, 0))

            if (impressionCount >= 1) {
                Logger.e("Checklists.Repo", null) { "Incrementing impression count for checklist $checklist" }

            } else {
                Logger.i("Checklists.Repo") { "Failed to increment impression count for checklist $checklist" }
            }
        } else {
            val userId = checklist.userId
            val childId = checklist.childId
            // Fetched once per checklist with activityName passed through; each task below looks
            // up its own row here by uuid.
            val allChildStats = r.store.getStatsForChild(childId, activityName)

            // Starts true and is ANDed with every insert and update result, so a single failure
            // keeps the checklist from being marked as recorded.
            var childStatsSuccess = true

            checklist.tasks.forEach { task ->

                val taskStats = allChildStats.firstOrNull { s ->
                    s.taskUuid == task.uuid
                }

                if (taskStats == null) {
                    // this task has been seen for the first time. Create a stats record for it
                    val timesCompletedPerStage = if (task.isCompleted) {
                        // A completed first sighting counts 1 for the current stage; an
                        // uncompleted one leaves this map empty and counts one ignore instead.
                        mapOf(checklist.stageName to 1)
                    } else {
                        emptyMap()
                    }

                    // The id is given as 0L for the new row; the insert result, not this id, tells
                    // whether it was stored.
                    val newTaskStats = ChecklistTaskStats(
                            id = 0L,
                            userId = userId,
                            childId = childId,
                            taskUuid = task.uuid,
                            timesCompletedPerStage = timesCompletedPerStage,
                            timesIgnored = if (task.isCompleted) {
                                0
                            } else {
                                1
                            },
                            timesShownPerStage = mapOf(checklist.stageName to 1)
                    )

                    val rowId = r.store.insert(newTaskStats.toProfileEntry())
                    // A negative row id counts as a failed insert.
                    if (rowId >= 0L) {
                        Logger.e("Checklists.Repo", null) { "New task stats insert succeeded, task: $newTaskStats" }

                    } else {
                        Logger.i("Checklists.Repo") {"New task stats insert failed, task: $newTaskStats"}
                    }
                    childStatsSuccess = childStatsSuccess && rowId >= 0L

                } else {
                    // this task has been seen before, update the existing stats record
                    val timesCompletedPerStage = taskStats.timesCompletedPerStage
                    // A stage this task has not been completed in before starts from 0.
                    val currentStageCompleteCount = timesCompletedPerStage[checklist.stageName] ?: 0
                    val newStageCompleteCount = currentStageCompleteCount + if (task.isCompleted) 1 else 0

                    val timesTaskShownPerStage = taskStats.timesShownPerStage
                    val currentStageShownCount = timesTaskShownPerStage[checklist.stageName] ?: 0
                    // The shown count rises by one for the current stage whether or not the task
                    // was completed.
                    val newStageShownCount = currentStageShownCount + 1

                    // E.g. stored completions {"early":2}, stage "early", task completed: the
                    // count becomes 3 and plus replaces the key, giving {"early":3} with
                    // timesIgnored unchanged; if not completed, it stays 2 and timesIgnored rises
                    // by 1.
                    val newTaskStats = ChecklistTaskStats(
                            id = taskStats.id,
                            userId = taskStats.userId,
                            childId = taskStats.childId,
                            taskUuid = taskStats.taskUuid,
                            timesCompletedPerStage = timesCompletedPerStage.plus(mapOf(checklist.stageName to newStageCompleteCount)),
                            timesIgnored = taskStats.timesIgnored + if (task.isCompleted) {
                                0
                            } else {
                                1
                            },
                            timesShownPerStage = timesTaskShownPerStage.plus(mapOf(checklist.stageName to newStageShownCount))
                    )

                    // The existing row's id is kept so the update targets that record; fewer than
                    // one updated row counts as a failure.
                    val updateCount = r.store.update(newTaskStats.toProfileEntry())
                    if (updateCount >= 1) {
                        Logger.e("Checklists.Repo", null) {"Updated task stats, task: $newTaskStats"}

                    } else {
                        Logger.i("Checklists.Repo"){"Task stats update failed, task: $newTaskStats"}
                    }
                    childStatsSuccess = childStatsSuccess && updateCount >= 1

                }
            }

            if (childStatsSuccess) {
                // all stats recording was successful. Mark the checklist's stats as recorded
                val checklistUpdateCount = r.submitTask(checklist.copy(statsRecorded = true))
                // Anything other than exactly one updated checklist is only logged, and the loop
                // goes on to the next checklist.
                if (checklistUpdateCount != 1) {
                    Logger.i("Checklists.Repo") {"Checklist update failed: checklist not updated, checklistUpdateCount=$checklistUpdateCount, checklist=$checklist"}
                }
            } else {
                // some task stats failed; leave the checklist as it is
                Logger.i("Checklists.Repo"){"Checklist update failed: checklist not updated, some task stats update(s) failed"}
            }
        }
    }
}

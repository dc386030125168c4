/*
 * Builds and stores one checklist per pending child as a WorkManager job, but only when the
 * checklist feature flag is on. doWork fills the repo and settings fields from the app component,
 * then evaluateAll runs buildChecklist for each user on the IO dispatcher. buildChecklist returns
 * early if a matching checklist exists. Otherwise it filters the bundled task definitions by
 * targeting and by the user's history caps, keeps the single top-ranked task, adds a vitamins and
 * a water self-care task, and inserts the three-item checklist in a transaction. A failure for any
 * user makes the whole run report failure.
 */
package com.fenvetix.pregbaby.ui.checklist

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.fenvetix.pregnancytracker.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.AppInjector
import unnamed.Checklist
import unnamed.TaskCategory
import unnamed.Task3
import unnamed.AppSection
import unnamed.ChecklistRepository
import unnamed.ChecklistSettings
import unnamed.UserChild
import unnamed.BabyProfileUtils
import unnamed.Logger

private const val TAG = "Checklists.Worker"

class CreateChecklistWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Both fields are set at the start of doWork, and buildChecklist reads repo, so calling it
     * before doWork throws UninitializedPropertyAccessException.
     */
    lateinit var repo: ChecklistRepository
    lateinit var checklistSettings: ChecklistSettings
    /**
     * The task file is read lazily, once per worker instance, the first time the helper below is
     * built.
     */
    @JvmField internal val defaultItemsLazy = lazy {
        // The bundled default items (the task file the helper reads); their hash seeds the helper.
        applicationContext.resources.openRawResource(R.raw.app_checklist_tasks).bufferedReader().use { it.readText() }
    }
    /**
     * The helper is created on the first buildChecklist call. Its third argument is the hashCode
     * of the whole task text widened to Long, so identical file contents give the same value.
     */
    private val checklistHelperLazy =
        lazy { ChecklistCreationHelper(applicationContext, 3, defaultItemsLazy.value.hashCode().toLong()) }

    override suspend fun doWork(): Result {
        val component = AppInjector.appComponent
        repo = component.checklistRepository()
        checklistSettings = component.checklistSettingsProvider.get()
        val appStateRepository = component.appStateRepositoryProvider.get()
        Logger.debug(TAG, null) { "doWork" }

        // With the flag off the job still returns success, so no failure is recorded for it.
        if (!applicationContext.resources.getBoolean(R.bool.feature_flag__checklist)) {
            Logger.debug(TAG, null) { "doWork: feature flag is off" }
            return Result.success()
        }

        return withContext(Dispatchers.IO) {
            val success = evaluateAll(
                triggeredBy = checklistSettings.userId,
                tokens = checklistSettings.tokens,
                users = checklistSettings.pendingUsers(),
            )
            // Result.failure ends this work without a retry, even though checklists for other
            // users may already be stored.
            if (success) Result.success() else Result.failure()
        }
    }

    // returns if success (true) or failure (false)
    suspend fun buildChecklist(
        triggeredBy: String,
        user: UserChild,
        tokens: String,
    ): Boolean {
        // The stage's enum name serves as the state id for the duplicate lookup, the targeting
        // lists, the per-stage counters and the stored checklist.
        val appStateId = user.stageDay.name
        val userId = user.childId
        Logger.debug(TAG, null) {
            "buildChecklist start. Triggered by $triggeredBy, tokens $tokens, user $userId, state $appStateId"
        }
        val indent = "  "
        val existing = repo.localDataSource
            .findChecklist(triggeredBy, userId, tokens, appStateId)
        // An existing checklist for the same trigger, user, tokens and stage counts as success, so
        // reruns do not create duplicates.
        if (existing != null) {
            Logger.debug(TAG, null) { "${indent}skipping, already exists" }
            return true
        }

        // These are the history records for this user and trigger. A definition with no matching
        // record has no frequency cap applied.
        val customChecklistItems = repo.localDataSource
            .historyDao.getHistory(userId, triggeredBy)
        val helper = checklistHelperLazy.value
        val itemIndent = indent + "  "
        val appState = user.stageDay
        val definitions = helper.tasks()
        val checklist: Checklist?
        if (!definitions.isEmpty()) {
            val lineIndent = itemIndent + "  "
            val selectedItems: List<Task3>
            if (definitions.isEmpty()) {
                selectedItems = emptyList()
            } else if (1 > definitions.size) {
                selectedItems = emptyList()
            } else {
                // The map goes from category to type to items, and LinkedHashMap keeps the order
                // in which categories and types first appear.
                val grouped =
                    LinkedHashMap<TaskCategory, MutableMap<AppSection, MutableList<Task3>>>()
                for (definition in definitions) {
                    // Definitions without a uuid are skipped as well, since the uuid is the key
                    // that links them to history records.
                    val key = definition.uuid
                    // Vitamins and water self care items are always added separately
                    if (key == null || (definition.category == TaskCategory.SelfCare &&
                            (definition.type == AppSection.Vitamins ||
                                definition.type == AppSection.Water))
                    ) {
                        continue
                    }
                    val stateId = appState.name
                    val targeting = definition.targeting
                    // A definition without targeting is open to every stage.
                    if (targeting != null) {
                        val included = targeting.includeStageNames
                        // Targeting passes only when all three hold: the include list is empty or
                        // names the stage, the exclude list is empty or omits it, and the
                        // trimester list is empty or contains the computed trimester.
                        val allowed = if (included.isNullOrEmpty() || included.contains(stateId)) {
                            val excluded = targeting.excludeStageNames
                            if (excluded.isNullOrEmpty() || !excluded.contains(stateId)) {
                                val trimesters = targeting.trimesters
                                if (trimesters.isNullOrEmpty()) {
                                    true
                                } else {
                                    // The trimester comes from the week number of a pregnancy day:
                                    // week 13 gives 1, week 14 gives 2 and week 41 gives 3. Week
                                    // 1, week 42 or a non-pregnancy day give -1, which fails any
                                    // non-empty trimester list.
                                    val trimester = if (BabyProfileUtils.isPregnancyDay(appState)) {
                                        when (appState.weekNumber) {
                                            in 2 until 14 -> 1
                                            in 14 until 28 -> 2
                                            in 28 until 42 -> 3
                                            else -> -1
                                        }
                                    } else {
                                        -1
                                    }
                                    trimester >= 1 && trimesters.contains(trimester)
                                }
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        if (!allowed) {
                            val label = "${definition.category}/${definition.type}(${definition.uuid})"
                            Logger.verbose("Checklists.Helper") {
                                "$lineIndent$label excluded by targeting ${definition.targeting}"
                            }
                            continue
                        }
                    }

                    // Only the first record with this uuid is used.
                    val record = customChecklistItems.firstOrNull { it.taskUuid == key }
                    if (record != null) {
                        val completedCounts = record.timesCompletedPerStage
                        val addedCounts = record.timesShownPerStage
                        val limits = definition.frequencyCap
                        if (limits != null) {
                            // A null cap is skipped, and the first cap reached excludes the task.
                            // For example, with timesShownPerStage at 2 and a record showing the
                            // current stage twice, the task is dropped. A stage missing from a
                            // count map counts as 0.
                            val limitReached = run {
                                val maxShown = limits.timesIgnored
                                if (maxShown != null && record.timesIgnored >= maxShown) return@run true
                                val maxAdded = limits.timesShownOverall
                                if (maxAdded != null && addedCounts.values.sum() >= maxAdded) return@run true
                                val maxAddedForState = limits.timesShownPerStage
                                if (maxAddedForState != null &&
                                    (addedCounts[stateId] ?: 0) >= maxAddedForState
                                ) {
                                    return@run true
                                }
                                val maxCompleted = limits.timesCompletedOverall
                                if (maxCompleted != null &&
                                    completedCounts.values.sum() >= maxCompleted
                                ) {
                                    return@run true
                                }
                                val maxCompletedForState = limits.timesCompletedPerStage
                                maxCompletedForState != null &&
                                    (completedCounts[stateId] ?: 0) >= maxCompletedForState
                            }
                            if (limitReached) {
                                val label = "${definition.category}/${definition.type}(${definition.uuid})"
                                Logger.verbose("Checklists.Helper") {
                                    "$lineIndent$label limit reached ${definition.frequencyCap}: $record"
                                }
                                continue
                            }
                        }
                    }

                    // toChecklistTask may return null, which drops the definition without a log
                    // entry. Items are grouped by the converted item's category and type.
                    val item = helper.toChecklistTask(user, definition)
                    if (item != null) {
                        Logger.verbose("Checklists.Helper") { "$lineIndent${definition.uuid} added" }
                        grouped.getOrPut(item.category) { LinkedHashMap() }
                            .getOrPut(item.type) { ArrayList() }
                            .add(item)
                    }
                }

                // Selection runs in two rounds: pickByPriority chooses one item per type, then one
                // among those per category, so each category yields at most one candidate.
                val candidates = ArrayList<Task3>()
                for (entry in grouped.entries) {
                    val perType = ArrayList<Task3>()
                    for (typeEntry in entry.value.entries) {
                        val best = with(helper) { typeEntry.value.pickByPriority() }
                        if (best != null) {
                            perType.add(best)
                        }
                    }
                    val best = with(helper) { perType.pickByPriority() }
                    if (best != null) {
                        candidates.add(best)
                    }
                }
                // Candidates are ordered by itemComparator and only the first is kept, reset to
                // not completed with sortOrder 0.
                selectedItems = if (1 > candidates.size) {
                    emptyList()
                } else {
                    candidates.sortedWith(helper.itemComparator)
                        .take(1)
                        .mapIndexed { index, item -> item.copy(isCompleted = false, sortOrder = index) }
                }
            }

            // The vitamins and water tasks come from pickTask over the full definitions list
            // rather than from the filtered groups. listOfNotNull drops a pick that returns null.
            val category = TaskCategory.SelfCare
            val items = listOfNotNull(
                *selectedItems.toTypedArray(),
                helper.pickTask(definitions, user, category, AppSection.Vitamins),
                helper.pickTask(definitions, user, category, AppSection.Water),
            )
            // Exactly three items means one selected task plus both self-care picks. A missing
            // candidate or a null pick leaves the checklist null, and the method returns false.
            if (items.size == 3) {
                checklist = Checklist(
                    0L,
                    triggeredBy,
                    user.childId,
                    appState.name,
                    System.currentTimeMillis(),
                    tokens,
                    false,
                    false,
                    items
                )
                Logger.debug("Checklists.Helper", null) { "${itemIndent}created $checklist" }
            } else {
                Logger.warn("Checklists.Helper") {
                    "${itemIndent}unexpected item count ${items.size}: $items"
                }
                checklist = null
            }
        } else {
            checklist = null
        }

        if (checklist == null) {
            Logger.warn(TAG) { "${indent}item set not created" }
            return false
        }

        val localDataSource = repo.localDataSource
        // The insert runs inside the data source's transaction runner, and a negative returned id
        // is treated as not stored.
        val checklistId = localDataSource.transactionRunner.runInTransaction {
            localDataSource.insertChecklist(checklist)
        }
        if (checklistId < 0L) {
            Logger.warn(TAG) { "${indent}checklist not stored" }
            return false
        }
        Logger.debug(TAG, null) { "${indent}checklist stored with id $checklistId" }
        return true
    }

    private suspend fun evaluateAll(
        triggeredBy: String,
        tokens: String,
        users: List<UserChild>
    ): Boolean {
        Logger.debug(TAG, null) {
            "evaluateAll: triggered by $triggeredBy, tokens $tokens, ${users.size} users"
        }

        var success = true
        for (user in users) {
            // buildChecklist runs before the &&, so every user is processed even after a failure,
            // and an empty user list yields true.
            val created = buildChecklist(triggeredBy, user, tokens)
            success = success && created
        }

        return success
    }
}

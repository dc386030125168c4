/*
 * Builds a daily checklist for a child from task templates stored as JSON in a raw resource.
 * buildChecklist asks selectTasks for all but two tasks, then adds one vitamins task and one water
 * task, and gives up unless exactly taskCount tasks result. selectTasks drops templates that fail
 * targeting or frequency caps, turns the rest into Task3, groups them by category and type, and
 * keeps at most one per category before shuffling. Every random choice comes from one Random
 * seeded in the constructor, so the same seed and the same call order repeat the same checklist.
 */
package com.fenvetix.pregbaby.ui.checklist

import android.content.Context
import unnamed.CardUtils
import unnamed.Checklist
import unnamed.Task3
import unnamed.TaskCategory
import unnamed.TaskPriority
import unnamed.TaskType
import unnamed.ChecklistTaskStats
import unnamed.UserChild
import com.google.gson.annotations.SerializedName
import com.fenvetix.utils.android.json.JsonUtils
import kotlin.random.Random
import unnamed.Logger
import com.fenvetix.pregnancytracker.R
import unnamed.StageDay

class ChecklistCreationHelper(
    private val context: Context,
    private val taskCount: Int,
    seed: Long
) {

    /**
     * This one generator feeds every shuffle and random pick below, so results depend on the seed
     * and on the order of the calls.
     */
    private val random = Random(seed)
    /**
     * The templates are parsed on first access and reused. A parse that yields null becomes an
     * empty list, which makes buildChecklist return null.
     */
    private val taskList by lazy { readTasks() }

    private fun readTasks(): List<ChecklistTaskJson> =
        context.resources.openRawResource(R.raw.app_checklist_tasks).bufferedReader().use { reader ->
            JsonUtils.parse<List<ChecklistTaskJson>>(reader)
        } ?: emptyList()

    fun buildChecklist(
        userId: String,
        child: UserChild,
        targetDate: String,
        tasksStats: List<ChecklistTaskStats>,
        logIndent: String
    ): Checklist? {
        val allTasks = tasks()

        if (allTasks.isEmpty()) {
            return null
        }

        val stageDay = child.stageDay
        val tasksCount = taskCount
        // Two slots are kept for vitamins and water, so taskCount 5 asks selectTasks for 3. With
        // taskCount 2 or less, no general tasks are requested.
        val othersNeeded = tasksCount - 2

        val others = if (othersNeeded > 0)
            selectTasks(allTasks, othersNeeded, child, "$logIndent  ", tasksStats)
        else
            emptyList()

        // A missing pick becomes an empty list and surfaces as a size mismatch below. These picks
        // skip the targeting and frequency-cap checks.
        val vitamins = listOfNotNull(pickVitaminTask(allTasks, child))
        val water = listOfNotNull(pickWaterTask(allTasks, child))

        val selected = others + vitamins + water

        // selectTasks returns an empty list when it cannot fill every slot, so shortfalls end
        // here. For example, taskCount 5 with too few eligible categories gives 0 + 1 + 1 = 2, and
        // the result is null.
        if (selected.size != tasksCount) {
            Logger.warn("Checklists.Helper") {
                """
                    $logIndent- expected $tasksCount tasks, got: ${selected.size}
                        ${selected.map { it.text }}
                """.trimIndent()
            }
            return null
        }

        // A new checklist starts with id 0, both recorded flags false, and the current wall-clock
        // time in milliseconds.
        val newChecklist = Checklist(
            id = 0L,
            userId = userId,
            childId = child.childId,
            stageName = stageDay.name,
            dateCreated = System.currentTimeMillis(),
            targetDate = targetDate,
            statsRecorded = false,
            impressionRecorded = false,
            tasks = selected
        )
        Logger.info("Checklists.Helper") {
            newChecklist.tasks.joinToString(
                separator = "\n",
                prefix = "$logIndent- tasks:\n"
            ) { task ->
                "$logIndent  ${task.sortOrder + 1}: $task"
            }
        }
        return newChecklist
    }

    fun selectTasks(
        tasks: List<ChecklistTaskJson>,
        count: Int,
        child: UserChild,
        logIndent: String,
        tasksStats: List<ChecklistTaskStats>,
    ): List<Task3> {
        if (tasks.isEmpty()) return emptyList()
        // Too few templates to fill count means an empty result, never a partial one.
        if (count > tasks.size) return emptyList()

        val stageDay = child.stageDay
        val grouped = mutableMapOf<TaskCategory, MutableMap<TaskType, MutableList<Task3>>>()

        for (taskJson in tasks) {
            // skip tasks without uuid
            if (taskJson.uuid == null) {
                continue
            }

            // skip vitamins and water tasks (they are added separately)
            if (taskJson.category == TaskCategory.SelfCare && (taskJson.type == TaskType.Vitamins || taskJson.type == TaskType.Water)) {
                continue
            }

            // skip tasks that are not eligible by targeting
            if (!isEligibleByTargeting(taskJson, stageDay)) {
                val taskTitle = "${taskJson.category}/${taskJson.type}(${taskJson.uuid})"
                Logger.debug("Checklists.Helper") { "$logIndent- not eligible by targeting: $taskTitle -> ${taskJson.targeting}" }
                continue
            }

            // skip tasks that are not eligible by freq-cap
            val stats = tasksStats.firstOrNull { it.taskUuid == taskJson.uuid }
            if (!isEligibleByFrequency(taskJson, stats, stageDay)) {
                val taskTitle = "${taskJson.category}/${taskJson.type}(${taskJson.uuid})"
                Logger.debug("Checklists.Helper") { "$logIndent- not eligible by frq cap: $taskTitle -> ${taskJson.frequencyCap} / $stats" }
                continue
            }

            // Templates lacking usable text, category, type or priority are dropped here without a
            // log line.
            val task = toChecklistTask(child, taskJson) ?: continue
            Logger.debug("Checklists.Helper") { "$logIndent* eligible: $taskJson" }
            grouped
                .getOrPut(task.category) { mutableMapOf() }
                .getOrPut(task.type) { mutableListOf() }
                .add(task)
        }

        // Grouping leaves at most one task per category. Ten eligible tasks spread over three
        // categories yield three.
        val filtered = grouped.pickFromGroups()
        if (count > filtered.size) return emptyList()

        // After shuffling, sortOrder is renumbered 0 to count-1.
        return filtered
            .shuffled(random)
            .take(count)
            .mapIndexed { i, task -> task.copy(sortOrder = i) }
    }

    /**
     * Picks uniformly among matching templates, ignoring priority. If the chosen template fails
     * conversion, the result is null even when another template would convert.
     */
    fun pickTask(
        tasks: List<ChecklistTaskJson>,
        child: UserChild,
        category: TaskCategory,
        type: TaskType
    ): Task3? =
        tasks
            .filter { it.category == category && it.type == type }
            .randomOrNull(random)
            ?.let { toChecklistTask(child, it) }

    fun pickVitaminTask(
        tasks: List<ChecklistTaskJson>,
        child: UserChild,
    ): Task3? =
        pickTask(tasks, child, TaskCategory.SelfCare, TaskType.Vitamins)

    fun pickWaterTask(
        tasks: List<ChecklistTaskJson>,
        child: UserChild,
    ): Task3? =
        pickTask(tasks, child, TaskCategory.SelfCare, TaskType.Water)

    fun isEligibleByFrequency(
        taskJson: ChecklistTaskJson,
        stats: ChecklistTaskStats?,
        stageDay: StageDay
    ): Boolean {
        // A task with no stats yet always passes.
        if (stats == null) {
            return true
        } else {
            val freqCap = taskJson.frequencyCap
            if (freqCap == null) {
                return true
            } else {
                // Any configured limit that is already reached blocks the task. Overall counts are
                // sums over the per-stage maps, and a stage missing from a map counts as 0. For
                // example, shownPerStage 2 with 2 shows in the current stage gives false.
                return when {
                    (freqCap.timesIgnored != null) && (stats.timesIgnored >= freqCap.timesIgnored) -> false
                    (freqCap.timesCompletedOverall != null) && (stats.timesCompletedPerStage.values.sum() >= freqCap.timesCompletedOverall) -> false
                    (freqCap.timesCompletedPerStage != null) && ((stats.timesCompletedPerStage[stageDay.name] ?: 0) >= freqCap.timesCompletedPerStage) -> false
                    (freqCap.timesShownOverall != null) && (stats.timesShownPerStage.values.sum() >= freqCap.timesShownOverall) -> false
                    (freqCap.timesShownPerStage != null) && ((stats.timesShownPerStage[stageDay.name] ?: 0) >= freqCap.timesShownPerStage) -> false
                    else -> true
                }
            }
        }
    }

    fun isEligibleByTargeting(taskJson: ChecklistTaskJson, stageDay: StageDay): Boolean {
        val targeting = taskJson.targeting ?: return true

        val currentStageCode = stageDay.name
        // A null or empty include list allows every stage. Otherwise the current stage name must
        // be in the list.
        val hasStages = !targeting.includeStageNames.isNullOrEmpty()
        val includesStage = targeting.includeStageNames?.contains(currentStageCode) ?: true
        if (hasStages && !includesStage) return false

        val excludesStages = targeting.excludeStageNames ?: emptyList()
        // Exclusion applies even to a stage that is also included.
        val excludesStage = excludesStages.isNotEmpty() && currentStageCode in excludesStages
        if (excludesStage) return false

        val trimesters = targeting.trimesters ?: emptyList()
        if (trimesters.isNotEmpty()) {
            val trimester = stageDay.trimester
            // Once trimesters are listed, a trimester below 1 never matches.
            if (trimester < 1) return false
            if (trimester !in trimesters) return false
        }

        return true
    }

    /** Orders tasks by priority, High first, then Medium, then Low (the order pickByPriority prefers). */
    val itemComparator: Comparator<Task3> = compareBy { it.priority.ordinal }

    /**
     * Returns null rather than an empty list, so the elvis chain in pickByPriority falls through
     * to the next tier.
     */
    fun List<Task3>.filterByPriority(
        priority: TaskPriority
    ) = filter { it.priority == priority }.takeIf { it.isNotEmpty() }

    /**
     * Uses the High tier if it has tasks, else Medium, else the whole list, and picks randomly
     * within that tier. The result is null only for an empty list.
     */
    fun List<Task3>.pickByPriority(): Task3? =
        (filterByPriority(TaskPriority.High)
            ?: filterByPriority(TaskPriority.Medium)
            ?: this)
            .shuffled(random)
            .firstOrNull()

    fun toChecklistTask(child: UserChild, jsonTask: ChecklistTaskJson): Task3? {
        // The uuid is trimmed, and a blank one rejects the template.
        val uuid = jsonTask.uuid?.trim().takeUnless { it.isNullOrEmpty() } ?: return null
        val textVariant =
            jsonTask.textVariants?.filter { !it.text.isNullOrEmpty() }?.randomOrNull(random)
                ?: return null
        val text = textVariant.text?.trim().takeUnless { it.isNullOrEmpty() } ?: return null
        val affirmation = textVariant.affirmationText?.trim()
        // The placeholder is matched after trimming and replaced with text from CardUtils for this
        // child. Any other url is kept as is.
        val url = jsonTask.url?.trim().let { url ->
            when (url) {
                "[birth_club_url]" -> CardUtils.getBirthClubLinkText(context, child)
                null -> null
                else -> url
            }
        }
        // A missing category, type or priority returns null from inside the argument list, so no
        // Task3 is built.
        return Task3(
            taskId = 0L,
            uuid = uuid,
            checklistId = -1L,
            category = jsonTask.category ?: return null,
            type = jsonTask.type ?: return null,
            priority = jsonTask.priority ?: return null,
            text = text,
            affirmationText = affirmation,
            url = url,
            iconUrl = jsonTask.iconUrl?.trim(),
            isCompleted = false,
            sortOrder = 0,
        )
    }

    /**
     * Runs two rounds of pickByPriority: one task per type within a category, then one among those
     * picks, so each category contributes at most one task.
     */
    fun Map<TaskCategory, Map<TaskType, List<Task3>>>.pickFromGroups(): List<Task3> =
        flatMap { (_, byType) ->
            byType.mapNotNull { (_, items) -> items.pickByPriority() }
                .let { listOfNotNull(it.pickByPriority()) }
        }

    /**
     * The first call triggers the lazy parse of the resource.
     */
    fun tasks(): List<ChecklistTaskJson> = taskList

    /**
     * Short JSON keys map to these fields. Every field is nullable so that missing keys arrive as
     * null and are handled by the checks above.
     */
    data class ChecklistTaskJson(
        @SerializedName("uuid") val uuid: String?,
        @SerializedName("cat") val category: TaskCategory?,
        @SerializedName("type") val type: TaskType?,
        @SerializedName("prio") val priority: TaskPriority?,
        @SerializedName("url") val url: String?,
        @SerializedName("icon") val iconUrl: String?,
        @SerializedName("textVariants") val textVariants: List<TextVariant>?,
        @SerializedName("targeting") val targeting: Targeting?,
        @SerializedName("freqCap") val frequencyCap: FrequencyCap?,
    ) {

        data class TextVariant(
            @SerializedName("text") val text: String?,
            @SerializedName("affirmation") val affirmationText: String?,
        )

        data class Targeting(
            @SerializedName("stages") val includeStageNames: List<String>?,
            @SerializedName("excludeStages") val excludeStageNames: List<String>?,
            @SerializedName("tri") val trimesters: List<Int>?,
        )

        /**
         * A null limit is never checked, and an absent freqCap object means no limits at all.
         */
        data class FrequencyCap(
            @SerializedName("ignored") val timesIgnored: Int?,
            @SerializedName("completedOverall") val timesCompletedOverall: Int?,
            @SerializedName("completedPerStage") val timesCompletedPerStage: Int?,
            @SerializedName("shownOverall") val timesShownOverall: Int?,
            @SerializedName("shownPerStage") val timesShownPerStage: Int?,
        )
    }

    companion object
}

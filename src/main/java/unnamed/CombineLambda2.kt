package unnamed

import android.app.Application
import androidx.work.WorkInfo
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import java.util.TreeMap

/**
 * The four-input combine transforms of several view models, one class; [kind] picks the body and
 * [owner] is the view model it belongs to. Built as (owner, continuation, kind); no body suspends.
 * 2: the growth tracker's records tab (GrowthTrackerViewModel), 3: the memories screen
 * (BabyViewModel).
 */
class CombineLambda2(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? = when (kind) {
        2 -> growthRecordsByType(a as User2?, b as BodyMetric, c as String?, d as List<GrowthTrackerRecord>)
        3 -> memoriesData(d as String?, a as List<Memory2>, b as WorkInfo?, c as Long?)
        else -> throw IllegalStateException("CombineLambda2: no kind $kind")
    }

    /**
     * The records tab of [tab]: the chart of the tab's measurements (the detail chart page with the
     * readings put in for %UserInput%; "" without readings or page) and, under it, the percentile of
     * the latest one, told as the growth_percentile_* texts tell it (1 or less low, 99 or more high).
     */
    private fun growthRecordsByType(user: User2?, tab: BodyMetric, pageViewId: String?, records: List<GrowthTrackerRecord>): GrowthTrackerRecordsByTypeData {
        val application = (owner as GrowthTrackerViewModel).getApplication<Application>()
        val child = user?.let { BabyProfileUtils.getActiveChild(it) }
        val measured = records.mapNotNull { record ->
            when (tab) {
                BodyMetric.Weight -> record.weight
                BodyMetric.Height -> record.height
                BodyMetric.HeadSize -> record.headSize
            }?.let { record to it }
        }.sortedBy { it.first.targetDate }
        // The older tracker's detail modes: weight, height, head (its percentile text says "head circumference").
        val mode = if (tab == BodyMetric.HeadSize) "head" else tab.name.lowercase()
        var chartHtml = ""
        if (child != null && measured.isNotEmpty()) {
            // Records are stored in kg and cm; an imperial child's chart shows lb and in (as the records list does).
            val imperial = measured.last().second.displayInImperialUnits
            val chart = ChartDataTypeChart(
                measured.map { (record, data) ->
                    ChartDataTypeChart.Reading(
                        GrowthPercentileCalculator.ageInMonths(record.childBirthdate, record.targetDate).toDouble(),
                        if (!imperial) data.record.value
                        else Math.round(data.record.value / (if (tab == BodyMetric.Weight) 0.45359237 else 2.54) * 100) / 100.0,
                        data.age,
                        data.rank,
                    )
                },
                child.gender.name.lowercase(),
                mode,
                application.getString(when {
                    tab == BodyMetric.Weight -> if (imperial) R.string.metric_lb else R.string.metric_kg
                    else -> if (imperial) R.string.metric_in else R.string.metric_cm
                }),
            )
            val template = runCatching {
                application.assets.open("childgrowthchart/DetailChildGrowthChart.html").bufferedReader().use { it.readText() }
            }.getOrDefault("")
            if (template.isNotEmpty()) chartHtml = template.replace("%UserInput%", "var input = " + Gson().toJson(chart) + ";")
        }
        val latest = measured.lastOrNull()?.second
        val description = if (latest == null) {
            application.getString(R.string.child_growth_no_data)
        } else {
            val percentile = latest.rank.coerceIn(1, 99)
            val text = when {
                latest.rank <= 1 -> R.string.growth_percentile_low
                latest.rank >= 99 -> R.string.growth_percentile_high
                else -> R.string.growth_percentile_mid
            }
            application.getString(text, percentile, if (mode == "head") "head circumference" else mode, 100 - percentile)
        }
        return GrowthTrackerRecordsByTypeData(description, chartHtml, pageViewId)
    }

    /**
     * The memories screen: the child's current milestone by its age in months (as the media sync
     * files memories: 0 or less newborn, 1 to 11 that month, 12 or more the year), the memories by
     * milestone in milestone order, the memory sync's progress and the page view id.
     */
    private fun memoriesData(pageViewId: String?, memories: List<Memory2>, sync: WorkInfo?, birthDate: Long?): MemoriesData {
        val current: Milestone = birthDate?.let { toMilestone(ageInMonths(it)) } ?: EmptyRecordB
        val groups = TreeMap<String, Map<Milestone, List<Memory>>>()
        // Keyed by the milestone's age in months, two digits, so the groups run newborn to year.
        for ((milestone, list) in memories.groupBy { it.milestone }) {
            @Suppress("UNCHECKED_CAST")
            groups[String.format("%02d", memoryAgeToMonths(milestone))] =
                mapOf(milestone to list.sortedBy { it.sortOrder } as List<Memory>)
        }
        return MemoriesData(current, groups, progressOf(sync), pageViewId)
    }

    private fun toMilestone(months: Int): Milestone =
        if (months <= 0) EmptyRecordB else if (months in 1..11) Month(months) else EmptyRecordA

    /** Whole calendar months from [birthMillis] to today. */
    private fun ageInMonths(birthMillis: Long): Int {
        val birth = java.util.Calendar.getInstance().apply { timeInMillis = birthMillis }
        val now = java.util.Calendar.getInstance()
        var months = (now.get(java.util.Calendar.YEAR) - birth.get(java.util.Calendar.YEAR)) * 12 +
            (now.get(java.util.Calendar.MONTH) - birth.get(java.util.Calendar.MONTH))
        if (now.get(java.util.Calendar.DAY_OF_MONTH) < birth.get(java.util.Calendar.DAY_OF_MONTH)) months--
        return months
    }

    /** Enqueued work shows an open bar, running work its progress (0 <= current < max), other states none. */
    private fun progressOf(work: WorkInfo?): ProgressInfo? = when (work?.state) {
        WorkInfo.State.ENQUEUED -> ProgressInfo(null, null)
        WorkInfo.State.RUNNING -> {
            val current = work.progress.getInt("DATA.current_progress", -1)
            val max = work.progress.getInt("DATA.max_progress", -1)
            if (current >= 0 && current < max) ProgressInfo(current, max) else ProgressInfo(null, null)
        }
        else -> null
    }
}

package unnamed

import com.google.gson.Gson
import com.fenvetix.pregnancytracker.R
import kotlin.coroutines.Continuation

/**
 * A view model's combine of its flows into its screen state (R8's suspend lambda class; [kind] names
 * the combine, [completion] is the compiled lambda's unused continuation slot).
 * Kind 1, SelectedRecordsViewModel's state: the child's growth records, the selected ids and the
 * records tab's tag become the growth tracker's [GrowthTrackerRecordsData]: the summary chart page
 * with the records' points, the latest measurement of each kind, the rows and the action mode.
 */
class SuspendCombiner(
    val viewModel: SelectedRecordsViewModel,
    completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (Any?, Any?, Any?) -> Any? {

    override suspend fun invoke(records: Any?, selectedIds: Any?, filter: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val list = (records as List<GrowthTrackerRecord>?).orEmpty()
        @Suppress("UNCHECKED_CAST")
        val selected = selectedIds as Set<String>
        val application = viewModel.getApplication<android.app.Application>()
        val isInActionMode = selected.isNotEmpty()
        return GrowthTrackerRecordsData(
            chartHtml = chartHtml(application, list),
            latestWeightData = list.mapNotNull { it.weight }.maxByOrNull { it.record.targetDate },
            latestHeightData = list.mapNotNull { it.height }.maxByOrNull { it.record.targetDate },
            latestHeadSizeData = list.mapNotNull { it.headSize }.maxByOrNull { it.record.targetDate },
            records = list,
            selectedRecordIds = selected,
            isInActionMode = isInActionMode,
            actionModeTitle = if (isInActionMode) application.getString(R.string.items_selected, selected.size) else null,
            pageViewId = null,
        )
    }

    /**
     * The summary chart page (assets/childgrowthchart/SummaryChildGrowthChart.html) with its
     * "DATA INSERT" placeholder replaced by the records' points (age in months at each measurement,
     * sorted by age); "" when the page cannot be read or has no records to show, so no chart row is added.
     */
    private fun chartHtml(application: android.app.Application, records: List<GrowthTrackerRecord>): String {
        if (records.isEmpty()) return ""
        val template = runCatching {
            application.assets.open("childgrowthchart/SummaryChildGrowthChart.html").bufferedReader().use { it.readText() }
        }.getOrElse { e ->
            Logger.error("SelectedRecordsViewModel", e) { "Cannot read the growth chart page" }
            ""
        }
        if (template.isEmpty()) return ""
        fun points(select: (GrowthTrackerRecord) -> RecordWithAdditionalData?) = records.mapNotNull { record ->
            select(record)?.let { GrowthChartData.Point((record.targetDate - record.childBirthdate) / MONTH_MILLIS, it.record.value) }
        }.sortedBy { it.age }
        val data = GrowthChartData(points { it.weight }, points { it.height }, points { it.headSize })
        return template.replace("DATA INSERT", "var input = " + Gson().toJson(data) + ";")
    }

    private companion object {
        /** The average month (365.25 / 12 days) in milliseconds. */
        const val MONTH_MILLIS = 30.4375 * 24 * 60 * 60 * 1000
    }
}

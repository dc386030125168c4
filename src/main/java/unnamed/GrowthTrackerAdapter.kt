package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize

/**
 * The growth tracker's records tab of one body metric (GrowthTrackerRecordsFragment): the metric's
 * chart, its description, then the page's bottom banner ad, targeted by the tab's page view id.
 */
class GrowthTrackerAdapter(context: Context, lifecycleOwner: LifecycleOwner) :
    AdsAwareAdapter(context, lifecycleOwner) {

    /** data must be a GrowthTrackerRecordsByTypeData, or the cast throws. */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val recordsData = data as GrowthTrackerRecordsByTypeData
        // The chart row is added only when the chart page is non-empty.
        if (recordsData.chartHtml.isNotEmpty()) {
            listBuilder.add(GrowthChartItem(recordsData.chartHtml))
        }
        listBuilder.add(GrowthDescriptionItem(recordsData.description))

        val pageViewId = recordsData.pageViewId
        val adSize = AdSize.MEDIUM_RECTANGLE
        val unitId = AppUtils8.getAmoFormat(adSize, "2")
        val slotName = AppUtils8.getAdSizeSlot(adSize, "2")
        // Page view targeting is sent only when pageViewId is non-null.
        val customTargeting = pageViewId?.let { mapOf("pageviewid" to listOf(it)) } ?: emptyMap()
        val bottomAd = Ad2(
            size = adSize,
            link = context.getString(R.string.endpoint__fenvetix__prod),
            section = "child-growth",
            placement = "2",
            amoFormat = unitId,
            adSizeSlot = slotName,
            targeting = customTargeting,
            trackingMetadata = AdRequestBuilder(null)
        )
        listBuilder.add(createAdItem(R.layout.view_holder_bottom_banner_ad, bottomAd))
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_child_growth_chart_web_view)) { GrowthChartViewHolder(it) }
        factories.register(intArrayOf(R.layout.view_holder_growth_tracker_description)) { GrowthDescriptionViewHolder(it) }
        factories.register(intArrayOf(R.layout.view_holder_bottom_banner_ad)) { createAdViewHolder(it) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // As on the growth tracker's main list.
        recyclerView.itemAnimator = CalendarItemAnimator(11)
    }
}

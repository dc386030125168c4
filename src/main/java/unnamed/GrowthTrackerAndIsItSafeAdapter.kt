/*
 * Builds the rows for two screens from one adapter: the child growth tracker (viewType 0) and an
 * is-it-safe category list (viewType 1), picked by which constructor runs. Each constructor stores
 * its two handlers and then registers the view factories for its mode. buildItems later turns that
 * screen's data object into ListItem5 rows, and every layout it emits needs a factory registered
 * for the same mode. All ad rows follow one recipe: size, placement, the prod endpoint string and
 * optional page view targeting, wrapped by createAdItem.
 */
package unnamed

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeCategoryActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize


class GrowthTrackerAndIsItSafeAdapter : AdsAwareAdapter {

    // 0 for the growth tracker records list, 1 for the "is it safe" category list
    val viewType: Int

    /** A row's tap: a growth record, or an is-it-safe item. */
    @JvmField
    val onItemClick: Function1<*, *>

    /** The second action: a growth record's long press, or the is-it-safe header's article rating. */
    @JvmField
    val onAdClick: Function1<*, *>

    /**
     * False while the base constructor calls registerFactories, before viewType is set (it would read 0 in
     * either mode); each constructor then registers its mode's factories itself, as ListDelegateAdapter does.
     */
    private val typeSet = true


    /**
     * Growth tracker mode: viewType 0, with the record tap and long press handlers.
     */
    constructor(
            context: Context,
            clickSender: GrowthTrackerFragment,
            clickListener: Function1<*, *>,
            longClickListener: Function1<*, *>
    ) : super(context, clickSender) {
        this.viewType = 0
        this.onItemClick = clickListener
        this.onAdClick = longClickListener
        registerFactories(viewFactories)
    }

    /**
     * Is-it-safe mode: viewType 1, with the item tap and the header's rating handler;
     * registerFactories runs after viewType is set so it picks this mode's factories.
     */
    constructor(
            activity: IsItSafeCategoryActivity,
            parentDataSource: IsItSafeCategoryActivity,
            primaryAction: Function1<*, *>,
            secondaryAction: Function1<*, *>
    ) : super(activity, parentDataSource) {
        this.viewType = 1
        this.onItemClick = primaryAction
        this.onAdClick = secondaryAction
        registerFactories(viewFactories)
    }

    /**
     * Casts data by mode, so passing the other mode's data type throws ClassCastException. Growth
     * rows come out in this order: chart (optional), latest values, bottom ad, records header,
     * then the records or an empty-state row.
     */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val context = context
        when (viewType) {
            0 -> {
                val recordsData = data as GrowthTrackerRecordsData
                val chartViewId = recordsData.chartHtml
                val recordList = recordsData.records
                // The chart row is left out when the chart string is empty, so the list then
                // starts at the latest values row.
                if (chartViewId.isNotEmpty()) {
                    listBuilder.add(GrowthChartItem(chartViewId))
                }
                listBuilder.add(GrowthTrackerLatestRecordsItem(recordsData.latestWeightData, recordsData.latestHeightData, recordsData.latestHeadSizeData))

                val pageViewId = recordsData.pageViewId
                val adSize = AdSize.MEDIUM_RECTANGLE
                // Every ad in both modes reads this same endpoint string resource as its link.
                val endpoint = context.getString(R.string.endpoint__fenvetix__prod)
                val unitId = AppUtils8.getAmoFormat(adSize, "2")
                val slotName = AppUtils8.getAdSizeSlot(adSize, "2")
                // Targeting has one key only when a page view id exists: id abc gives pageviewid
                // to [abc], while null gives an empty map.
                val customTargeting = pageViewId?.let { mapOf("pageviewid" to listOf(it)) } ?: emptyMap()
                val options = AdRequestBuilder(null)
                val bottomAd = Ad2(
                        size = adSize,
                        link = endpoint,
                        section = "child-growth",
                        placement = "2",
                        amoFormat = unitId,
                        adSizeSlot = slotName,
                        targeting = customTargeting,
                        trackingMetadata = options
                )
                // Uses the same layout id that registerFactories maps to ViewMapper(this, 0) in
                // growth mode.
                listBuilder.add(createAdItem(R.layout.view_holder_bottom_banner_ad, bottomAd))

                AppUtils5.addEntry(R.layout.view_holder_growth_tracker_records_header, listBuilder)
                // An empty record list gets a single placeholder row after the header instead of
                // record rows.
                if (recordList.isEmpty()) {
                    AppUtils5.addEntry(R.layout.view_holder_growth_tracker_records_empty, listBuilder)
                } else {
                    // Each record carries its list position and whether its id is selected:
                    // records a, b with only b's id selected give (a, 0, false) and (b, 1, true).
                    for ((i, record) in recordList.withIndex()) {
                        listBuilder.add(GrowthTrackerRecordsItem(record, i, recordsData.selectedRecordIds.contains(record.id)))
                    }
                }
            }
            else -> {
                // Is-it-safe rows: top banner (placement 1), the category header, one row per
                // item, then a medium rectangle (placement 2); both ads use the same page view
                // targeting.
                val isItSafeContent = data as IsItSafeCategoryContent

                val pageViewId = isItSafeContent.pageViewId
                val topAdSize = AdSize.BANNER
                val topEndpoint = context.getString(R.string.endpoint__fenvetix__prod)
                val topUnitId = AppUtils8.getAmoFormat(topAdSize, "1")
                val topSlotName = AppUtils8.getAdSizeSlot(topAdSize, "1")
                val topTargeting = pageViewId?.let { mapOf("pageviewid" to listOf(it)) } ?: emptyMap()
                val topOptions = AdRequestBuilder(null)
                val topAd = Ad2(
                        size = topAdSize,
                        link = topEndpoint,
                        section = "isitsafe",
                        placement = "1",
                        amoFormat = topUnitId,
                        adSizeSlot = topSlotName,
                        targeting = topTargeting,
                        trackingMetadata = topOptions
                )
                listBuilder.add(createAdItem(R.layout.view_holder_top_banner_ad, topAd))

                listBuilder.add(IsItSafeCategoryHeaderItem(isItSafeContent.categories))
                for (item in isItSafeContent.items) {
                    listBuilder.add(IsItSafeItem(item))
                }

                val bottomAdSize = AdSize.MEDIUM_RECTANGLE
                val bottomEndpoint = context.getString(R.string.endpoint__fenvetix__prod)
                val bottomUnitId = AppUtils8.getAmoFormat(bottomAdSize, "2")
                val bottomSlotName = AppUtils8.getAdSizeSlot(bottomAdSize, "2")
                val bottomTargeting = pageViewId?.let { mapOf("pageviewid" to listOf(it)) } ?: emptyMap()
                val bottomOptions = AdRequestBuilder(null)
                val bottomAd = Ad2(
                        size = bottomAdSize,
                        link = bottomEndpoint,
                        section = "isitsafe",
                        placement = "2",
                        amoFormat = bottomUnitId,
                        adSizeSlot = bottomSlotName,
                        targeting = bottomTargeting,
                        trackingMetadata = bottomOptions
                )
                listBuilder.add(createAdItem(R.layout.view_holder_bottom_banner_ad, bottomAd))
            }
        }
    }

    override fun registerFactories(factoryMap: ViewFactoryMap) {
        if (!typeSet) return
        // Each layout that buildItems adds in a mode is registered here under the same mode.
        when (viewType) {
            0 -> {
                // The chart page shows in the growth chart WebView row.
                factoryMap.register(intArrayOf(R.layout.view_child_growth_chart_web_view)) { GrowthChartViewHolder(it) }
                factoryMap.register(
                        intArrayOf(R.layout.view_holder_growth_tracker_latest_records),
                        { GrowthTrackerLatestRecordsViewHolder(it) }
                )
                factoryMap.register(
                        intArrayOf(R.layout.view_holder_bottom_banner_ad),
                        ViewMapper(this, 0)
                )
                // Header and empty-state rows use the shared layout-only factory, matching the
                // AppUtils5.addEntry calls in buildItems.
                factoryMap.register(
                        intArrayOf(R.layout.view_holder_growth_tracker_records_header),
                        AppUtils5.LAYOUT_ITEM_FACTORY
                )
                factoryMap.register(
                        intArrayOf(R.layout.view_holder_growth_tracker_records_item),
                        ViewMapper(this, 1)
                )
                factoryMap.register(
                        intArrayOf(R.layout.view_holder_growth_tracker_records_empty),
                        AppUtils5.LAYOUT_ITEM_FACTORY
                )
            }
            else -> {
                factoryMap.register(
                        intArrayOf(R.layout.view_holder_is_it_safe_category_header),
                        ViewFactory5(this, 0)
                )
                factoryMap.register(
                        intArrayOf(R.layout.view_holder_is_it_safe_item),
                        ViewFactory5(this, 1)
                )
                // Both banner layouts share one factory, as the top and bottom ads are the only ad
                // rows in this mode.
                factoryMap.register(
                        intArrayOf(R.layout.view_holder_top_banner_ad, R.layout.view_holder_bottom_banner_ad),
                        ViewFactory5(this, 2)
                )
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            0 -> {
                // Only growth mode sets CalendarItemAnimator(11), after the base call, so it
                // replaces any animator set by then.
                super.onAttachedToRecyclerView(recyclerView)
                recyclerView.itemAnimator = CalendarItemAnimator(11)
            }
            else -> {
                super.onAttachedToRecyclerView(recyclerView)
            }
        }
    }
}

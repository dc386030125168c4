package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R

/**
 * The shopping checklist's section list (ShoppingChecklistDetailsFragment): one row per category of
 * the submitted [Section] that carries checklist content, each built by ViewInvoker's kind 0 as a
 * ChecklistSectionViewHolder over the adapter's handlers. Field names are the ones ViewInvoker reads:
 * [viewHolderFactory] is the shop-now tap, [itemDecorator] the item check change, [pageViewId] the
 * related-article tap, [listener] the screen whose scope the rows run in.
 */
class HomeFeedAdapter2(
    context: Context,
    @JvmField val listener: ShoppingChecklistDetailsFragment,
    @JvmField val adRequest: AdRequestFactory?,
    @JvmField val viewHolderFactory: (ChecklistItem) -> Unit,
    @JvmField val itemDecorator: (Int, ChecklistItem, Boolean) -> Unit,
    @JvmField val pageViewId: (ChecklistItem) -> Unit,
) : AdsAwareAdapter(context, listener) {

    /** [source] is the shown section; categories without checklist content give no row. */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val section = data as Section
        for (category in section.dataList) {
            val checklist = category?.checklistData ?: continue
            listBuilder.add(ChecklistItem2(category.id, section.checklistHeaderData.filterType, checklist))
        }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.bindLayout(R.layout.view_holder_checklist_view, ViewInvoker(this, 0))
    }
}

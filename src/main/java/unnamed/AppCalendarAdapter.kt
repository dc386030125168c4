/*
 * Builds the rows for one calendar page and links each row layout to its view factory. buildItems
 * reads the page as CalendarItems and adds up to three rows in a fixed order: promotion, then
 * symptoms, then note. A row is left out when its source is null. registerFactories gives each of
 * the three layouts an AppCalendarViewFactory with its own index. getTabTitle maps a row class
 * back to a tab label.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R


class AppCalendarAdapter(
    context: Context,
    val onSymptomsClick: (SymptomsListItem) -> Unit,
    val onNoteClick: (CalendarPageNoteItem) -> Unit,
    val onPromotionClick: (PromotionViewHolder) -> Unit,
    val onPromotionDismiss: () -> Unit,
    val onPageSelected: (CalendarItems) -> Unit,
    val onPageBound: (AppCalendarAdapter, Int) -> Unit,
    val onRefresh: () -> Unit,
    val onItemAction: (Pair<Int, Int>) -> Unit,
    val onItemBound: (AppCalendarAdapter, Int) -> Unit
): BaseDiffAdapter(context) {

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        listBuilder.apply {
            // The cast throws ClassCastException if the data is anything other than CalendarItems.
            val page = data as CalendarItems
            val promotion = page.promotion
            val feedMetadata = page.feedMetadata

            if (promotion != null) {
                add(PromotionViewHolder(promotion))
            }

            val symptoms = page.symptoms
            if (symptoms != null) {
                add(SymptomsListItem(symptoms.symptoms, symptoms.selectedSymptomIds, feedMetadata))
            }

            val note = page.note
            if (note != null) {
                val event = note.event
                // A note without an event adds no row, even when the note itself is present.
                if (event != null) {
                    add(CalendarPageNoteItem(event, feedMetadata))
                }
            }
        }
    }

    override fun registerFactories(map: ViewFactoryMap) {
        // The second argument (0, 1, 2) is the only thing that tells the three factories apart.
        map.register(intArrayOf(R.layout.view_holder_home_feed_app_calendar_page_symptoms), AppCalendarViewFactory(this, 0))
        map.register(intArrayOf(R.layout.view_holder_home_feed_app_calendar_page_note), AppCalendarViewFactory(this, 1))
        map.register(intArrayOf(R.layout.view_holder_home_feed_calendar_promotion), AppCalendarViewFactory(this, 2))
    }

    /**
     * Any class other than the three row types gets an empty title.
     */
    fun getTabTitle(clazz: Class<out Any>): String = when {
        clazz == SymptomsListItem::class.java -> context.getString(R.string.app_calendar_module__tab__symptoms)
        clazz == CalendarPageNoteItem::class.java -> context.getString(R.string.app_calendar_module__tab__note)
        clazz == PromotionViewHolder::class.java -> context.getString(R.string.app_calendar_module__tab__promotion)
        else -> ""
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The item animator is replaced every time the adapter is attached to a RecyclerView.
        recyclerView.itemAnimator = CalendarItemAnimator(0)
    }

}

package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The view factories of [AppCalendarAdapter]'s pages, by [kind]: 0 the symptoms page, 1 the note page
 * and 2 the promotion page (the calendar module forms of [ModuleViewHolder]). Each hands its taps to
 * the adapter's callbacks.
 */
class AppCalendarViewFactory(private val adapter: AppCalendarAdapter, private val kind: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (kind) {
        0 -> AppCalendarSymptomsViewHolder(view) { adapter.onSymptomsClick(it) }
        1 -> {
            lateinit var holder: ModuleViewHolder
            holder = ModuleViewHolder(view, { (holder.item as CalendarPageNoteItem?)?.let(adapter.onNoteClick) },
                { context: android.content.Context, url: String -> startLink(context, url) }, { _: Any? -> },
                { "" }, "note")
            holder
        }
        else -> {
            lateinit var holder: ModuleViewHolder
            holder = ModuleViewHolder(view, { _: Any?, _: Any? -> (holder.item as PromotionViewHolder?)?.let(adapter.onPromotionClick) },
                { "" }, "promotion")
            holder
        }
    }
}

/**
 * The symptoms page: a row for each of the first symptoms (the ones logged today selected) and the link to
 * log them; a tap on either hands [onSymptomsClick] the page.
 */
class AppCalendarSymptomsViewHolder(view: View, private val onSymptomsClick: (SymptomsListItem) -> Unit) :
    BaseViewHolder(view, null) {
    private val symptoms: LinearLayout = view.findViewById(R.id.symptoms)

    init {
        view.findViewById<View>(R.id.seeMore).setOnClickListener { (item as SymptomsListItem?)?.let(onSymptomsClick) }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val page = item as SymptomsListItem
        symptoms.removeAllViews()
        // Four symptoms, as the symptoms module (DetachedToolsViewHolder, viewType 0) has four slots.
        for (symptom in page.symptoms.take(4)) {
            symptoms.addView(TextView(itemView.context).apply {
                text = symptom.name
                isSelected = symptom.id.toString() in page.tags
                // A logged symptom shows selected (the app's selected-row background).
                if (isSelected) setBackgroundResource(R.drawable.list_item_selected_light_blue)
                setOnClickListener { onSymptomsClick(page) }
            })
        }
    }
}

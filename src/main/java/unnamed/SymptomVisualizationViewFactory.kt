package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R
import java.time.format.TextStyle
import java.util.Locale

/**
 * The view-holder factories of the symptom visualization list (MultiTypeAdapter's third type), by
 * [kind]: 0 the day headers, 1 a symptom row, 2 the show more/fewer toggle (a tap runs the
 * adapter's sectionFactory), 3 the content blurb, 4 the actions (log symptom through the
 * adapter's itemFactory, view in timeline through its footerFactory), 5 the load error.
 */
class SymptomVisualizationViewFactory(val adapter: MultiTypeAdapter, val kind: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (kind) {
        0 -> DayHeadersViewHolder(view)
        1 -> RowViewHolder(view)
        2 -> CardViewHolder4(view, adapter.sectionFactory as Function0<*>)
        3 -> BlurbViewHolder(view)
        4 -> CardViewHolder4(view, adapter.itemFactory as ValidatorFactory, adapter.footerFactory as Function0<*>)
        else -> ErrorViewHolder(view)
    }

    private companion object {
        val DAY_IDS = intArrayOf(R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7)
        val ROW_DAY_IDS = intArrayOf(R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6, R.id.day_7)
        // A day's mark by its severity (Severity's order), as the legend shows them.
        val SEVERITY_MARKS = intArrayOf(R.drawable.symptom_day_mark_present, R.drawable.symptom_day_mark_mild,
            R.drawable.symptom_day_mark_moderate, R.drawable.symptom_day_mark_severe)
    }

    /** The label column's spacer and the seven day names, from the week's first day. */
    class DayHeadersViewHolder(view: View) : BaseViewHolder(view, null) {
        private val labelColumn: View = view.findViewById(R.id.labelSpacePlaceholder)
        private val days: List<TextView> = DAY_IDS.map { view.findViewById(it) }

        override fun bindItem(item: ListItem5, position: Int) {
            val headers = item as SymptomDayHeadersItem
            labelColumn.layoutParams = labelColumn.layoutParams.also { it.width = headers.labelColumnWidth }
            days.forEachIndexed { i, dayView ->
                dayView.text = headers.weekStartDay.plus(i.toLong()).getDisplayName(TextStyle.NARROW, Locale.getDefault())
            }
        }
    }

    /** The symptom's name in the label column and a mark, in its severity's colour, on each day with something logged. */
    class RowViewHolder(view: View) : BaseViewHolder(view, null) {
        private val name: TextView = view.findViewById(R.id.symptom_name)
        private val days: List<View> = ROW_DAY_IDS.map { view.findViewById(it) }

        override fun bindItem(item: ListItem5, position: Int) {
            val row = item as SymptomRowItem
            name.text = row.row.symptomItem.name
            name.layoutParams = name.layoutParams.also { it.width = row.labelColumnWidth }
            days.forEachIndexed { i, dayView ->
                val severity = row.row.days.getOrNull(i)
                // A day with nothing logged keeps its place but shows no mark.
                dayView.visibility = if (severity == null) View.INVISIBLE else View.VISIBLE
                dayView.contentDescription = severity?.name
                if (severity != null) dayView.setBackgroundResource(SEVERITY_MARKS[severity.ordinal])
            }
        }
    }

    /** The blurb's text; the root of the layout is the text view. */
    class BlurbViewHolder(view: View) : BaseViewHolder(view, null) {
        override fun bindItem(item: ListItem5, position: Int) {
            (itemView as TextView).text = (item as TextSegment).text
        }
    }

    /** The fixed load-error message of the layout: nothing to bind. */
    class ErrorViewHolder(view: View) : BaseViewHolder(view, null) {
        override fun bindItem(item: ListItem5, position: Int) {
        }
    }
}

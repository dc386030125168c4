package unnamed

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * View holder factory of ListItemBuilderAdapter's rows for [index]: 3 the peek-ahead weeks
 * (mode 9), 8 the question checklists (mode 10), 9 the option menu (mode 11), 22 the symptoms
 * (mode 13), 24 the timelapses (mode 14) and 25 the tools grid (mode 15). Each holder reports to
 * the adapter's delegate.
 */
class AdapterHolderLambda(private val adapter: ListItemBuilderAdapter, private val index: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (index) {
        3 -> PeekAheadWeekHolder(view, adapter.delegate as ((Context, String, String) -> Any?)?)
        8 -> QuestionChecklistHolder(view)
        9 -> OptionMenuHolder(view, adapter.delegate as ((MenuOption) -> Any?)?)
        22 -> SymptomHolder(view, adapter.delegate as ((SymptomItem) -> Any?)?)
        24 -> TimelapseHolder(view, adapter.delegate as ((TimelapseFile) -> Any?)?)
        25 -> IconItemViewHolder(view, adapter.delegate as Function3<Any?, Any?, Any?, Any?>)
        else -> throw IllegalArgumentException("No view holder for factory $index")
    }

    /** A week of the peek-ahead module: its label, dates and text, whose links go to [onLinkClick]. */
    class PeekAheadWeekHolder(view: View, private val onLinkClick: ((Context, String, String) -> Any?)?) :
        BaseViewHolder(view, null) {
        private val weekLabel: TextView = view.findViewById(R.id.weekLabel)
        private val dateRange: TextView = view.findViewById(R.id.dateRange)
        private val content: TextView = view.findViewById(R.id.content)

        init {
            // Lets the links of the week's text take taps.
            content.movementMethod = LinkMovementMethod.getInstance()
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val week = (item as PeekAheadWeekRow).week
            weekLabel.text = week.weekLabel
            dateRange.text = week.dateRange
            content.text = week.text.linkifyWithHandler { context, url -> onLinkClick?.invoke(context, url, week.weekLabel) }
        }
    }

    /**
     * A question of the ask-a-question card's list (mode 10): the question checklist's name. (The
     * adapter's listener takes a checklist item with its more-option; this row has no menu.)
     */
    class QuestionChecklistHolder(view: View) : BaseViewHolder(view, null) {
        private val title: TextView = view.findViewById(R.id.title)

        override fun bindItem(item: ListItem5, position: Int) {
            title.text = (item as QuestionChecklistItem).question.checklistName
        }
    }

    /** An option of the registry builder module's menu. */
    class OptionMenuHolder(view: View, listener: ((MenuOption) -> Any?)?) : BaseViewHolder(view, null) {
        init {
            view.setOnClickListener { (item as OptionMenuItem?)?.let { listener?.invoke(it.option) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            (itemView as TextView).text = when ((item as OptionMenuItem).option) {
                RemoveFromHomeAction -> itemView.context.getString(R.string.registry_builder__menu__remove_from_home)
                GoToRegistryBuilderAction -> itemView.context.getString(R.string.registry_builder__menu__go_to_registry_builder)
            }
        }
    }

    /** A symptom to log: its icon and name, selected when checked; a tap toggles it. */
    class SymptomHolder(view: View, onToggle: ((SymptomItem) -> Any?)?) : BaseViewHolder(view, null) {
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val text: TextView = view.findViewById(R.id.text)

        init {
            view.setOnClickListener { (item as SymptomItem?)?.let { onToggle?.invoke(it) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            item as SymptomItem
            val symptom = item.symptom
            text.text = symptom.name
            // A bundled icon wins over the remote one.
            if (symptom.iconResId != 0) icon.setImageResource(symptom.iconResId) else ImageLoader.loadImage(icon, symptom.iconUrl)
            itemView.isSelected = item.isChecked
            itemView.isEnabled = item.isEnabled
        }
    }

    /** A timelapse video: its thumbnail, title and creation date; a tap plays it. */
    class TimelapseHolder(view: View, onClick: ((TimelapseFile) -> Any?)?) : BaseViewHolder(view, null) {
        private val thumbnail: ImageView = view.findViewById(R.id.image_view_thumbnail)
        private val title: TextView = view.findViewById(R.id.text_view_title)
        private val creationDate: TextView = view.findViewById(R.id.text_view_creation_date)

        init {
            view.setOnClickListener { (item as TimelapseAdapterItem?)?.let { onClick?.invoke(it.timelapseFile) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val timelapse = (item as TimelapseAdapterItem).timelapseFile
            title.text = timelapse.title
            creationDate.text = itemView.context.getString(
                R.string.timelapse_created_on_date, DateFormatter.format(timelapse.dateCreated)
            )
            ImageLoader.loadPath(TimelapseGenerator.getFile(itemView.context, timelapse.localFileName).absolutePath, thumbnail)
        }
    }
}

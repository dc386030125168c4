package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * View holder factory of ListItemBuilderAdapter's rows for [index]: 9 the baby size image themes
 * (mode 0), 21 the option menu (mode 1, the same option rows as mode 11), 24 the content
 * collection topics (mode 2) and 26 the daily insights (mode 3). Each holder reports to the
 * adapter's delegate.
 */
class AdapterLambda(private val adapter: ListItemBuilderAdapter, private val index: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (index) {
        9 -> BabySizeThemeHolder(view, adapter.delegate as (String, String) -> Any?)
        21 -> AdapterHolderLambda.OptionMenuHolder(view, adapter.delegate as ((MenuOption) -> Any?)?)
        24 -> TopicHolder(view, adapter.delegate as (Topic2, Boolean) -> Any?)
        26 -> DailyInsightHolder(view, adapter.delegate as ((DailyInsight) -> Any?)?)
        else -> throw IllegalArgumentException("No view holder for factory $index")
    }

    /** A theme of the baby size images: its size image, name and whether it is the current theme. */
    class BabySizeThemeHolder(view: View, private val onThemeSelected: (String, String) -> Any?) :
        BaseViewHolder(view, null) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val themeName: TextView = view.findViewById(R.id.themeName)
        private val isCurrentTheme: CompoundButton = view.findViewById(R.id.isCurrentTheme)

        init {
            // The row and its radio button both pick the theme bound last.
            val select = View.OnClickListener {
                (item as BabySizeImagesItem?)?.item?.let { onThemeSelected(it.themeId, it.url) }
            }
            view.setOnClickListener(select)
            isCurrentTheme.setOnClickListener(select)
        }

        override fun bindItem(item: ListItem5, position: Int) {
            item as BabySizeImagesItem
            ImageLoader.loadImage(image, item.item.url)
            themeName.text = item.item.themeName
            isCurrentTheme.isChecked = item.selected
        }
    }

    /** A topic of the content collection filter: a check box that toggles the topic. */
    class TopicHolder(view: View, private val onTopicClick: (Topic2, Boolean) -> Any?) : BaseViewHolder(view, null) {
        private val checkBox = view as CompoundButton

        init {
            checkBox.setOnClickListener { (item as TopicItem?)?.let { onTopicClick(it.topic, checkBox.isChecked) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            item as TopicItem
            checkBox.text = item.topic.name
            checkBox.isChecked = item.isSelected
            checkBox.isEnabled = item.isEnabled
        }
    }

    /** A daily insight card: a tap on the card reports the insight. */
    class DailyInsightHolder(view: View, private val listener: ((DailyInsight) -> Any?)?) : BaseViewHolder(view, null) {
        init {
            view.findViewById<View>(R.id.card).setOnClickListener {
                (item as DailyInsightItem?)?.let { listener?.invoke(it.dailyInsight) }
            }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            item as DailyInsightItem
        }
    }
}

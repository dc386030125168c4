package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * Builds the view holder of a list section's layout; [kind] names the layout's holder (10: a baby-size
 * image page, 14: the loyalty opt-in bullet, view_holder_loyalty_opt_in_bullet_item, 22: a bumpie streak week).
 */
class LayoutViewHolderFactory(private val kind: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (kind) {
        10 -> ImagePageViewHolder(view)
        14 -> BulletViewHolder(view)
        22 -> StreakWeekViewHolder(view)
        else -> throw IllegalArgumentException("No view holder of kind $kind")
    }

    /** A page of the baby-size images pager (HighlightSectionAdapter kind 0): the image at the item's URL. */
    class ImagePageViewHolder(view: View) : BaseViewHolder(view, null) {
        override fun bindItem(item: ListItem5, position: Int) {
            ImageLoader.loadImage(itemView as ImageView, (item as AppUtils5.TextItem).text.toString())
        }
    }

    /** A week of the bumpie streak strip: the week's number, selected when the week is marked. */
    class StreakWeekViewHolder(view: View) : BaseViewHolder(view, null) {
        override fun bindItem(item: ListItem5, position: Int) {
            val week = item as StreakWeekItem
            (itemView as TextView).text = week.week.toString()
            itemView.isSelected = week.marked
        }
    }

    /** The opt-in bullet row: the bullet's icon and text. */
    class BulletViewHolder(view: View) : BaseViewHolder(view, null) {
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val text: TextView = view.findViewById(R.id.text)

        override fun bindItem(item: ListItem5, position: Int) {
            val bullet = (item as LoyaltyOptInBulletItem).bullet
            ImageLoader.loadImage(icon, bullet.iconUrl)
            text.text = bullet.text
        }
    }
}

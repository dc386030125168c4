package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * One row of an is-it-safe category list ([IsItSafeItem]): the item's title and the icon of its
 * rating; a tap hands the item to [onItemClick].
 */
class FeedItemViewHolder(
    view: View,
    private val onItemClick: (IsItSafeItem2) -> Unit,
) : BaseViewHolder(view, null) {

    private val name: TextView = view.findViewById(R.id.text_view_item_name)
    private val icon: ImageView = view.findViewById(R.id.icon_safety)

    override fun bindItem(item: ListItem5, position: Int) {
        item as IsItSafeItem
        name.text = item.label
        when (item.item.rating) {
            Rating2.Safe -> icon.setImageResource(R.drawable.ic_is_it_safe_checkmark)
            Rating2.Caution -> icon.setImageResource(R.drawable.ic_is_it_safe_warning)
            Rating2.Unsafe -> icon.setImageResource(R.drawable.ic_is_it_safe_avoid)
            Rating2.Unknown -> icon.setImageDrawable(null)
        }
        itemView.setOnClickListener { onItemClick(item.item) }
    }
}

package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * A reward action row of the loyalty program info dialog (ListItemBuilderAdapter mode 5): the
 * action's name and the points it earns; the divider under it is left out after the last row
 * (the item's flag).
 */
class LoyaltyEntryHolder(view: View) : BaseViewHolder(view, null) {
    private val title: TextView = view.findViewById(R.id.title)
    private val points: TextView = view.findViewById(R.id.points)
    private val divider: View = view.findViewById(R.id.divider)

    override fun bindItem(item: ListItem5, position: Int) {
        val row = item as LoyaltyProgramInfoRewardItem
        title.text = row.title
        points.text = row.reward.rewardPoints?.let {
            itemView.context.getString(R.string.loyalty_program__my_points__action_item__points, it)
        }
        divider.visibility = if (row.isSelected) View.GONE else View.VISIBLE
    }
}

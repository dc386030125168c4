package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * An entry row of the loyalty point history (view_holder_loyalty_point_history_entry_row): what
 * earned or spent the points, and the points, earned ones with a plus and claimed ones with a minus.
 */
class LoyaltyHistoryHolder(view: View) : BaseViewHolder(view, null) {

    private val descriptionView: TextView = view.findViewById(R.id.description)
    private val pointsView: TextView = view.findViewById(R.id.points)

    override fun bindItem(item: ListItem5, position: Int) {
        val entry = (item as LoyaltyHistoryItem).entry
        descriptionView.text = entry.description
        val sign = if (entry.type == RecordKind.Claim) "-" else "+"
        pointsView.text = itemView.resources.getString(
            R.string.loyalty_program__my_points__summary__points,
            sign + entry.points
        )
    }
}

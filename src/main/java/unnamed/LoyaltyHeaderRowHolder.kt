package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregnancytracker.R

/**
 * A list header row with the loyalty charm (layout view_holder_loyalty_header). [item] is the
 * LoyaltyHeaderItem of the latest bind; a click on the charm (ClickDispatcher kind 20) passes the
 * charm's type and the item's opt-in state to the adapter's listener.
 */
class LoyaltyHeaderRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val loyaltyCharm: LoyaltyCharmView = itemView.findViewById(R.id.loyalty_charm)

    @JvmField
    var item: LoyaltyHeaderItem? = null

    fun bind(item: LoyaltyHeaderItem) {
        this.item = item
    }
}

package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregnancytracker.R

/**
 * A list row showing a loyalty charm (layout view_holder_loyalty_charm_row). [item] is the row's
 * LoyaltyCharmRowItem of the latest bind; a click on the charm (ClickDispatcher kind 3) passes the
 * charm's type and the item's opt-in state to the adapter's listener.
 */
class LoyaltyCharmRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val charmView: LoyaltyCharmView = itemView.findViewById(R.id.loyalty_charm)

    @JvmField
    var item: LoyaltyCharmRowItem? = null

    fun bind(item: LoyaltyCharmRowItem) {
        this.item = item
    }
}

package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A home feed card row with two actions (ViewHolderFactory kind 1, layout view_holder_action_card) with HolderConfig's primary and secondary action and its action dispatcher.
 * The bind code is lost: the holder keeps its row's model ([item], set on bind and read by the
 * row's click listeners) and the adapter's handlers it was built with.
 */
class ActionCardRowHolder(
    itemView: View,
    @JvmField val primaryAction: Any?,
    @JvmField val secondaryAction: Any?,
    @JvmField val actionDispatcher: Any?,
) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var item: Any? = null
}

package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row offering one user action (layout view_holder_user_action). [onUserAction] is the
 * adapter's callback, a (SuperMooViewModel.UserAction) -> Unit, given the row's
 * UserActionItem.action on a click (ClickDispatcher kind 19).
 */
class UserActionRowHolder(
    itemView: View,
    @JvmField val onUserAction: Any
) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var item: Any? = null
}

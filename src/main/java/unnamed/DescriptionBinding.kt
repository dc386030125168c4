package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row's holder over its item view, as the row factories build it (DaoQueryFunction,
 * ViewHolderFactory2, MultiCaseFunction): [kind] is the row variant the factory asked for, and
 * [item] the row's bound item, which the click listeners (SwitchingClickListener) read back.
 * Split by role: the card binding over a BindingRef (DeepLinkActionFunction) and the daily reads
 * row with its dispatchers (ViewFactory4) are other classes that shared this name.
 */
class DescriptionBinding(itemView: View, @JvmField val kind: Int) : RecyclerView.ViewHolder(itemView) {
    @JvmField var item: Any? = null
}

package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row over a view binding. [item] is the row's model from the latest bind (null before the
 * first); the row's click listeners read it when a click happens.
 */
open class BindingViewHolder(@JvmField val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    @JvmField
    var item: Any? = null
}

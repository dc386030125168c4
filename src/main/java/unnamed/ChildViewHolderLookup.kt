package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Maps a child view of [parent] to its view holder (RecyclerView.getChildViewHolder), as the item
 * decorations walk their children; NewLabelDecoration builds kind 8.
 */
class ChildViewHolderLookup(private val parent: RecyclerView, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? = parent.getChildViewHolder(view as View)
}

package unnamed

import android.view.View

/**
 * The profile screen's add-a-child row ([AddChildItem], layout view_holder_add_child): a tap hands the
 * row's user to [onAddChildClick] (ProfileActivity.onAddChildClick).
 */
class ProfileAddChildViewHolder(view: View, onAddChildClick: Function1<Any?, Any?>) : BaseViewHolder(view, null) {

    init {
        view.setOnClickListener {
            (item as? AddChildItem)?.let { onAddChildClick(it.child) }
        }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        // The row's text is the layout's own; only the tap depends on the item.
    }
}

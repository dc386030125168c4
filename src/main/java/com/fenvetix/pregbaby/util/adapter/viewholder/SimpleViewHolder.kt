package com.fenvetix.pregbaby.util.adapter.viewholder

import android.view.View

/**
 * A basic ViewHolder class that displays just its XML layout and has no dynamic content.
 */
class SimpleViewHolder(
    itemView: View
) : BaseViewHolder<SimpleViewHolderItem>(itemView) {

    /**
     * The layout is static, so there is nothing to bind.
     */
    override fun onBind(item: SimpleViewHolderItem, position: Int) {
        // Nothing to do.
    }

}

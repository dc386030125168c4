/*
 * Shows a button whose click calls onClick; the listener is set once at construction and never
 * uses the bound item.
 */
package com.fenvetix.pregbaby.util.adapter.viewholder

import android.view.View
import com.fenvetix.pregbaby.R

class ButtonViewHolder(
    itemView: View,
    onClick: () -> Unit,
    buttonViewFinder: View.() -> View = { findViewById<View>(R.id.button)!! }
) : BaseViewHolder<SimpleViewHolderItem>(itemView) {

    init {
        // With the default finder, construction throws if itemView holds no R.id.button view.
        itemView.buttonViewFinder().setOnClickListener { onClick() }
    }

    override fun onBind(item: SimpleViewHolderItem, position: Int) = Unit
}

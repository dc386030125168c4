package com.fenvetix.pregbaby.util.adapter.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.fenvetix.pregbaby.R

/**
 * A ViewHolder for binding text to a [TextView] from a [TextViewHolderItem], handling
 * HTML <a> tags within the text.
 */
open class TextViewHolder(
    itemView: View,
    textViewFinder: (View) -> TextView = { it.findViewById<TextView>(R.id.text)!! }
) : BaseViewHolder<TextViewHolderItem>(itemView) {

    // The finder lets a subclass bind to a view other than R.id.text.
    private val textView: TextView = textViewFinder(itemView)

    init {
        // Allow action on URLs
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onBind(item: TextViewHolderItem, position: Int) {
        // Links are clickable only when the text already carries URL spans. A plain String shows
        // its tags as literal text.
        textView.text = item.text
    }

}

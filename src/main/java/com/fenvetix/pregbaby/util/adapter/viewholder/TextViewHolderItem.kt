/*
 * Text row whose id joins layout and text; for example, layout 5 and text "Hi" give "5:Hi".
 */
package com.fenvetix.pregbaby.util.adapter.viewholder

import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent

open class TextViewHolderItem(
    final override val layoutResId: Int,
    val text: CharSequence,
    impressionEvents: List<ImpressionEvent>?,
) : ViewHolderItem(impressionEvents) {

    override val id: Any = "$layoutResId:$text"

    /**
     * Only the text is compared here; layoutResId is checked by areItemsTheSame.
     */
    override fun areContentsTheSame(item: ViewHolderItem) =
        (item is TextViewHolderItem && text == item.text)

}

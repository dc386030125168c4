/*
 * Static row identified only by its layout, so two items with the same layoutResId count as the
 * same item with unchanged content.
 */
package com.fenvetix.pregbaby.util.adapter.viewholder

import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent

class SimpleViewHolderItem(
    override val layoutResId: Int,
    impressionEvents: List<ImpressionEvent>? = null,
) : ViewHolderItem(impressionEvents) {

    override val id: Any = layoutResId

    override fun areContentsTheSame(item: ViewHolderItem) =
        (item is SimpleViewHolderItem
                && id == item.id)

}

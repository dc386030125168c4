package com.fenvetix.pregbaby.util.adapter.viewholder

import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent

/**
 * The data underlying a ViewHolder built with BaseViewHolder. The subclass should add any fields
 * needed to bind data to the ViewHolder.
 */
abstract class ViewHolderItem(
    val impressionEvents: List<ImpressionEvent>? = null
) {

    abstract val layoutResId: Int

    /**
     * Identity of this item, used together with [layoutResId] by [areItemsTheSame].
     */
    abstract val id: Any

    /**
     * Whether the displayed content of this item equals that of [item].
     */
    abstract fun areContentsTheSame(item: ViewHolderItem): Boolean

    /**
     * Both the layout and the id must match. Equal ids from different layouts never count as the
     * same item.
     */
    fun areItemsTheSame(item: ViewHolderItem): Boolean {
        return layoutResId == item.layoutResId && id == item.id
    }

}

/*
 * Wraps a group and its type as a list item, taking its identity from the group id and its content
 * from the group and type.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.model.community.GroupType
import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class GroupViewHolderItem(
    override val layoutResId: Int,
    val group: Group,
    val groupType: GroupType,
    impressionEvents: List<ImpressionEvent>? = null
) : ViewHolderItem(impressionEvents) {

    /**
     * Two items whose groups share an id are treated as the same row.
     */
    override val id: Any = group.id

    /**
     * The content counts as changed if either the group or its type is different.
     */
    override fun areContentsTheSame(item: ViewHolderItem): Boolean =
        item is GroupViewHolderItem && group == item.group && groupType == item.groupType
}

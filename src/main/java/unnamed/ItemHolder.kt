/*
 * List item for one plain-background page, identified by the page's image, size and stage text.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ItemHolder(val item: WithPlainBackground) : ListItem5(null) {
    private val key = "${item.imageUrl}:${item.sizeText}:${item.stageText}"

    override val itemId get() = key

    override val layoutRes: Int = R.layout.view_holder_native_tour_old_branding_fruit_page

    override fun isSameItem(other: ListItem5) = other is ItemHolder && item == other.item
}

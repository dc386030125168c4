/*
 * Row model for the carousel heading. The url serves as its identity, and equality of content
 * covers all three strings.
 */
package com.fenvetix.pregbaby.ui.nav.home.product.adapter

import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class ProductsTitleViewHolderItem(
    override val layoutResId: Int,
    val url: String,
    val title: String,
    val buttonTextCopy: String,
    impressionEvents: List<ImpressionEvent>? = null,
) : ViewHolderItem(impressionEvents) {

    /**
     * Two headings with the same url count as the same row. A change only to the title or button
     * text keeps the id, so the row is rebound in place.
     */
    override val id: Any = url

    override fun areContentsTheSame(item: ViewHolderItem): Boolean {
        return (item is ProductsTitleViewHolderItem
                && url == item.url
                && title == item.title
                && buttonTextCopy == item.buttonTextCopy)
    }
}

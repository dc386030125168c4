/*
 * Row model for one product card. areContentsTheSame compares only the slide fields the card
 * displays or uses for visibility, plus the two button texts.
 */
package com.fenvetix.pregbaby.ui.nav.home.product.adapter

import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class ProductItemViewHolderItem(
    override val layoutResId: Int,
    val slide: Slide,
    val addToRegistryText: String,
    val seeNowText: String,
    impressionEvents: List<ImpressionEvent>? = null,
) : ViewHolderItem(impressionEvents) {

    /**
     * Built from artifactId and cardId, e.g. "a1" and "7" give "a1:7". Two slides with the same
     * pair get the same id.
     */
    override val id: Any = "${slide.artifactId}:${slide.cardId}"

    /**
     * A change to any slide field not listed here makes this return true, so the card is not
     * rebound for it.
     */
    override fun areContentsTheSame(item: ViewHolderItem): Boolean {
        return (item is ProductItemViewHolderItem
                && slide.title == item.slide.title
                && slide.imageUrl == item.slide.imageUrl
                && slide.buyLinkUrl == item.slide.buyLinkUrl
                && slide.registryLinkUrl == item.slide.registryLinkUrl
                && addToRegistryText == item.addToRegistryText
                && seeNowText == item.seeNowText)
    }
}

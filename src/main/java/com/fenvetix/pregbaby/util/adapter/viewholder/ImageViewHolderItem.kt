/*
 * Describes an image row: image and click URLs, optional description, credit and size. It also
 * builds the identity string and the field-by-field content check that decide whether two items
 * match and whether their content changed.
 */
package com.fenvetix.pregbaby.util.adapter.viewholder

import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent

class ImageViewHolderItem(
    override val layoutResId: Int,
    val url: String,
    val ctaUrl: String?,
    val contentDescription: String? = null,
    val credit: String? = null,
    width: Int? = null,
    height: Int? = null,
    impressionEvents: List<ImpressionEvent>?,
) : ViewHolderItem(impressionEvents) {

    /**
     * A null size becomes IMAGE_SIZE_UNSET (-1), so the id and the comparisons treat a missing
     * size as -1.
     */
    val width = width ?: IMAGE_SIZE_UNSET

    val height = height ?: IMAGE_SIZE_UNSET

    /**
     * Nulls print as "null", so url "u" with every other field unset gives "u:null:null:null-1-1".
     */
    override val id: Any = url + ":" +
            ctaUrl + ":" +
            contentDescription + ":" +
            credit + width + height

    override fun areContentsTheSame(item: ViewHolderItem) =
        item is ImageViewHolderItem &&
                url == item.url &&
                ctaUrl == item.ctaUrl &&
                contentDescription == item.contentDescription &&
                credit == item.credit &&
                width == item.width &&
                height == item.height

    companion object {
        const val IMAGE_SIZE_UNSET = -1
    }

}

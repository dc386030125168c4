/*
 * Extension helpers that append adapter items to a list of ViewHolderItem, where the image and
 * text helpers drop items that have no content.
 */
package com.fenvetix.pregbaby.util.adapter

import androidx.annotation.LayoutRes
import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent
import com.fenvetix.pregbaby.util.adapter.viewholder.ImageViewHolderItem
import com.fenvetix.pregbaby.util.adapter.viewholder.SimpleViewHolderItem
import com.fenvetix.pregbaby.util.adapter.viewholder.TextViewHolderItem
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

fun MutableList<ViewHolderItem>.addImage(
    @LayoutRes layoutResId: Int,
    url: String?,
    ctaUrl: String? = null,
    contentDescription: String? = null,
    credit: String? = null,
    width: Int? = null,
    height: Int? = null,
    impressionEvents: List<ImpressionEvent>? = null,
) {
    // A null or empty url adds nothing, so callers can pass optional fields without checking them
    // first.
    if (url.isNullOrEmpty()) return

    add(
        ImageViewHolderItem(
            layoutResId = layoutResId,
            url = url,
            ctaUrl = ctaUrl,
            contentDescription = contentDescription,
            credit = credit,
            width = width,
            height = height,
            impressionEvents = impressionEvents
        )
    )
}

fun MutableList<ViewHolderItem>.addText(
    @LayoutRes layoutResId: Int,
    text: CharSequence?,
    impressionEvents: List<ImpressionEvent>? = null
) {
    // The same rule applies to text: null or empty adds no item, but text made only of spaces is
    // still added.
    if (text.isNullOrEmpty()) return

    add(
        TextViewHolderItem(
            layoutResId = layoutResId,
            text = text,
            impressionEvents = impressionEvents
        )
    )
}

/**
 * Unlike the other helpers, this one always appends, since a SimpleViewHolderItem carries only its
 * layout and impression events.
 */
fun MutableList<ViewHolderItem>.addView(
    @LayoutRes layoutResId: Int,
    impressionEvents: List<ImpressionEvent>? = null
) {
    add(
        SimpleViewHolderItem(
            layoutResId = layoutResId,
            impressionEvents = impressionEvents
        )
    )
}

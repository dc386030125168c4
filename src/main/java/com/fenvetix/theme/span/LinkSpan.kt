/*
 * A span that hands its stored link to the supplied callback when the spanned text is tapped.
 */
package com.fenvetix.theme.span

import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(val link: String, private val onLinkClick: (link: String) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onLinkClick(link)
    }
}

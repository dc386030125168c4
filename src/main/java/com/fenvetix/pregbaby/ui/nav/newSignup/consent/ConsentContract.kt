/*
 * Common contract for consent views, with a default linkify that turns a consent's text and link
 * ranges into underlined clickable spans. Each span passes its destination to the caller's
 * onClick.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup.consent

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.model.ConsentFeed

interface ConsentContract {
    fun getConsent(): ConsentFeed.Consent

    /**
     * return true if this consent has been checked off as required
     */
    fun isChecked(): Boolean

    /**
     * Ranges are character offsets into text, with end exclusive; a link with start 4 and end 12
     * on a 10-character text is skipped rather than throwing.
     */
    fun linkify(context: Context, text: String, links: List<ConsentFeed.Consent.Link>, onClick: (String) -> Unit): CharSequence {
        val spannableString = SpannableStringBuilder(text)
        links.forEach { link ->
            spannableString.addLinkSpan(context, link.destination, link.start, link.end, onClick)
        }
        return spannableString
    }

    /**
     * make sure the error message is shown for the consent that is not checked off
     */
    fun showError()

    private fun SpannableStringBuilder.addLinkSpan(context: Context, destination: String, start: Int, end: Int, onLinkClick: (String) -> Unit) {
        val linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick(destination)

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        if (start < end && start < length && end <= length) {
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start joins the link, but text
            // inserted at end does not.
            setSpan(linkSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}

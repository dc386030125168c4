package com.fenvetix.pregbaby.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The text drawn as a link in the colour [colorRes], underlined: its URL spans when it has any,
 * otherwise the whole text (a label that the caller makes clickable).
 */
fun CharSequence.linkify(context: Context, @ColorRes colorRes: Int): CharSequence {
    val text = SpannableString(this)
    val color = ContextCompat.getColor(context, colorRes)
    val links = text.getSpans(0, text.length, URLSpan::class.java)
    if (links.isEmpty()) {
        text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        for (link in links) {
            val start = text.getSpanStart(link)
            val end = text.getSpanEnd(link)
            text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return text
}

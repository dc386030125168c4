/*
 * Writes ad request text into a SpannableStringBuilder. Headers become italic, underlined lines,
 * and only the key of each key-value line is bold.
 */
package com.fenvetix.advertisement

import android.graphics.Typeface.BOLD
import android.graphics.Typeface.ITALIC
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

class SpannableAdRequestWriter() :
  AdRequestWriter<SpannableStringBuilder>(SpannableStringBuilder()) {

  override fun SpannableStringBuilder.header(text: String) {
    val spans = arrayOf<CharacterStyle>(StyleSpan(ITALIC), UnderlineSpan())
    val start = length
    append(text)
    append('\n')
    // The spans cover the header text and its trailing newline. Inclusive-exclusive means text
    // inserted at the start takes the style, but text added at the end does not.
    spans.forEach { span -> setSpan(span, start, length, SPAN_INCLUSIVE_EXCLUSIVE) }
  }

  override fun SpannableStringBuilder.keyValue(key: String, value: String) {
    val span = StyleSpan(BOLD)
    val start = length
    append(key)
    // The span ends before ": " is appended, so the separator and the value stay plain.
    setSpan(span, start, length, SPAN_INCLUSIVE_EXCLUSIVE)
    append(": ")
    append(value)
    append('\n')
  }
}

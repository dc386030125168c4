package com.fenvetix.pregbaby.util

import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat

/**
 * HTML text and span helpers: parse HTML into styled text, and swap spans of one type for
 * spans made from them (e.g. links that resolve against a base URL).
 */
object SpanUtil {

    /** Makes a replacement span from an existing one. */
    fun interface SpanConverter<A, B> {
        fun convert(span: A): B
    }

    /**
     * Keeps links' text and range; a relative href is resolved against [baseUrl] when one is
     * given, so the link opens a full address.
     */
    class LinkSpanConverter @JvmOverloads constructor(private val baseUrl: String? = null) :
        SpanConverter<URLSpan, URLSpan> {
        override fun convert(span: URLSpan): URLSpan {
            val url = span.url ?: return span
            if (baseUrl.isNullOrEmpty() || Uri.parse(url).isAbsolute) return URLSpan(url)
            return URLSpan(baseUrl.trimEnd('/') + "/" + url.trimStart('/'))
        }
    }

    /** Null reads as empty text. */
    @JvmStatic
    fun fromHtml(html: String?): Spanned =
        HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Returns a copy of [text] in which every span of [type] is replaced by the converter's span,
     * over the same range and with the same flags.
     */
    @JvmStatic
    fun <A : Any, B : Any> replaceAll(
        text: CharSequence?,
        type: Class<A>,
        converter: SpanConverter<A, B>
    ): Spannable {
        val result = SpannableStringBuilder(text ?: "")
        for (span in result.getSpans(0, result.length, type)) {
            val start = result.getSpanStart(span)
            val end = result.getSpanEnd(span)
            val flags = result.getSpanFlags(span)
            result.removeSpan(span)
            result.setSpan(converter.convert(span), start, end, flags)
        }
        return result
    }
}

/** Parses this HTML into styled text; toString() of the result is its plain text. */
fun String.toHtml(): Spanned = SpanUtil.fromHtml(this)

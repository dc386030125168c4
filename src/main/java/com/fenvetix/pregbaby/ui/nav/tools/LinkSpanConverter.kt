/*
 * Maps a URLSpan to a LinkSpan with the same url, for span replacement.
 */
package com.fenvetix.pregbaby.ui.nav.tools

import android.text.style.URLSpan
import com.fenvetix.pregbaby.util.SpanUtil

class LinkSpanConverter : SpanUtil.SpanConverter<URLSpan, LinkSpan> {
    override fun convert(span: URLSpan) = LinkSpan(span.url)
}

package unnamed

import android.text.style.URLSpan

/**
 * One link found while linkifying text: the span it came from (when the text already held one),
 * its URL and its [start, end) range in the text.
 */
class LinkMatch {
    @JvmField
    var span: URLSpan? = null
    @JvmField
    var url: String? = null
    @JvmField
    var start: Int = 0
    @JvmField
    var end: Int = 0
}

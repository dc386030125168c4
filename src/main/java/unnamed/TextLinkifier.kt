/*
 * Turns web and email addresses in a Spannable into URLSpan links. On API 28 and later the whole
 * job goes to Linkify. Below that, existing URL spans are removed, regex matches are gathered for
 * each requested mask bit, and the matches are sorted with pool. Overlapping neighbours are then
 * thinned out and the surviving new matches are spanned. gatherLinkMatches finds the matches and
 * gives each a URL with a scheme prefix.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.jwplayer.api.json.helpers.CaptionJsonHelper
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.TreeSet
import java.util.UUID
import java.util.regex.Pattern

/**
 * Adds web and email links to text the way the platform does from API 28 on, with the older
 * matching before it. These helpers were merged into AppUtils4.
 */
object TextLinkifier {

    @JvmStatic
    fun addLinks(spannable: Spannable?, i: Int): Boolean {
        // The !! means a null spannable throws on both paths; the only exception is an empty mask
        // below API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Linkify.addLinks(spannable!!, i)
        }
        // An empty mask returns false before any span is touched.
        if (i == 0) {
            return false
        }
        val oldSpans = spannable!!.getSpans(0, spannable.length, URLSpan::class.java)
        for (index in oldSpans.size - 1 downTo 0) {
            spannable.removeSpan(oldSpans[index])
        }
        val arrayList = ArrayList<LinkMatch>()
        // Bit 1 asks for web links. Matches are checked against the http, https and rtsp prefixes
        // and filtered by Linkify's URL match filter.
        if ((i and 1) != 0) {
            gatherLinkMatches(
                arrayList,
                spannable,
                LinkPatterns.webUrl,
                arrayOf<String>("http://", "https://", "rtsp://"),
                Linkify.sUrlMatchFilter
            )
        }
        // Bit 2 asks for email links, with a mailto: prefix and no filter.
        if ((i and 2) != 0) {
            gatherLinkMatches(
                arrayList,
                spannable,
                LinkPatterns.emailAddress,
                arrayOf<String>("mailto:"),
                null
            )
        }
        // Any URLSpan still on the text joins the list with its span set, so the overlap pass can
        // remove it and the final pass leaves it in place.
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        val length = urlSpans.size
        for (i2 in 0 until length) {
            val match = LinkMatch()
            val urlSpan = urlSpans[i2]
            match.span = urlSpan
            match.start = spannable.getSpanStart(urlSpan)
            match.end = spannable.getSpanEnd(urlSpan)
            arrayList.add(match)
        }
        Collections.sort<LinkMatch>(arrayList, pool)
        var size = arrayList.size
        var i3 = 0
        // drop overlapping matches, keeping the longer one
        while (i3 < size - 1) {
            val match2: LinkMatch = arrayList[i3]
            var i4 = i3 + 1
            val match3: LinkMatch = arrayList[i4]
            // Two neighbours overlap when the first starts no later than the second and ends after
            // the second begins. If the second lies wholly inside the first, the second is
            // dropped; otherwise the shorter one is dropped, and equal lengths keep both. For
            // example, 0–10 with 5–8 drops 5–8, 0–10 with 5–20 drops 0–10, and 0–10 with 5–15
            // keeps both.
            if (match2.start <= match3.start && match2.end > match3.start) {
                val i5 = if (match3.end <= match2.end) {
                    i4
                } else if (match2.end - match2.start <= match3.end - match3.start) {
                    if (match2.end - match2.start < match3.end - match3.start) {
                        i3
                    } else {
                        -1
                    }
                } else {
                    i4
                }
                if (i5 != -1) {
                    val removedSpan = arrayList[i5].span
                    if (removedSpan != null) {
                        spannable.removeSpan(removedSpan)
                    }
                    // The index is not advanced after a removal, so the same position is compared
                    // again with its new neighbour.
                    arrayList.removeAt(i5)
                    size--
                    continue
                }
            }
            // Pairs that do not overlap, or overlap with equal lengths, move on to the next pair.
            i3 = i4
        }
        // When no match survives, including when none were found, false is returned and the text
        // is left without URL spans.
        if (arrayList.size == 0) {
            return false
        }
        for (match4 in arrayList) {
            // Matches that came from existing spans keep those spans; only new matches get a
            // URLSpan built from their url.
            if (match4.span == null) {
                spannable.setSpan(
                    URLSpan(match4.url), match4.start, match4.end,
                    33
                )
            }
        }
        return true
    }

    /**
     * Appends one LinkMatch, in text order, for each regex match the filter accepts, with url set
     * to the matched text under a normalised scheme prefix.
     */
    @JvmStatic
    fun gatherLinkMatches(
        arrayList: ArrayList<LinkMatch>,
        spannable: Spannable?,
        pattern: Pattern?,
        strArr: Array<out String>,
        matchFilter: Linkify.MatchFilter?
    ) {
        val matcher = pattern!!.matcher(spannable)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            var group = matcher.group(0)
            // A match the filter rejects, or a null group, is skipped; a null filter accepts every
            // match.
            if (matchFilter?.acceptMatch(spannable, start, end) == false || group == null) {
                continue
            }
            val match = LinkMatch()
            var isScheme = false
            for (str in strArr) {
                if (group.regionMatches(0, str, 0, str.length, ignoreCase = true)) {
                    isScheme = true
                    // normalise the scheme's case
                    if (!group.regionMatches(0, str, 0, str.length, ignoreCase = false)) {
                        group = str + group.substring(str.length)
                    }
                    break
                }
            }
            // When no prefix matched, the first prefix and the matched text go to
            // AuthenticatedRequest1.joinWithPrefix; an empty prefix list keeps the text as
            // matched.
            if (!isScheme && strArr.isNotEmpty()) {
                group = AuthenticatedRequest1.joinWithPrefix(strArr[0], group, StringBuilder())
            }
            match.url = group
            match.start = start
            match.end = end
            arrayList.add(match)
        }
    }

}

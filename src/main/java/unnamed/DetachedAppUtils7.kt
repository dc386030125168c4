/*
 * Holds standalone helpers: naming a media resource's view mode, checking a content tree for a
 * video identifier, binary search over a sorted long array, spelling out a clock duration in
 * words, and picking the page fragment of the first set asset kind in an ArtifactFragment. Each
 * function works only from its arguments and the app's string resources, with no shared mutable
 * state, so the functions can be called in any order. The duration formatter depends on
 * formatSeconds and TextJoiner for its input and final joining.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import androidx.core.graphics.BlendModeCompat
import kotlinx.coroutines.internal.Symbol
import androidx.core.graphics.BlendModeColorFilterCompat
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.util.Property
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.Window
import android.widget.TextView
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Functions of %s that nothing in the tree calls (library internals and helpers whose callers are not in
 * the tree), kept apart so that they may stay out of the build.
 */
object DetachedAppUtils7 {
    @JvmStatic
    fun viewModeName(format: MediaResource): String {
        // As a when expression without else, this compiles only while every MediaResource subtype
        // is listed, so a new subtype must get a name here.
        return when (format) {
            is Article3 -> "standard"
            is SlideShowMode -> "slideShow"
        }
    }

    /**
     * True only when a VideoIdentifier occurs, searching nested ContentArray and
     * ContentIterable items recursively.
     */
    @JvmStatic
    fun isEmptyJson(value: ContentItem2): Boolean = when (value) {
        is Text -> false
        is Image -> false
        is VideoIdentifier -> true
        is Header -> false
        is Divider -> false
        is Spacer -> false
        is Separator -> false
        is StageSymptom -> false
        is ContentArray -> value.items.any { isEmptyJson(it) }
        is ContentIterable -> value.value.any { isEmptyJson(it) }
    }

    /**
     * Same contract as binarySearchInts, for longs.
     */
    @JvmStatic
    fun binarySearchLongs(a: LongArray, size: Int, key: Long): Int {
        // Only indices 0 until size are searched, and that range must be sorted ascending; with
        // unsorted input the result is meaningless, and size 0 returns -1 at once.
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // The unsigned shift halves the sum correctly even if lo + hi overflows Int, which a
            // plain division by 2 would turn negative.
            val mid = (lo + hi) ushr 1
            val midVal = a[mid]
            if (midVal < key) lo = mid + 1
            else if (midVal > key) hi = mid - 1
            else return mid
        }
        // A miss returns the bitwise complement of the insertion point. For [10, 20, 30] and key
        // 25: mid 1 (20 < 25) sets lo to 2, mid 2 (30 > 25) sets hi to 1, and the loop ends with
        // lo 2, so -3 comes back and callers recover 2 as the inverse.
        return lo.inv()
    }

    @JvmStatic
    fun formatDurationWithUnits(duration: Int, separator: String, config: ProfileEditTracker): String {
        val formattedClocktime = formatSeconds(duration.toDouble())
        // Relies on formatSeconds giving three parts only when hours are nonzero.
        val parts = formattedClocktime.split(":")
        val showHours = parts.size == 3

        // For "1:02:05" this gives hours 1, minutes 2 and seconds 5. For a two-part string such as
        // "02:05", hours is 0 and the minute and second indices shift down by one.
        val hours = if (showHours) Integer.parseInt(parts[0]) else 0
        val minutes = Integer.parseInt(if (showHours) parts[1] else parts[0])
        val seconds = Integer.parseInt(if (showHours) parts[2] else parts[1])
        val formattedDuration = StringBuilder()

        // Zero parts are left out and a count of 1 takes the singular label; a zero duration
        // leaves the builder empty.
        if (hours > 0) {
            val HOURS_LABEL = (if (hours == 1) config.context.getString(R.string.jwplayer_hour) else config.context.getString(R.string.jwplayer_hours))
            // Each appended part is padded with a space on both sides, so adjacent parts meet with
            // two spaces. String.format uses the default locale, so the digits follow it.
            formattedDuration.append(String.format(" %1\$d %2\$s ", hours, HOURS_LABEL))
        }
        if (minutes > 0) {
            val MINUTES_LABEL = (if (minutes == 1) config.context.getString(R.string.jwplayer_minute) else config.context.getString(R.string.jwplayer_minutes))
            formattedDuration.append(String.format(" %1\$d %2\$s ", minutes, MINUTES_LABEL))
        }
        if (seconds > 0) {
            val SECONDS_LABEL = (if (seconds == 1) config.context.getString(R.string.jwplayer_second) else config.context.getString(R.string.jwplayer_seconds))
            formattedDuration.append(String.format(" %1\$d %2\$s ", seconds, SECONDS_LABEL))
        }
        // The builder is handed to TextJoiner.join with its padding spaces intact, together with
        // the caller's separator. When every part is zero, the builder is empty.
        return TextJoiner.join(" ", separator, formattedDuration)

    }

    @JvmStatic
    fun findFirstAsset(item: ArtifactFragment): ContentPageFeedItem? {
        // Kinds are checked in a fixed order and the first non-null one decides the result,
        // even when its page is null; later kinds are not consulted.
        val article = item.article
        if (article != null) {
            val articleFeedFragment = article.articleFeedFragment
            // Only page may be null here. The chain reads articleFeedFragment without a null
            // check, so an article that is present always carries a feed fragment.
            return articleFeedFragment.page?.fragment
        }

        val collection = item.collection
        if (collection != null) {
            val collectionFeedFragment = collection.fragment
            return collectionFeedFragment.page?.fragment
        }

        val externalPage = item.contentPage
        if (externalPage != null) {
            val externalPageFeedFragment = externalPage.feedFragment
            return externalPageFeedFragment.page?.fragment
        }

        val gallery = item.generic
        if (gallery != null) {
            val galleryFeedFragment = gallery.fragment
            return galleryFeedFragment.page?.fragment
        }

        val person = item.person
        if (person != null) {
            val personPagePayloadFeedFragment = person.personPagePayloadFeedFragment
            return personPagePayloadFeedFragment.page?.fragment
        }

        val searchResult = item.contentPageSecond
        if (searchResult != null) {
            val contentPageFeedFragment = searchResult.contentPageFeedFragment
            return contentPageFeedFragment.page?.fragment
        }

        val slideshow = item.contentPageThird
        if (slideshow != null) {
            val slideshowFeedFragment = slideshow.fragment
            return slideshowFeedFragment.page?.fragment
        }

        val stage = item.stage
        if (stage != null) {
            val stagePagePayloadFeedFragment = stage.stagePagePayloadFeedFragment
            return stagePagePayloadFeedFragment.page?.fragment
        }

        val stage2 = item.contentPageFourth
        if (stage2 != null) {
            val stageFeedFragment = stage2.fragment
            return stageFeedFragment.page?.fragment
        }

        // This is reached only when none of the nine kinds, from article through
        // contentPageFourth, is set on the item.
        return null
    }

    // AppUtils7's cache key field, which nothing reads.
    @JvmField
    val cacheKey: CacheKey = CacheKey(19)

}

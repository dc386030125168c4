/*
 * Collects small helpers for a pregnancy-tracker app: building the calendar detail intent,
 * sniffing image types with Glide header parsers, tinting one compound drawable of a TextView,
 * binary search over an int array, shared empty arrays and state markers, copying a Calendar, and
 * building position titles from a StageDay. The helpers in the companion are static and share no
 * mutable state. The image-type helpers rewind their input after each parser, so the parsers can
 * be tried one after another against the same bytes. The file-level suppression lets the code
 * construct kotlinx.coroutines' internal Symbol type.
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
 * Supplies the ScreenLifecycleOwner horizontal-translation accessors through View.TRANSLATION_X
 * and view.translationX, so animations and direct reads see the same value.
 */
abstract class AppUtils7 : ScreenLifecycleOwner {

    override fun getTranslationXProperty(): Property<View, Float> {
        return View.TRANSLATION_X
    }

    override fun getTranslationX(view: View): Float = view.translationX

    companion object {

        /**
         * Returns a new MutableStateFlow seeded with the value, which may be null.
         */
        @JvmStatic
        fun wrapNullable(value: Any?): kotlinx.coroutines.flow.MutableStateFlow<Any?> = kotlinx.coroutines.flow.MutableStateFlow(value)

        @JvmStatic
        fun createCalendarDetailIntent(context: Context, card: Card, isBabyDevGuide: Boolean): Intent {
            return Intent(context, CalendarDetailActivity::class.java).apply {
                putExtra("card", card)
                putExtra("EXTRA.hide_bookmark_icon", true)
                putExtra("EXTRA.is_baby_dev_guide", isBabyDevGuide)
            }
        }

        @JvmStatic
        fun getImageType(parsers: List<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ArrayPool): ImageHeaderParser.ImageType {
            if (`is` == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }

            val toRestore: InputStream
            // Mark/reset needs mark support, so a stream without it is wrapped in a buffered
            // stream that borrows its buffers from the pool.
            if (!`is`.markSupported()) {
                toRestore = RecyclableBufferedInputStream(`is`, byteArrayPool)
            } else {
                toRestore = `is`
            }
            // 5 MiB mark limit so every parser can rewind to the start
            toRestore.mark(5242880)
            for (parser in parsers) {
                try {
                    val type = parser.getType(toRestore)
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                } finally {
                    // The finally runs even when a parser throws, but the exception still escapes;
                    // later parsers are then not tried.
                    toRestore.reset()
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        fun getImageType(parsers: List<ImageHeaderParser>, byteBuffer: ByteBuffer?): ImageHeaderParser.ImageType {
            if (byteBuffer == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            for (parser in parsers) {
                try {
                    val type = parser.getType(byteBuffer)
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                } finally {
                    // Each parser moves the buffer's position, so it is put back at zero before
                    // the next parser and before returning.
                    byteBuffer.position(0)
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        fun setCompoundDrawableTint(view: TextView, edge: Drawable?, color: Int?, anchor: DrawableSide) {
            // mutate() keeps the colour filter from reaching other drawables that share this
            // drawable's constant state.
            val mutableDrawable = edge?.mutate()
            if (mutableDrawable != null) {
                // A blend-mode filter from API 29, a PorterDuff one before it (androidx's compat
                // filter picks); no colour clears the filter.
                val colorFilter: ColorFilter? = if (color == null) {
                    null
                } else {
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)
                }
                mutableDrawable.colorFilter = colorFilter
            }
            // The relative array is ordered start, top, end, bottom; only the slot named by anchor
            // is replaced, and the others are passed back unchanged.
            val relativeDrawables = view.compoundDrawablesRelative
            val start = relativeDrawables[0]
            val top = relativeDrawables[1]
            val end = relativeDrawables[2]
            val bottom = relativeDrawables[3]
            val left = if (anchor == DrawableSide.Start) mutableDrawable else start
            val upper = if (anchor == DrawableSide.Top) mutableDrawable else top
            val right = if (anchor == DrawableSide.End) mutableDrawable else end
            val bot = if (anchor == DrawableSide.Bottom) mutableDrawable else bottom
            // Intrinsic bounds size the new drawable itself; a null edge clears that slot.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(left, upper, right, bot)
        }

        @JvmStatic
        fun binarySearchInts(size: Int, key: Int, a: IntArray): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                // The unsigned shift halves the sum without going negative if low + high overflows
                // Int.
                val mid = (low + high) ushr 1
                val midVal = a[mid]
                if (midVal < key) {
                    low = mid + 1
                } else if (midVal > key) {
                    high = mid - 1
                } else {
                    return mid // key found
                }
            }
            // Example: searching 5 in [1, 3, 7] ends with low = 2, so the result is -3.
            return low.inv() // -(insertion point + 1) = key not found
        }

        /**
         * Shared zero-length arrays; having no elements, they can be handed out freely.
         */
        @JvmField
        val EMPTY_INTS: IntArray = IntArray(0)

        @JvmField
        val EMPTY_LONGS: LongArray = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

        /**
         * Markers that are compared by identity, so each must stay a single shared instance.
         */
        @JvmField
        val STATE_NONE: Any = Symbol("NONE")

        @JvmField
        val STATE_PENDING: Any = Symbol("PENDING")

        @JvmStatic
        fun copyCalendar(value: Calendar?, locale: Locale): Calendar {
            if (value == null) return Calendar.getInstance(locale)

            val millis = value.timeInMillis
            val copy = Calendar.getInstance(locale)
            copy.timeInMillis = millis
            return copy
        }

        @JvmStatic
        fun formatPositionTitle(day: StageDay?, position: Int): String? {
            if (day == null) {
                return null
            } else {
                val weekNumber = day.weekNumber
                val dayNumber = day.dayNumber
                val trimesterDescription = day.description

                return if ("preg".equals(trimesterDescription, ignoreCase = true)) {
                    StringBuilder("Pregnancy | Week ").append(weekNumber).append(" | Day ").append(dayNumber).append(" | Position ").append(position).toString()
                } else if ("Precon".equals(trimesterDescription, ignoreCase = true)) {
                    AppUtils6.concatInt(position, "Precon | Position ")
                } else {
                    StringBuilder("Baby | Month ").append(day.trimester).append(" Week ").append(weekNumber).append(" | Day ").append(dayNumber).append(" | Position ").append(position).toString()
                }
            }
        }
    }
}

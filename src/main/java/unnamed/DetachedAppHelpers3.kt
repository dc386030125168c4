/*
 * Gathers independent static helpers for hex parsing, builder creation, remote cleanup, resource
 * naming, analytics, scroll geometry and prefix mapping. None of the functions reads or writes
 * state held in this object, so the order of calls does not matter.
 */
package unnamed
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.RemoteException
import android.os.StrictMode
import android.provider.MediaStore
import android.text.InputFilter
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.BitSet
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlin.jvm.functions.Function0
import kotlin.math.abs
import kotlin.math.floor
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

/**
 * Functions of %s that nothing in the tree calls (library internals and helpers whose callers are not in
 * the tree), kept apart so that they may stay out of the build.
 */
object DetachedAppHelpers3 {
    /** (From AppHelpers3; nothing reads it, and Sentinel no file declares.) */
    @JvmField
    val sharedSentinel = Sentinel(13)

    /**
     * Maps one hex character to 0 through 15 without regard to case: 'c' gives 12 and 'F' gives
     * 15.
     */
    @JvmStatic
    fun hexDigitValue(c: Char): Int {
        return when {
            c in '0'..'9' -> c - '0'
            c in 'a'..'f' -> c - 'a' + 10
            c in 'A'..'F' -> c - 'A' + 10
            else -> {
                // Any other character goes to unexpectedChar; if that call returns, the result is
                // 0, the same as for '0'.
                DeepLinkHandler2.unexpectedChar(c, "Unexpected hex digit: ")
                return 0
            }
        }
    }

    /**
     * The same StringBuilder reference is passed either way; only the second argument differs, 1
     * when a builder was given and 0 when it is null.
     */
    @JvmStatic
    fun newBuilderInstance(initial: StringBuilder?): AppHelpers3 {
        if (initial != null) {
            return AppHelpers3Impl(initial, 1)
        }
        return AppHelpers3Impl(initial, 0)
    }

    /**
     * A null receiver is a no-op and a RemoteException from disconnect is swallowed; any other
     * exception still propagates.
     */
    @JvmStatic
    fun disconnectQuietly(receiver: RemoteConnection?) {
        if (receiver == null) return
        try {
            receiver.disconnect()
        } catch (e: RemoteException) {
            // ignore
        }
    }

    /**
     * -1 gives "UNKNOWN" without a lookup. For an id the resources don't know,
     * getResourceEntryName throws, and any such exception yields IdFormatter's "?"-prefixed form
     * of the id instead.
     */
    @JvmStatic
    fun getResourceNameOrUnknown(resourceId: Int, context: Context): String {
        return try {
            if (resourceId != -1) context.resources.getResourceEntryName(resourceId)
            else "UNKNOWN"
        } catch (e: Exception) {
            IdFormatter.prefixed(resourceId, "?")
        }
    }

    /**
     * The label is the formatted input. The event carries one element, "freeform_entry", and two
     * contexts: one for the current user session and the calendar params built for "add_symptom".
     */
    @JvmStatic
    fun trackFreeformEntry(context: Context, input: String) {
        val label = LabelFormatter.format(input)
        val elements = listOf("freeform_entry")
        val userContext = ParamFactory.buildUserContext(UserSession.current())
        SnowplowManager.trackEvent(
            context, "86f7cf0c99cc4cd184545e90b28c47c8",
            "native", "n/a", label, elements,
            listOf(userContext, createCalendarParams(context, "add_symptom", null))
        )
    }

    /**
     * Sums each view's y, which includes translationY, up the parent chain until the scroll view
     * is reached, where the recursion yields 0. Example: a view at y 40 inside a child at y 100 of
     * the scroll view gives 0 + 100 + 40 = 140. A view not found among the scroll view's
     * descendants gives 0.
     */
    @JvmStatic
    fun computeOffsetInScroll(view: View, scrollView: NestedScrollView): Float {
        // Each recursion level scans the tree again, so the cost grows with nesting depth times
        // tree size.
        val iter = TreeIterator(ViewGroupIterator(scrollView))
        while (iter.iterator.hasNext()) {
            if (iter.next() as View !== view) continue
            if (view !== scrollView) {
                val p = view.parent
                if (p is View) {
                    val y = view.y
                    return computeOffsetInScroll(p, scrollView) + y
                }
            }
            break
        }
        return 0f
    }

    /**
     * Only a null or empty prefix gives UNKNOWN. The comparisons are exact and case-sensitive, so
     * "Pre" or any other text maps to MID.
     */
    @JvmStatic
    fun parseTrimesterPhase(p: EmptyJsonResult): AdIdentity {
        val prefix = p.prefix
        if (prefix == null || prefix.isEmpty()) return AdIdentity.UNKNOWN
        if (prefix == "pre") return AdIdentity.PRE
        if (prefix == "post") return AdIdentity.POST
        return AdIdentity.MID
    }
}

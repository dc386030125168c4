/*
 * Clears the drawable callbacks of the image spans in a TextView's text. The view's
 * last-text-hashcode tag acts as the marker, and clearDrawableCallbacks does nothing without it.
 * getSpans2 supplies the spans that it walks.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.loyalty.LoyaltySyncWorker
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.serialization.MissingFieldException
import java.io.File
import java.net.UnknownHostException
import java.util.LinkedHashMap
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.Pair

/**
 * Detaches the drawable callbacks of a text view's image spans once its text changes, as the
 * Markdown image spans need. These helpers were merged into AppHelpers2.
 */
object DrawableSpanScheduler {

    fun clearDrawableCallbacks(text: TextView) {
        if (text.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode) == null) {
            return
        }
        // The tag is cleared before the spans are touched, so a repeated call returns at once.
        text.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, null)
        val spans2: Array<ImageDrawableSpan>? = getSpans2(text)
        if (spans2 != null && spans2.size > 0) {
            spans2.forEach { span ->
                span.drawable.setCallback2(null)
            }
        }
    }
    fun getSpans2(view: TextView): Array<ImageDrawableSpan>? {
        // Null or empty text, or text that is not Spanned, yields null rather than an empty array.
        // Otherwise every ImageDrawableSpan across the whole text is returned.
        val length: Int = view.text?.length ?: 0
        return if (length == 0 || view.text !is Spanned) null
            else (view.text as Spanned).getSpans(0, length, ImageDrawableSpan::class.java)
    }
}

package unnamed

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import androidx.core.graphics.ColorUtils
import kotlin.math.pow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** [this] many dp in pixels on [context]'s display (CommonUtils2.dpToPx). */
fun Int.dpToPx(context: Context): Int = CommonUtils2.dpToPx(this, context)

/** [this] many dp in pixels on [context]'s display (CommonUtils2.dpToPx). */
fun Float.dpToPx(context: Context): Float = CommonUtils2.dpToPx(this, context)

/**
 * Small shared helpers: dp to px, bundles, nullable collections, a state flow, and the sRGB/L*
 * colour arithmetic that ColorStateListInflater uses.
 */
object CommonUtils2 {

    /**
     * An event channel (MutableSharedFlow with no replay and no extra buffer: emit suspends until
     * every collector has the value), in the form with kotlinx's default-arguments mask that its
     * Java callers pass; the overflow argument and the mask change nothing here.
     */
    @JvmStatic
    fun createChannel(
        @Suppress("UNUSED_PARAMETER") onBufferOverflow: kotlinx.coroutines.channels.BufferOverflow?,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ): kotlinx.coroutines.flow.MutableSharedFlow<Any?> = kotlinx.coroutines.flow.MutableSharedFlow()

    /** Rows of the linear-sRGB to CIE XYZ (D65) matrix; the middle row gives luminance Y. */
    @JvmField
    val srgbToXyzMatrix: Array<FloatArray> = arrayOf(
        floatArrayOf(0.41233895f, 0.35762064f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.95034478f),
    )

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = dpToPxFloat(dp, context)

    @JvmStatic
    fun dpToPxFloat(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /**
     * [flow]'s values as LiveData: collected on the main thread (plus [context]) while observed,
     * stopped when no longer observed and collected again on the next observer. [defaults] is the
     * callers' mask of arguments left at their defaults; it changes nothing here.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> toStateDeferred(
        flow: Flow<T>,
        context: CoroutineContext? = null,
        @Suppress("UNUSED_PARAMETER") defaults: Int = 0,
    ): DeferredCallTask<T> {
        val task = DeferredCallTask<T>()
        val ctx = context ?: EmptyCoroutineContext
        val scope = CoroutineScope(Dispatchers.Main.immediate + ctx + SupervisorJob(ctx[Job]))
        task.state = DeferredBlockRunner(scope, { live -> flow.collect { live.value = it } }, { task.state = null })
        return task
    }

    /** [flow]'s values as LiveData; see [toStateDeferred]. */
    @JvmStatic
    @JvmOverloads
    fun <T> toStateFlow(flow: Flow<T>, context: CoroutineContext? = null, defaults: Int = 0): DeferredCallTask<T> =
        toStateDeferred(flow, context, defaults)

    @JvmStatic
    fun <T> mutableFlow(value: T?): MutableStateFlow<T?> = MutableStateFlow(value)

    /** An sRGB channel (0..255) in linear light, scaled to 0..100. */
    @JvmStatic
    fun linearized(channel: Int): Float {
        val normalized = channel / 255f
        val linear = if (normalized <= 0.04045f) normalized / 12.92f else ((normalized + 0.055f) / 1.055f).pow(2.4f)
        return linear * 100f
    }

    /** The neutral grey whose CIE L* is [lStar] (0..100), as an opaque ARGB colour. */
    @JvmStatic
    fun colorFromLstar(lStar: Float): Int {
        val fy = (lStar + 16f) / 116f
        val kappa = 24389f / 27f
        val epsilon = 216f / 24389f
        val fy3 = fy * fy * fy
        val y = if (lStar > 8f) fy3 else lStar / kappa
        val xz = if (fy3 > epsilon) fy3 else (116f * fy - 16f) / kappa
        return ColorUtils.XYZToColor(xz * 95.047, y * 100.0, xz * 108.883)
    }
}

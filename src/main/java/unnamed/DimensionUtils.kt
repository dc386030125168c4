package unnamed

import android.content.Context

/**
 * Dimension conversion, under the name the screens call it by; the arithmetic is
 * [CommonUtils2.dpToPx].
 */
object DimensionUtils {

    /** [dp] density-independent pixels as whole pixels on [context]'s display. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = CommonUtils2.dpToPx(dp, context)

    /** [dp] density-independent pixels as pixels on [context]'s display. */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = CommonUtils2.dpToPxFloat(dp, context)
}

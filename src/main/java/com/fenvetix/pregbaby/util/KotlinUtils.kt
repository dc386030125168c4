/*
 * Small extension helpers for view models, layout params, dp and sp conversion, and running a
 * block only when a value is non-null or non-empty.
 */
package com.fenvetix.pregbaby.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import kotlin.math.roundToInt

/**
 * Appending this to a when statement turns it into an expression, so the compiler requires every
 * branch.
 */
val <T> T.exhaustive: T
    get() = this

/**
 * Relies on the application object being a PregBabyApplication.
 */
val AndroidViewModel.app: PregBabyApplication
    get() = getApplication()

fun AndroidViewModel.getString(@StringRes resId: Int) = app.getString(resId)

inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParamsIf(block: T.() -> Unit) {
    val params = layoutParams
    // Null params or params of another type skip the block silently.
    if (params is T) {
        block(params)
        // Reassigning the params makes the view request a new layout.
        layoutParams = params
    }
}

// convert from DP to pixels
fun Float.dp(context: Context): Float {
    // For example, 2f on a density of 2.75 gives 5.5 pixels.
    return (this * context.resources.displayMetrics.density)
}

/**
 * Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
 */
fun Int.dp(context: Context): Int = toFloat().dp(context).roundToInt()

fun Float.sp(context: Context): Float {
    // Scaled density includes the user's font size setting.
    return (this * context.resources.displayMetrics.scaledDensity)
}

inline fun String?.consume(block: (String) -> Unit) {
    // Empty strings still run the block, unlike takeNotEmpty.
    if (this != null) {
        block(this)
    }
}

inline fun String?.takeNotEmpty(block: (String) -> Unit) {
    if (!isNullOrEmpty()) {
        block(this)
    }
}

inline fun <T> List<T>?.takeNotEmpty(block: (List<T>) -> Unit) {
    if (!isNullOrEmpty()) {
        block(this)
    }
}

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

/**
 * Runs [block] with the receiver when it is present: not null and, for text, not empty (an unset
 * remote-config text is empty).
 */
inline fun <T : Any> T?.ifPresent(block: (T) -> Unit) {
    // For values that are not text, only null is skipped, so 0 or false still run the block.
    if (this != null && !(this is CharSequence && this.isEmpty())) block(this)
}

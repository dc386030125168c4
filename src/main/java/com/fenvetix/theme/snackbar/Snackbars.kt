/*
 * Builds Material snackbars in four variants: error, info, success and warning, each with its own
 * theme style. The resource-id overloads resolve the string and forward it to the matching text
 * overload. That overload passes its style to makeThemedSnackbar, which wraps the view's context
 * so that Snackbar.make picks up the variant's styling.
 */
package com.fenvetix.theme.snackbar

import android.view.ContextThemeWrapper
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.fenvetix.theme.R
import com.google.android.material.snackbar.Snackbar

private fun makeThemedSnackbar(
        @StyleRes theme: Int,
        view: View,
        text: String,
        duration: Int): Snackbar {
    // Wrapping the view's own context keeps its existing configuration, while the style's
    // attributes are laid over it.
    val context = ContextThemeWrapper(view.context, theme)
    return Snackbar.make(context, view, text, duration)
}

/**
 * duration comes after the defaulted textResId, so callers that leave out the id must pass
 * duration by name.
 */
fun makeErrorSnackbar(view: View,
                      @StringRes textResId: Int = -1,
                      duration: Int): Snackbar {

    // getString throws Resources.NotFoundException for an id with no string resource, and that
    // includes the default -1.
    val text = view.resources.getString(textResId)
    return makeErrorSnackbar(view, text, duration)
}

fun makeInfoSnackbar(view: View,
                     @StringRes textResId: Int = -1,
                     duration: Int): Snackbar {
    val text = view.resources.getString(textResId)
    return makeInfoSnackbar(view, text, duration)
}

fun makeSuccessSnackbar(view: View,
                        @StringRes textResId: Int = -1,
                        duration: Int): Snackbar {
    val text = view.resources.getString(textResId)
    return makeSuccessSnackbar(view, text, duration)
}

fun makeWarningSnackbar(view: View,
                        @StringRes textResId: Int = -1,
                        duration: Int): Snackbar {
    val text = view.resources.getString(textResId)
    return makeWarningSnackbar(view, text, duration)
}

/**
 * The text overloads use the string as given, so a message that is already formatted skips any
 * resource lookup.
 */
fun makeErrorSnackbar(view: View,
                      text: String,
                      duration: Int): Snackbar {
    return makeThemedSnackbar(R.style.FenveTix_Theme_Snackbar_Error, view, text, duration)
}

fun makeInfoSnackbar(view: View,
                     text: String,
                     duration: Int): Snackbar {
    return makeThemedSnackbar(R.style.FenveTix_Theme_Snackbar_Info, view, text, duration)
}

fun makeSuccessSnackbar(view: View,
                        text: String,
                        duration: Int): Snackbar {
    return makeThemedSnackbar(R.style.FenveTix_Theme_Snackbar_Success, view, text, duration)
}

fun makeWarningSnackbar(view: View,
                        text: String,
                        duration: Int): Snackbar {
    return makeThemedSnackbar(R.style.FenveTix_Theme_Snackbar_Warning, view, text, duration)
}

package com.fenvetix.pregbaby.util

import android.app.Activity
import android.view.View
import com.fenvetix.pregbaby.R

/** Hides a screen's loading indicator, the view with id `progress`, once its content is shown. */
object LoadingUtils {

    @JvmStatic
    fun hide(activity: Activity) {
        activity.findViewById<View>(R.id.progress)?.visibility = View.GONE
    }
}

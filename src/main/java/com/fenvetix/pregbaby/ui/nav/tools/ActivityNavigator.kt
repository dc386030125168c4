package com.fenvetix.pregbaby.ui.nav.tools

import android.app.Activity
import android.content.Intent

/**
 * Opens the tools screens' follow-up screens from [activity] for a result, so the opener hears
 * back under [open]'s request code (e.g. a reaction given on a baby name's details).
 */
class ActivityNavigator(private val activity: Activity) {

    @Suppress("DEPRECATION")
    fun open(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}

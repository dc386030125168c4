package com.fenvetix.pregbaby.util

import android.app.Activity
import android.content.Intent
import androidx.core.app.NavUtils
import unnamed.Logger2

private const val TAG = "Navigation"

/**
 * Goes up to the parent activity that the manifest names for this one, with [configure] applied to
 * the up intent first (flags, extras). Without a parent the activity just finishes; when
 * navigateUpTo cannot bring the parent back, the parent is started and this activity finishes.
 */
fun Activity.navigateUpToParent(configure: Intent.() -> Unit = {}) {
    val upIntent = NavUtils.getParentActivityIntent(this)
    if (upIntent == null) {
        Logger2.debug(TAG) { "navigateUpToParent: no parent, just finishing the current activity" }
        finish()
        return
    }
    upIntent.configure()
    if (navigateUpTo(upIntent)) {
        Logger2.debug(TAG) { "navigateUpToParent: navigateUpTo did the job" }
    } else {
        Logger2.debug(TAG) { "navigateUpToParent: navigateUpTo returned false, starting the activity manually" }
        startActivity(upIntent)
        finish()
    }
}

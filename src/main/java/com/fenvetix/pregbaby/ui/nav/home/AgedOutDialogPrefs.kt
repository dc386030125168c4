package com.fenvetix.pregbaby.ui.nav.home

import android.content.Context

/** Which children have already been shown the [AgedOutDialogFragment], kept per child id. */
class AgedOutDialogPrefs(context: Context) {

    private val prefs = context.getSharedPreferences("aged_out_dialog", Context.MODE_PRIVATE)

    fun isDialogShown(childId: Long): Boolean = prefs.getBoolean("shown_$childId", false)

    fun setDialogShown(childId: Long, shown: Boolean) {
        prefs.edit().putBoolean("shown_$childId", shown).apply()
    }
}

/*
 * Reacts to a locale-changed broadcast by calling updateLocale on the application, but only when
 * the receiving context is the PregBabyApplication itself; any other context or action is ignored.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenvetix.pregbaby.PregBabyApplication
import javax.inject.Inject

class LocaleChangeListener : BroadcastReceiver() {
    @Inject
    lateinit var pregBabyApplication: PregBabyApplication

    override fun onReceive(context: Context?, intent: Intent?) {
        val app = context as? PregBabyApplication ?: return
        if (intent?.action != Intent.ACTION_LOCALE_CHANGED) return
        app.updateLocale(context, true)
    }
}

/*
 * Runnable that saves preferences through the shared arbiter, keeping only the application context
 * so it holds no reference to an Activity.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async

import android.content.Context

class PersistPreferencesTask(context: Context) : Runnable {

    private val appContext: Context = context.applicationContext

    override fun run() {
        val arbiter = BirthPreferencesAribiter.getBirthPreferencesArbiter()
        arbiter.savePreferences(appContext)
    }
}

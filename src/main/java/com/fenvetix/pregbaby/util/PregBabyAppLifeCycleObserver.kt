/*
 * Mirrors app lifecycle transitions into the preferences store: the observer registers itself with
 * the application when constructed, onStart clears the in-background flag, and onStop increments
 * the stop counter before setting that flag.
 */
package com.fenvetix.pregbaby.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.persistence.PreferencesStore

class PregBabyAppLifeCycleObserver : DefaultLifecycleObserver {

    /**
     * Until this is set, both callbacks do nothing.
     */
    @JvmField
    var pregBabyApplication: PregBabyApplication? = null

    init {
        PregBabyApplication.getInstance().addLifecycleObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        pregBabyApplication?.preferencesStore()?.setInBackground(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        pregBabyApplication?.let {
            val stopCount = it.preferencesStore().stopCount + 1
            it.preferencesStore().stopCount = stopCount
            it.preferencesStore().setInBackground(true)
        }
    }
}

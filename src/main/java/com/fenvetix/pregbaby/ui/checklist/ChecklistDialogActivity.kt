/*
 * Hosts the checklist dialog, finishing at once when there is no app state or the user is not
 * pregnant, and finishing again on any fragment back stack change.
 */
package com.fenvetix.pregbaby.ui.checklist

import android.os.Bundle

import unnamed.AppStateProvider
import unnamed.BaseActivity
import unnamed.ChecklistDialogFragment
import unnamed.PregnancyStages

/**
 * Hosts the checklist dialog; only shown while the user is pregnant.
 */
class ChecklistDialogActivity : BaseActivity() {

    /**
     * This empty override means the base resetTheme is not run for this activity.
     */
    override fun resetTheme() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the dialog itself, so setup runs only on
        // first creation.
        if (savedInstanceState == null) {
            val appState = AppStateProvider.getAppState()
            if (appState == null || !PregnancyStages.isPregnant(appState)) {
                finish()
                return
            }

            val fragmentManager = supportFragmentManager
            // show() commits a transaction, which throws once state is saved, and the tag check
            // avoids a second dialog.
            if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved &&
                fragmentManager.findFragmentByTag("ChecklistDialog") == null
            ) {
                ChecklistDialogFragment().show(fragmentManager, "ChecklistDialog")
            }
        }

        supportFragmentManager.addOnBackStackChangedListener { finish() }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}

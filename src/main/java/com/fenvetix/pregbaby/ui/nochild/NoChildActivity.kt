/*
 * Hosts the screen for a user with no child. On first creation it adds NoChildFragment to the
 * content view under the tag "NoChildFragment". If the launching intent names a ReportLossType, it
 * also shows the matching dialog. The activity serves as the fragment's listener and as the
 * DueDateListener. showDueDate stacks a DueDateFragment on top, and a chosen date is routed back
 * to the tagged NoChildFragment. Both child-creation callbacks go to NoChildAdd with the cookie
 * store's access token.
 */
package com.fenvetix.pregbaby.ui.nochild

import androidx.core.view.WindowInsetsControllerCompat
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.welcome.DueDateFragment
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildAdd
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildFragment
import com.fenvetix.pregbaby.ui.nav.landing.DueDateListener
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import unnamed.BaseActivity
import unnamed.ReportLossType
import unnamed.ChildRemovedDialogFragment
import unnamed.ConsentHost
import unnamed.EdgeToEdgeHelper
import unnamed.KeepChildDialogFragment

class NoChildActivity : BaseActivity(), ConsentHost, DueDateListener, NoChildFragment.NoChildFragmentListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val activityWindow = window
        // The insets controller implementation depends on the platform version
        WindowInsetsControllerCompat(activityWindow, window.decorView).isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
        EdgeToEdgeHelper.applyInsets(this) {}
        // On recreation the fragment manager restores the fragment and any open dialog itself.
        // This guard keeps them from being added twice and shows the intent's dialog only once.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, NoChildFragment(), "NoChildFragment")
            }

            // The extra is matched against enum names. For example "Loss" shows
            // KeepChildDialogFragment, "Removed" shows ChildRemovedDialogFragment, and a missing
            // or unknown name shows nothing.
            intent?.getStringExtra("EXTRA.childRemovedDialogType")?.also { typeName ->
                when (ReportLossType.entries.firstOrNull { it.name == typeName }) {
                    ReportLossType.Loss -> {
                        supportFragmentManager
                            .takeIf {
                                // The dialog is shown only while the manager's state is not saved
                                // and it is not destroyed, because a commit after state is saved
                                // throws. It is also skipped if a dialog with this tag is already
                                // present, so two are never stacked.
                                !it.isStateSaved && !it.isDestroyed && it.findFragmentByTag(
                                    "TAG.child_kept_dialog") == null
                            }
                            ?.run {
                                KeepChildDialogFragment().show(this, "TAG.child_kept_dialog")
                            }
                    }

                    ReportLossType.Removed -> {
                        supportFragmentManager
                            .takeIf {
                                !it.isStateSaved && !it.isDestroyed && it.findFragmentByTag(
                                    "TAG.child_removed_dialog") == null
                            }
                            ?.run {
                                ChildRemovedDialogFragment().show(this, "TAG.child_removed_dialog")
                            }
                    }

                    null -> Unit
                }
            }
        }
    }

    override fun showDueDate() {
        supportFragmentManager.commit {
            // The fragment goes on the back stack without a tag. A back press therefore removes it
            // and shows NoChildFragment again.
            add(android.R.id.content, DueDateFragment())
            addToBackStack(null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back, so it pops a stacked DueDateFragment before
        // anything else.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** NoChildFragment's calculate-due-date link asks its host as a DueDateListener. */
    override fun dueDateDone(dueDateCalendar: Calendar) = onDueDateSelected(dueDateCalendar)

    override fun onDueDateSelected(calendar: Calendar) {
        // Pending transactions run first so that a NoChildFragment added by a recent commit can be
        // found by its tag. If no NoChildFragment is found, the date is dropped.
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager.findFragmentByTag("NoChildFragment")?.also {
            (it as? NoChildFragment)?.applyDueDate(calendar)
        }
    }

    /**
     * A precon child is made with the profile view model factory from the app component and the
     * stored access token.
     */
    override fun createPreconChild() =
        NoChildAdd.precon(this, PregBabyApplication.getAppComponent().profileViewModelFactory(), trackingHelper.cookieStore.authorizationAccessToken)

    /**
     * A real child is made with the stored access token and the given birth date.
     */
    override fun createRealChild(birthDate: Calendar) = NoChildAdd.real(this, trackingHelper.cookieStore.authorizationAccessToken, birthDate)

    companion object {
    }
}

/*
 * Shows the screen for a member with no child and routes its fragments, dialogs and back
 * navigation. On first creation it places NoChildFragment in the content view and may show a kept
 * or removed dialog, chosen by an int extra that newIntent sets. Back presses pop the fragment
 * back stack first and open the main tabs only once that stack is empty. The due-date screen is
 * stacked on top, and dueDateDone pops it and hands the date to NoChildFragment, found by its tag.
 * The snackbar field is shared by showSnackbar, dismissSnackbar and the dismiss callback.
 */
package com.fenvetix.pregbaby.ui.nav.nochild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.fenvetix.pregbaby.ui.welcome.DueDateFragment
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.fenvetix.pregbaby.ui.nochild.NoChildHost
import androidx.activity.addCallback
import com.fenvetix.pregbaby.ui.nav.landing.DueDateListener
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildFragment
import com.fenvetix.pregbaby.R
import java.util.Calendar
import javax.inject.Inject
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileViewModelFactory
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildRemovedDialog
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildKeptDialog


class NoChildActivity : BaseActivity(), NoChildHost, DueDateListener, NoChildFragment.NoChildFragmentListener {
    @Inject
    lateinit var factory: ProfileViewModelFactory

    /**
     * Holds the snackbar now on screen, or null once it has been dismissed.
     */
    private var snackbar: Snackbar? = null
    private val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            // The identity check lets a late dismissal of an older snackbar leave the reference to
            // a newer one in place.
            if (this@NoChildActivity.snackbar == snackbar) {
                this@NoChildActivity.snackbar = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this@NoChildActivity) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                openMain()
            }
        }
        UserStageNotificationsWorker.schedule(this, "NoChildActivity.onCreate")
        // Only on first creation, because after recreation the fragment manager restores its
        // fragments, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            // dueDateDone looks the fragment up by this tag, so the two strings must match.
            ft.replace(android.R.id.content, NoChildFragment(), "NoChildFragment")
            ft.commit()

            // A missing extra yields -1, which matches neither case; for example,
            // newIntent(context, -3) shows ChildRemovedDialog.
            when (intent?.getIntExtra("childRemovedDialog", -1)) {
                -2 -> ChildKeptDialog.show(fm)
                -3 -> ChildRemovedDialog.show(fm)
            }
        }
    }

    /**
     * The up button takes the same path as back: it pops a stacked fragment or opens the main
     * tabs.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        onBackPressedDispatcher.onBackPressed()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun createPreconChild() = NoChildAdd.precon(this, factory, mApplication.member.authToken)

    override fun createRealChild(birthDate: Calendar) = NoChildAdd.real(this, mApplication.member.authToken, birthDate)

    private fun openMain() {
        startActivity(MainTabActivity.createIntent(this))
        finish()
    }

    override fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    override fun dueDateDone(dueDate: Calendar) {
        // Removes the DueDateFragment that showDueDate pushed, leaving NoChildFragment on top
        // before the date is applied.
        supportFragmentManager.popBackStack()
        (supportFragmentManager.findFragmentByTag("NoChildFragment") as? NoChildFragment)?.applyDueDate(dueDate)
    }

    override fun showSnackbar(message: String, action: () -> Unit) {
        val view: View = findViewById(android.R.id.content)
        // An indefinite snackbar stays until its action runs, dismissSnackbar is called or another
        // snackbar replaces it.
        snackbar = Snackbar.make(view, message, BaseTransientBottomBar.LENGTH_INDEFINITE)
            .addCallback(snackbarCallback)
            .setAction(R.string.snackbar_action) { action.invoke() }
        snackbar?.show()
    }

    override fun showDueDate() {
        supportFragmentManager.beginTransaction().apply {
            // The fragment is added rather than replaced, so NoChildFragment stays beneath it and
            // can still be found by its tag.
            add(android.R.id.content, DueDateFragment())
            addToBackStack(null)
        }.commit()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, returnReason: Int) =
            Intent(context, NoChildActivity::class.java).apply {
                // onCreate reads this back: -2 shows ChildKeptDialog, -3 shows ChildRemovedDialog,
                // and any other value shows neither.
                putExtra("childRemovedDialog", returnReason)
            }
    }
}

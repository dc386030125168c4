/*
 * Hosts the due-date calculator screen and sends the chosen date back to the activity that started
 * it. The activity puts DueDateFragment over its whole content area and acts as that fragment's
 * DueDateCallbacks. When the fragment reports a date, the activity returns its epoch millis under
 * EXTRA_DUE_DATE with RESULT_OK and then closes. Callers start it with newIntent and read the
 * result from the returned intent.
 */
package com.fenvetix.pregbaby.ui.welcome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import java.util.Calendar
import unnamed.AnalyticsTracker
import unnamed.AppUtils5
import unnamed.BaseActivity
import unnamed.DueDateCallbacks
import unnamed.LocalyticsTracker
import unnamed.PlatformContextFactory
import unnamed.ParamFactory

class DueDateActivity : BaseActivity(), DueDateCallbacks {

    override val isConsentRequired = false

    override fun resetTheme() {
        // Sends two analytics events, a page view and a screen view, built from the same pair of
        // context parameters, and tags the screen with LocalyticsTracker between them.
        AnalyticsTracker.trackPageView(
            this,
            "due_date_calculator",
            "bc_android_initial_reg_v2",
            "due_date_calculator_screen",
            "registration",
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                PlatformContextFactory.create(
                    this,
                    "registration",
                    "initial_reg_preg",
                    "registration",
                    "reg_form",
                    "due_date_calculator",
                    "bc_android_initial_reg_v2",
                    "due_date_calculator_screen"
                )
            )
        )
        LocalyticsTracker.tagScreen("Calculate due date")
        AnalyticsTracker.trackScreenView(
            this,
            "native_due_date_calculator",
            "registration",
            null,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                PlatformContextFactory.create(
                    this,
                    "registration",
                    "initial_reg_preg",
                    "registration",
                    "reg_form",
                    "due_date_calculator",
                    "bc_android_initial_reg_v2",
                    "due_date_calculator_screen"
                )
            )
        )
    }

    /**
     * On cancel the activity sets no result and does not finish, so the screen stays open.
     */
    override fun onCancelled() {}

    override fun onDueDateSelected(dueDate: Calendar) {
        LocalyticsTracker.tagRegistrationStarted("Calculate due date")
        val result = Intent().apply {
            // The date goes back as a Long epoch-millis instant, so the caller has to build a
            // Calendar from it again.
            putExtra(EXTRA_DUE_DATE, dueDate.timeInMillis)
        }
        // The result must be set before finish() so it is delivered to the caller.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment it already had, so adding
        // another one here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, DueDateFragment())
            }
        }
    }

    companion object {
        const val EXTRA_DUE_DATE = "EXTRA.due_date"

        /** Opens the due-date calculator; the picked date comes back in [EXTRA_DUE_DATE]. */
        fun newIntent(context: Context): Intent = Intent(context, DueDateActivity::class.java)
    }
}

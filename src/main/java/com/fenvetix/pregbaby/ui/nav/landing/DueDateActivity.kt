package com.fenvetix.pregbaby.ui.nav.landing

import android.content.Intent
import android.os.Bundle
import com.fenvetix.pregbaby.ui.welcome.DueDateFragment
import unnamed.DueDateCallbacks
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jb.Phase
import jb.PhaseTracking
import com.fenvetix.analytics.Analytics
import unnamed.AnalyticsTracker
import k6.TrackingProperty
import com.fenvetix.pregbaby.ui.common.BaseActivity
import unnamed.AnalyticsParams

class DueDateActivity : BaseActivity(), DueDateCallbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Add the fragment only on first creation; on recreation the fragment manager restores it,
        // and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DueDateFragment())
                .commit()
        }
    }

    override fun onScreenView() {
        val action = "Calculate due date"
        Analytics.instance.logView(action)

        val trackingProperties = listOf<TrackingProperty>(
            AnalyticsParams.registration(
                context = this,
                registrationMethod = "registration",
                subAction = "initial_reg_" + PhaseTracking.trackingValue(Phase.Pregnancy),
                registrationFunction = "registration",
                registrationObject = "reg_form",
                registrationSubObject = "due_date_calculator",
                registrationAlert = "bc_android_initial_reg_v1",
                registrationMessage = "due_date_calculator_screen"
            ),
            AnalyticsParams.screen(this, pageName)
        )

        AnalyticsTracker.track(
            this@DueDateActivity,
            "a29d1a2abfe249d086eb73f01d03c48c",
            "native_due_date_calculator",
            "registration",
            trackingProperties
        )
    }

    override fun onDueDateSelected(dueDateCalendar: Calendar) {
        Analytics.instance.logSubmit("Calculate due date")

        // The due date travels as epoch milliseconds; callers read it back with getDueDate.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_DUE_DATE, dueDateCalendar.timeInMillis))
        finish()
    }

    /**
     * Dismissal neither sets a result nor finishes, so the activity stays open.
     */
    override fun onCancelled() {
        // No-op
    }

    companion object {
        private const val EXTRA_DUE_DATE = "EXTRA.due_date"

        /**
         * Gives -1 when the intent has no due date, so callers must check for it.
         */
        fun getDueDate(intent: Intent) : Long {
            return intent.getLongExtra(EXTRA_DUE_DATE,-1)
        }

        /**
         * The picker's date text, in the "MM/dd/yyyy" pattern the date controllers parse.
         */
        fun convertCalendarToString(calendar: Calendar): String {
            return SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(calendar.time)
        }
    }
}

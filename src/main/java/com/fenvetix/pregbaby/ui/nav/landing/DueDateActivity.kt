/*
 * Hosts the due date calculator step of pregnancy registration and returns the picked date to the
 * calling screen. On first creation it adds DueDateFragment over the whole content area. A
 * selection arrives through onDueDateSelected, which logs a submit, sets an OK result holding
 * epoch milliseconds and finishes. The caller then reads that value with getDueDate. Screen views
 * are logged to both Analytics and Snowplow.
 */
package com.fenvetix.pregbaby.ui.nav.landing

import android.content.Intent
import android.os.Bundle
import com.fenvetix.pregbaby.ui.welcome.DueDateFragment
import unnamed.DueDateCallbacks
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.ui.nav.newSignup.RegistrationMode
import com.fenvetix.pregbaby.ui.nav.newSignup.trackingName
import com.fenvetix.pregbaby.ui.common.BaseActivity

class DueDateActivity : BaseActivity(), DueDateCallbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the existing fragment, so adding here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DueDateFragment())
                .commit()
        }
    }

    override fun onScreenView() {
        val action = "Calculate due date"
        Analytics.instance.logView(action)

        val trackingProperties = listOf(
            SnowplowPayloadHelper.getSourceContextVersion100(
                context = this,
                internalSubSource = "registration",
                internalTactic = "initial_reg_" + RegistrationMode.Pregnancy.trackingName(),
                internalSection = "registration",
                internalPageType = "reg_form",
                internalPageId = "due_date_calculator",
                internalFormId = "bc_android_initial_reg_v1",
                internalFormPage = "due_date_calculator_screen"
            ),
            SnowplowPayloadHelper.getUserContext(this, member)
        )

        SnowplowManager.trackScreenView(
            this@DueDateActivity,
            "a29d1a2abfe249d086eb73f01d03c48c",
            "native_due_date_calculator",
            "registration",
            trackingProperties
        )
    }

    override fun onDueDateSelected(dueDateCalendar: Calendar) {
        Analytics.instance.logSubmit("Calculate due date")

        // The date travels as epoch milliseconds under a private key, so callers read it only
        // through getDueDate.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_DUE_DATE, dueDateCalendar.timeInMillis))
        finish()
    }

    override fun onCancelled() {
        // No-op
    }

    companion object {
        private const val EXTRA_DUE_DATE = "EXTRA.due_date"

        /**
         * A result without the extra yields -1, so -1 means no date was chosen.
         */
        fun getDueDate(intent: Intent) : Long {
            return intent.getLongExtra(EXTRA_DUE_DATE,-1)
        }

        /**
         * The picker's date text, in the "MM/dd/yyyy" pattern the date controllers parse.
         */
        fun convertCalendarToString(calendar: Calendar): String {
            // Locale.ENGLISH keeps ASCII digits whatever the device language, and month 3, day 5
            // formats as "03/05/" followed by the four-digit year.
            return SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(calendar.time)
        }
    }
}

/*
 * Shows the kick tracker's end-of-session screen. A caller builds the launch intent with
 * createIntent, and onCreate reads its two flags to choose the message and to show or hide the
 * calendar button. Close ends the flow through Navigation and sets no result. The calendar button
 * returns RESULT_OK with a close flag, opens the calendar and finishes. The caller reads that flag
 * with shouldCloseCounter. The extra keys are private, so these two companion functions are the
 * only way to write and read them.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick

import unnamed.BaseActivity
import com.fenvetix.pregbaby.R
import navigation.Navigation
import databinding.KickTrackerSessionCompletedBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import extensions.applyTheme
import extensions.dp

class KickTrackerSessionCompletedActivity : BaseActivity() {

    companion object {
        private const val EXTRA_IS_OVERTIME = "EXTRA.is_overtime"
        private const val EXTRA_SHOW_CONTINUE_TO_CALENDAR =
            "EXTRA.show_continue_to_calendar"
        private const val RES_CLOSE_COUNTER = "ARGS.close_kick_counter"

        /**
         * Returns false when the intent is null or lacks the flag, as happens after the close
         * button, which sets no result.
         */
        fun shouldCloseCounter(intent: Intent?): Boolean {
            return intent?.getBooleanExtra(RES_CLOSE_COUNTER, false) ?: false
        }

        fun createIntent(
            context: Context,
            isOvertime: Boolean,
            showContinueToCalendar: Boolean
        ): Intent {
            return Intent(context, KickTrackerSessionCompletedActivity::class.java).apply {
                putExtra(EXTRA_IS_OVERTIME, isOvertime)
                putExtra(EXTRA_SHOW_CONTINUE_TO_CALENDAR, showContinueToCalendar)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme()
        super.onCreate(savedInstanceState)
        with(WindowCompat.getInsetsController(window, window.decorView)) {
            val isLightTheme = resources.getBoolean(R.bool.light_status_bar)
            isAppearanceLightStatusBars = isLightTheme
        }
        val binding = KickTrackerSessionCompletedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing flag counts as false, so the normal message is shown.
        val messageRes = when (intent?.getBooleanExtra(EXTRA_IS_OVERTIME, false) ?: false) {
            false -> R.string.kick_tracker_session_completed
            true -> R.string.kick_tracker_session_completed_overtime
        }
        binding.message.text = getString(messageRes)
        binding.closeButton.setOnClickListener {
            Navigation.finishFlow(this@KickTrackerSessionCompletedActivity)
            finish()
        }
        val showContinueToCalendar = intent?.getBooleanExtra(
            EXTRA_SHOW_CONTINUE_TO_CALENDAR,
            false
        ) ?: false
        // The calendar button is GONE unless the caller asked for it, which is the default.
        binding.goToCalendar.isGone = showContinueToCalendar.not()
        binding.goToCalendar.setOnClickListener {
            // The result must be set before finish() for the caller to receive it.
            setResult(RESULT_OK, Intent().putExtra(RES_CLOSE_COUNTER, true))
            Navigation.openCalendar(this@KickTrackerSessionCompletedActivity)
            finish()
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The guideline sits 48 dp above the navigation bar. For example, a 48 px inset at
            // density 2 gives 48 + 96 = 144 px from the bottom. Only navigation-bar insets are
            // read here.
            binding.guideline
                .setGuidelineEnd(insets.bottom + 48.dp(view.context))
            WindowInsetsCompat.CONSUMED
        }
    }
}

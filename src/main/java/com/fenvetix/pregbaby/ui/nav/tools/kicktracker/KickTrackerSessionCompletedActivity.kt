/*
 * Shows the screen that ends a kick-tracker session and reports back whether the kick counter
 * should close. Callers build the launch Intent with createIntent, which sets the overtime flag
 * and whether to show the calendar button. After the activity returns, callers read its result
 * with shouldCloseKickCounter. Only the continue button sets RESULT_OK with the close flag; the
 * close button finishes without setting any result. The layout draws edge to edge, and the root
 * gets bottom padding equal to the system-bar inset.
 */
package com.fenvetix.pregbaby.ui.nav.tools.kicktracker

import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.KickTrackerSessionCompletedBinding
import androidx.core.view.updatePadding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.BaseActivity

class KickTrackerSessionCompletedActivity : BaseActivity() {

    companion object {

        private const val ARGS_CLOSE_KICK_COUNTER = "ARGS.close_kick_counter"
        private const val EXTRA_IS_OVERTIME = "EXTRA.is_overtime"
        private const val EXTRA_SHOW_CONTINUE_TO_CALENDAR = "EXTRA.show_continue_to_calendar"

        /**
         * Returns false when data is null or lacks the extra, as happens when the screen is left
         * through the close button.
         */
        fun shouldCloseKickCounter(data: Intent?): Boolean = data?.getBooleanExtra(ARGS_CLOSE_KICK_COUNTER, false) ?: false

        fun createIntent(context: Context, isOvertime: Boolean, showContinueToCalendar: Boolean): Intent {
            return Intent(context, KickTrackerSessionCompletedActivity::class.java).apply {
                putExtra(EXTRA_IS_OVERTIME, isOvertime)
                putExtra(EXTRA_SHOW_CONTINUE_TO_CALENDAR, showContinueToCalendar)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars here, so the insets listener registered below must
        // add bottom padding to keep the buttons clear of the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                resources.getBoolean(R.bool.k_tool_bar_status_bar_icon_dark)

        val binding = KickTrackerSessionCompletedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra defaults to false, so a launch without createIntent shows the time-is-up
        // title and hides the calendar button.
        val isOvertime = intent?.getBooleanExtra(EXTRA_IS_OVERTIME, false) ?: false
        binding.title.text = getString(if (isOvertime) R.string.kt_overtime else R.string.kt_time_is_up)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        val showContinueToCalendar = intent?.getBooleanExtra(EXTRA_SHOW_CONTINUE_TO_CALENDAR, false) ?: false
        binding.goToCalendar.visibility = if (showContinueToCalendar) View.VISIBLE else View.GONE
        binding.goToCalendar.setOnClickListener(::onContinueClicked)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyWindowInsets(binding, view, windowInsets)
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onContinueClicked(view: View) {
        // Callers detect this through shouldCloseKickCounter, which reads the same key.
        setResult(RESULT_OK, Intent().putExtra(ARGS_CLOSE_KICK_COUNTER, true))
        finish()
    }

    private fun applyWindowInsets(
        binding: KickTrackerSessionCompletedBinding,
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        binding.root.updatePadding(bottom = systemBars.bottom)
        // Returning CONSUMED stops the child views from receiving these insets after the root's
        // padding has been updated.
        return WindowInsetsCompat.CONSUMED
    }
}

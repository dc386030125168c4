/*
 * Shows a prompt asking the user to allow notifications, and every way out of it ends by opening
 * the widget promotion screen. Enable asks for the POST_NOTIFICATIONS permission only when it is
 * required and not yet held; otherwise it goes straight on. A grant records the fact, logs it and
 * schedules four notification workers. A denial, Not now or back instead postpones the prompt,
 * storing a new prompt state and the time to show it next.
 */
package com.fenvetix.pregbaby.ui.profile.registration

import analytics.PromptTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import unnamed.BaseActivity
import com.fenvetix.pregbaby.ui.babble.BabbleGameNotificationWorker
import com.fenvetix.pregbaby.ui.nav.landing.widgetPromotion.WidgetPromotionActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerNotificationWorker
import com.fenvetix.pregbaby.ui.notifications.BumpieNotificationWorker
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import databinding.NotificationPromptBinding
import navigation.DeepLinkHelper
import permission.NotificationPermissionChecker
import unnamed.PromptState
import time.now
import util.PermissionRequirement
import util.handleBack
import com.fenvetix.pregnancytracker.R
import java.util.Calendar

class NotificationPromptActivity : BaseActivity()  {

    override fun trackScreenView() {
        PromptTracker.screenView(
            activity = this,
            name = screenName()
        )
    }

    private var binding: NotificationPromptBinding? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; the result arrives later in onPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(granted)
        }

    private fun setUpViews() {
        // Binding is null until onCreate inflates it, so calling this any earlier would skip the
        // whole block and attach no click listeners.
        binding?.apply {
            // status bar appearance follows the boolean resource
            val windowInsetsController = WindowCompat.getInsetsController(window, root)
            windowInsetsController?.isAppearanceLightStatusBars = resources.getBoolean(R.bool.light_status_bar)
            enableButton.setOnClickListener { onEnableClick(it) }
            notNowButton.setOnClickListener { onNotNowClick(it) }
        }
    }

    private fun onEnableClick(view: View) {
        // Logged before the request, so it counts taps on Enable whatever the user later answers.
        trackPromptAllowed()
        requestNotificationPermission()
    }

    private fun onNotNowClick(view: View) {
        postponePrompt()
        launchWidgetPromotion()
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            preferences().onNotificationPermissionGranted()
            trackPermissionGranted()
            UserStageNotificationsWorker.schedule(this)
            BumpieNotificationWorker.schedule(this, "NotificationPrompt.permissionGranted")
            BabbleGameNotificationWorker.schedule(this, "NotificationPrompt.permissionGranted")
            KickTrackerNotificationWorker.schedule(this, "NotificationPrompt.permissionGranted")
        } else {
            postponePrompt()
        }
        // Runs for both grant and denial, so the user moves on to the widget promotion either way.
        launchWidgetPromotion()
    }

    private fun trackPermissionGranted() {
        PromptTracker.permissionGranted(
            activity = this,
            name = screenName()
        )
    }
    private fun trackPromptAllowed() {
        PromptTracker.promptAllowed(
            activity = this,
            name = screenName()
        )
    }

    private fun onDismissed() {
        postponePrompt()
        launchWidgetPromotion()
    }

    private fun launchWidgetPromotion() {
        val widgetIntent = WidgetPromotionActivity.createIntent(this)
        // Sets the up target on the new intent before it is started.
        DeepLinkHelper.configureUpIntent(startingActivity = this, upIntent = widgetIntent)
        startActivity(widgetIntent)
    }

    /**
     * Adds calendar days through DAY_OF_MONTH, so the result rolls into the next month: a base on
     * the 28th with After7Days gives the 4th or 5th of the next month, at the same time of day.
     */
    private fun computeNextPromptTime(base: Long, state: PromptState): Long {
        val date = Calendar.getInstance()
        date.timeInMillis = base
        when (state) {
            // Initial is not a valid postponed state and makes this method throw.
            PromptState.Initial -> error("the state is invalid")
            PromptState.After7Days -> date.add(Calendar.DAY_OF_MONTH, 7)
            PromptState.After14Days -> date.add(Calendar.DAY_OF_MONTH, 14)
            PromptState.After45Days -> date.add(Calendar.DAY_OF_MONTH, 45)
            // clear() wipes every field, so the result no longer depends on base.
            PromptState.None -> date.clear()
        }
        return date.timeInMillis
    }

    private fun requestNotificationPermission() {
        // If either check fails, no dialog is shown and the user moves straight to the widget
        // promotion.
        if (PermissionRequirement.isRequired() && !NotificationPermissionChecker.isGranted(this)) {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            permissionLauncher.launch(permission)
            // launch only starts the request, so this is logged before the user has answered.
            PromptTracker.permissionPrompted(
                activity = this,
                name = screenName()
            )
        } else {
            launchWidgetPromotion()
        }
    }

    private fun postponePrompt() {
        val promptState = PromptState.Initial.nextState()
        preferences().setNotificationPromptState(promptState)
        preferences().setNextNotificationPromptTime(computeNextPromptTime(now(), promptState))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back goes to onDismissed, which postpones the prompt just as Not now does.
        handleBack {
            onDismissed()
        }
        binding = NotificationPromptBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // Must follow the inflate so that binding is set when the listeners are attached.
        setUpViews()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationPromptActivity::class.java)
        }
    }
}

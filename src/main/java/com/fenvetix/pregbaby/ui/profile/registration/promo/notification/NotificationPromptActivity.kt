/*
 * Shows a notification opt-in step of registration, stores when the push soft-ask should next
 * appear, and then moves on to a community promo or a widget promotion screen. Continue, skip and
 * back all lead to launchNextScreen, and continue and skip first call scheduleNextPrompt. On
 * Android 13 and later, if notifications are not yet allowed, continue opens the system permission
 * dialog, and its result callback opens the next screen instead. The registration mode read from
 * the launch intent and any deep link are passed on to whichever screen comes next. resetTheme
 * sends a Snowplow screen view and element impression for this step.
 */
package com.fenvetix.pregbaby.ui.profile.registration.promo.notification

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.community.CommunityPromoActivity
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import androidx.activity.addCallback
import unnamed.ActivityNotificationPromptBinding
import unnamed.Pregnancy
import unnamed.BaseActivity
import unnamed.DeepLinkUtils
import unnamed.EdgeToEdgeHelper
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.PreferencesStore
import unnamed.ReminderPhase
import unnamed.RegistrationMode
import unnamed.RegistrationTracking
import unnamed.SnowplowManager
import unnamed.SoftAskPermissionCallback
import androidx.core.view.ViewCompat
import unnamed.ParamFactory.buildUserContext
import unnamed.AppUtils5
import unnamed.MiscHelpers.todayMillis

class NotificationPromptActivity : BaseActivity() {

    /**
     * The extra is required: on first access, the !! throws if the launching intent has no
     * RegistrationMode under this key. That first access happens in launchNextScreen or
     * resetTheme.
     */
    val registrationMode by lazy {
        intent.getParcelableExtra<RegistrationMode>("EXTRA.registration_mode")!!
    }

    /**
     * Registered as a property initializer, so it runs during construction, before the activity is
     * started. A grant resets the soft ask and schedules the notifications' work (the callback of
     * this screen, MultiCaseAdapter); grant and denial both lead to the next screen.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) SoftAskPermissionCallback.onPermissionGranted(application, prefs, "NotificationPrompt.permissionGranted")
        launchNextScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        // Back does not go back to the previous screen. It opens the same next screen as continue
        // and skip, but does not record a reminder schedule.
        onBackPressedDispatcher.addCallback(this) {
            launchNextScreen()
        }
        val binding = ActivityNotificationPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only left and right insets pad the content, so the content stays clear of side cutouts
        // and bars. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets =
                windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
            binding.content.updatePadding(left = insets.left, right = insets.right)
            windowInsets
        }

        // The reminder is scheduled before the permission request, so it is stored whether the
        // user grants or denies.
        binding.continueBtn.setOnClickListener {
            scheduleNextPrompt()
            val permission = Manifest.permission.POST_NOTIFICATIONS
            val sdkBuild = Build.VERSION.SDK_INT
            // Below API 33 (TIRAMISU) there is no runtime notification permission, so the dialog
            // is skipped and the next screen opens at once.
            if (sdkBuild >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
            ) {
                // the next screen is opened from the permission result callback
                permissionLauncher.launch(permission)
            } else {
                launchNextScreen()
            }
        }
        // Skip schedules the next prompt and, like continue and back, goes on to the next screen.
        binding.skipBtn.setOnClickListener {
            scheduleNextPrompt()
            launchNextScreen()
        }
    }

    fun launchNextScreen() {
        val mode = registrationMode
        if (remoteConfig.isCommunityPromoEnabled) {
            val market = getString(R.string.locale__market)
            // The community promo needs the flag plus either the en_US market or a pregnancy
            // registration (as on the sign-up screen). All other cases fall through to the widget promotion.
            if (market == "en_US" || mode is Pregnancy) {
                // The early return keeps the widget promotion intent below from also being
                // started.
                val intent = Intent(this, CommunityPromoActivity::class.java)
                intent.putExtra("EXTRA.registration_mode", registrationMode)
                DeepLinkUtils.copyDeepLink(this, intent)
                startActivity(intent)
                return
            }
        }
        val intent = Intent(this, WidgetPromotionActivity::class.java)
        intent.putExtra("EXTRA.registration_mode", registrationMode)
        DeepLinkUtils.copyDeepLink(this, intent)
        startActivity(intent)
    }

    fun scheduleNextPrompt() {
        // The next state is always taken from Initial, not from the stored state. So every call
        // from this screen writes the same phase and the same offset from today.
        val nextState = ReminderPhase.Initial.nextState()
        // store the new state of the dialog
        (prefs as PreferencesStore).pushSoftAskDialogState.set(nextState)
        val dialogDate = (prefs as PreferencesStore).pushSoftAskDialogDate
        val now = todayMillis()
        // calculate the next time the dialog should appear
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        // The offset is added in calendar days, and months roll over. For example, with now on day
        // 25 of a 30-day month, After14Days stores day 9 of the next month.
        when (nextState) {
            // Initial is never a valid result of advancing from Initial, so reaching it is treated
            // as an error.
            ReminderPhase.Initial -> {
                throw IllegalStateException("the state is invalid")
            }

            ReminderPhase.After7Days -> {
                calendar.add(Calendar.DATE, 7)
            }
            ReminderPhase.After14Days -> {
                calendar.add(Calendar.DATE, 14)
            }
            ReminderPhase.After45Days -> {
                calendar.add(Calendar.DATE, 45)
            }
            ReminderPhase.None -> {
                // Clearing the calendar makes timeInMillis the epoch start in the calendar's time
                // zone, not a future day.
                calendar.clear()
            }
        }
        dialogDate.set(calendar.timeInMillis)
    }

    /**
     * Reading mode here triggers the lazy intent read. Both events carry the same user and
     * registration contexts, and only the impression adds pushOptInEvent.
     */
    override fun resetTheme() {
        val mode = registrationMode
        SnowplowManager.trackScreenView(
            this,
            "push_notification_opt_in",
            "registration",
            null,
            listOf(
                buildUserContext(AppUtils5.getAppState()),
                RegistrationTracking.buildRegistrationRequest(
                    this,
                    mode,
                    "push_notification_opt_in",
                    "push_notification_opt_in"
                ),
            ),
        )
        SnowplowManager.trackElementImpression(
            this,
            "push_notification_opt_in",
            "bc_android_initial_reg_v2",
            "onboarding",
            listOf(
                buildUserContext(AppUtils5.getAppState()),
                RegistrationTracking.buildRegistrationRequest(
                    this,
                    mode,
                    "push_notification_opt_in",
                    "push_notification_opt_in"
                ),
                RegistrationTracking.pushOptInEvent,
            ),
        )
    }
}

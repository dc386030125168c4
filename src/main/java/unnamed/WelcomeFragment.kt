/*
 * Runs the welcome screen, where the user picks a due date, opens the due date calculator, chooses
 * trying to conceive, or logs in. onCreateView wires the views and keeps a
 * WelcomeDueDateController in binding. Each path that leads to registration ends in
 * goToRegistration with a RegistrationChoice, which sends tracking events, derives a due date,
 * picks a registration mode and starts SignupActivity. The calculator link launches
 * DueDateActivity under request code 1, and handleActivityResult feeds its result back into the
 * picker before registering. abTestVariant is read once from the arguments and tagged on every
 * event.
 */
package unnamed

import unnamed.MiscHelpers.todayMillis
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fenvetix.pregbaby.util.FirebaseUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
import com.fenvetix.pregbaby.ui.welcome.DueDateActivity
import com.fenvetix.pregnancytracker.R
import java.util.Calendar

class WelcomeFragment : BaseFragment() {

    /**
     * Set in onCreateView and null before it runs, which is why handleActivityResult reaches it
     * only through safe calls.
     */
    var binding: WelcomeDueDateController? = null

    /**
     * Lazy, so the arguments are read on first use and the same variant is reused by every later
     * event.
     */
    val abTestVariant by lazy { readAbTestVariant() }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches the launch at 276, and cancelled or empty results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val dueDate = data.getLongExtra("EXTRA.due_date", -1L)
            // -1 is the default for a missing extra, so only a present, non-negative timestamp
            // moves on.
            if (dueDate >= 0) {
                val calendar = Calendar.getInstance().apply { timeInMillis = dueDate }

                binding?.picker?.let { datePicker ->
                    datePicker.setDate(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    // Called before the registration below, because that step reads the
                    // controller's calendar rather than dueDate.
                    datePicker.updateSelectedDate()
                }

                // The date registered is the start of day of the controller's calendar, not the
                // raw extra value.
                binding?.let { reg ->
                    goToRegistration(DueDateChoice(MiscHelpers.startOfDayMillisOf(reg.calendar)))
                }
            }
        }
    }

    override fun onFirstResume() {
        // A detached fragment has no context, so nothing is logged.
        val context = context ?: return

        MediaUiHelpers.logWelcomeScreenEvent(context, abTestVariant)
        MediaUiHelpers.logWelcomeScreen(context, abTestVariant)
    }

    fun goToRegistration(choice: RegistrationChoice) {
        val context = context ?: return

        SnowplowManager.trackEventDefaults(
            context = context,
            category = "",
            action = "welcome_due_date_picker",
            label = "get_started",
            properties = listOf("button"),
            contexts = listOf(
                SnowplowHelper.buildSnowplowContext(
                    context = context,
                    eventTypeName = "registration",
                    abTestName = StringUtils.sanitizeName(abTestVariant.tactic),
                    intentSourceName = "registration",
                    parentTypeName = "reg_form",
                    childTypeName = "welcome_screen_due_date_picker",
                    featureName = "bc_android_initial_reg_v2",
                    contentPosterName = "welcome_screen"
                )
            )
        )

        // This when has no else branch, so adding a RegistrationChoice subtype requires a new
        // branch here.
        val dueDate = when (choice) {
            is WelcomeButtonChoice -> {
                LocalyticsTracker.tagRegistrationStarted("Welcome button")
                // Logged to Firebase Analytics with no parameters.
                FirebaseAnalytics.getInstance(context).logEvent(FirebaseUtil.WELCOME_BUTTON_TAPPED, null)
                choice.dueDate
            }
            is TryingToConceiveChoice -> {
                LocalyticsTracker.tagRegistrationStarted("Trying to conceive")
                // A null due date selects trying-to-conceive registration below.
                null
            }
            is DueDateChoice -> {
                LocalyticsTracker.tagRegistrationStarted("Calculate due date")
                choice.dueDate
            }
        }

        // A due date later than todayMillis() gives Pregnancy, and one equal to or earlier than it
        // gives ParentingInfo with a null third argument.
        val registrationMode: Parcelable = when {
            dueDate == null -> TtcRegistrationMode(abTestVariant)
            dueDate > todayMillis() -> Pregnancy(abTestVariant, dueDate)
            else -> ParentingInfo(abTestVariant, dueDate, null)
        }

        val intent = Intent(context, SignupActivity::class.java)
        // The mode is Parcelable so that it can travel as an intent extra to SignupActivity.
        intent.putExtra("EXTRA.registration_mode", registrationMode)
        // A link opened before sign-up (the splash hands it to this screen) goes on with it.
        DeepLinkUtils.forwardDeepLink(activity, intent)
        // startActivity goes through the fragment, so it needs the fragment to be attached, which
        // the context check at 176 already requires.
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dueDateBinding = FragmentWelcomeDefaultBinding.inflate(inflater, container, false)
        val view = dueDateBinding.root
        val context = dueDateBinding.root.context

        // Pads the root by the system bar insets so that content stays clear of the status and
        // navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(dueDateBinding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            dueDateBinding.root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Read once, so the controller and the button and header texts all use the same config
        // instance.
        val remoteConfig = remoteConfig

        // The controller owns the picker and is what handleActivityResult and the get-started
        // listener later work through.
        binding = WelcomeDueDateController(dueDateBinding.picker, remoteConfig)

        // A due date past the controller's maxDate gets an error popup instead of registration.
        dueDateBinding.getStarted.setOnClickListener(DueDateClickListener(this, 0))

    // An empty remote value falls back to the bundled string resource.
    val getStartedText: String = remoteConfig.getWelcomeButtonText()
    dueDateBinding.getStarted.text = getStartedText.ifEmpty { getString(R.string.get_started_text) }

    // Same fallback rule as the button text, and the chosen text is then passed through linkify.
    val welcomeSubHeaderText: String = remoteConfig.welcomeScreenMessage
    dueDateBinding.welcomeSubHeader.text =
        linkify(welcomeSubHeaderText.ifEmpty { getString(R.string.welcome_screen_message) })

    dueDateBinding.dueDateLink.text = HomeScreenIntents.styleText(dueDateBinding.dueDateLink.text, context)
    dueDateBinding.dueDateLink.setOnClickListener {
        LocalyticsTracker.tagWelcomeScreenLinkClicked("Calculate due date")
        SnowplowManager.trackEventDefaults(
            context = context,
            category = "",
            action = "welcome_due_date_picker",
            label = "calculate_due_date_link",
            properties = listOf("link"),
            contexts = listOf(
                SnowplowHelper.buildSnowplowContext(
                    context = context,
                    eventTypeName = "registration",
                    abTestName = StringUtils.sanitizeName(abTestVariant.tactic),
                    intentSourceName = "registration",
                    parentTypeName = "reg_form",
                    childTypeName = "welcome_screen_due_date_picker",
                    featureName = "bc_android_initial_reg_v2",
                    contentPosterName = "welcome_screen"
                )
            )
        )
        // Request code 1 routes the result to handleActivityResult.
        pendingRequest.launch(DueDateActivity.newIntent(context), 1)
    }

    // Trying to conceive skips the picker entirely and registers with no due date.
    dueDateBinding.tryingToConceiveLink.setOnClickListener { goToRegistration(TryingToConceiveChoice) }
    dueDateBinding.tryingToConceiveLink.text = HomeScreenIntents.styleText(dueDateBinding.tryingToConceiveLink.text, context)

    // Login sends an authentication event, not a registration one, and does not pass through
    // goToRegistration.
    dueDateBinding.loginContainer.setOnClickListener {
        LocalyticsTracker.tagWelcomeScreenLinkClicked("Login")
        SnowplowManager.trackEventDefaults(
            context = context,
            category = "",
            action = "click",
            label = "login_welcome_screen",
            properties = listOf("link"),
            contexts = listOf(
                SnowplowHelper.buildSnowplowContext(
                    context = context,
                    eventTypeName = "authentication",
                    abTestName = StringUtils.sanitizeName(abTestVariant.tactic),
                    intentSourceName = "login",
                    parentTypeName = "welcome",
                    childTypeName = "",
                    featureName = "",
                    contentPosterName = "welcome_screen"
                )
            )
        )
        AccountActivities.logInPressed(context)
    }

    // The login label is restyled from the string resource rather than from the view's current
    // text.
    dueDateBinding.loginLink.text = HomeScreenIntents.styleText(getString(R.string.login), context)

    return view
    }

    /**
     * Missing arguments or a missing key both fall back to ControlAbTestVariant("control",
     * "control").
     */
    fun readAbTestVariant(): AbTestVariant {
        return arguments?.let { it.getParcelableCompat("ARGS.abTestVariant", AbTestVariant::class.java) } ?: ControlAbTestVariant("control", "control")
    }
}

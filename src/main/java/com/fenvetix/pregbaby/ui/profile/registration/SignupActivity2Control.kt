/*
 * Runs a sign-up screen that collects email, password, an optional state field, a due or birth
 * date or a preconception choice, and consent checkboxes, then hands the input to
 * RegistrationViewModel. onCreate builds the view binding by hand, wires the listeners and, on a
 * fresh start, sets a default pregnancy mode. The view model drives the screen through render,
 * which enables or disables input and rebuilds the consent views from the current consent feed,
 * and through handleEvent, which shows errors, syncs the date and checkbox and opens other
 * screens. Results from the due-date calculator (request 0) and the consent screen (request 1)
 * come back through handleActivityResult. After a successful sign-up, launchNextScreen picks the
 * next screen and finishes this one.
 */
package com.fenvetix.pregbaby.ui.profile.registration

import androidx.core.view.WindowInsetsControllerCompat
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.community.CommunityPromoActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.notification.NotificationPromptActivity
import com.fenvetix.pregnancytracker.R
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackgroundSignup2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import unnamed.AbTestVariant
import androidx.activity.addCallback
import unnamed.Registration
import unnamed.AnalyticsUtils
import unnamed.testName
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.App
import unnamed.AppLog
import unnamed.BabyNameDetailsView
import unnamed.BaseActivity
import unnamed.ConsentCheckboxView
import unnamed.ConsentDisabledState
import unnamed.ConsentFeed
import unnamed.ConsentView
import unnamed.ConsentLinkView
import unnamed.ConsentLoading
import unnamed.ConsentRequiredError2
import unnamed.ConsentStateAdapter
import unnamed.DateFormatter
import unnamed.DeepLinkUtils
import unnamed.DialogResultListener
import unnamed.EmailCaptureScreenData
import unnamed.EmailError2
import unnamed.FocusScrollListener
import unnamed.GeneralError
import unnamed.HomeScreenIntents
import unnamed.IntentUtils
import com.fenvetix.analytics.TrackPageView
import unnamed.SignupSuccess
import unnamed.MiscHelpers
import unnamed.NoEffect
import unnamed.OpenDueDateCalculator
import com.fenvetix.pregbaby.ui.nav.landing.DueDateActivity
import unnamed.Optional2
import unnamed.ParentingInfo
import unnamed.PasswordError
import androidx.core.content.ContextCompat
import unnamed.DeviceHelpers
import unnamed.DatePickerDialogs
import unnamed.Placement
import unnamed.Pregnancy
import unnamed.PrefillInput
import unnamed.RegionCode
import unnamed.RegistrationMode
import unnamed.RegistrationModeChanged
import unnamed.RegistrationModeError
import unnamed.RegistrationViewModel
import unnamed.ShowConsentScreen
import unnamed.SignUpOption
import unnamed.SignupBinding
import unnamed.SignupUiState
import unnamed.SnowplowHelper
import unnamed.SnowplowManager
import unnamed.StateError2
import unnamed.StateErrorBase
import unnamed.SuggestedEmail
import unnamed.EdgeToEdgeHelper
import unnamed.HtmlText
import unnamed.TtcRegistrationMode
import unnamed.UserConsentInput
import androidx.core.view.ViewCompat
import unnamed.ViewBindingUtils
import unnamed.AppHelpers3

/**
 * Sign-up activity that acts as the view-model's view for SignupUiState and StateErrorBase events
 * and receives date-picker results through onDateSet.
 */
@TrackPageView("Sign Up or Login | Sign Up Pregnancy & Baby")
class SignupActivity2Control : BaseActivity(), BabyNameDetailsView<SignupUiState, StateErrorBase>,
    DialogResultListener {

    /**
     * Reads the A/B test variant from the launch intent once, on first use. A read failure is
     * logged and gives null. With null, the date, calculator, preconception and submit actions do
     * nothing.
     */
    private val abTestVariant: AbTestVariant? by lazy {
        val extras = intent?.extras
        var abTestVariant: AbTestVariant? = null
        if (extras != null) {
            try {
                abTestVariant =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The typed getParcelable overload is only available from Android 13
                        // (TIRAMISU); older releases use the deprecated untyped one.
                        extras.getParcelable("EXTRA.abTestVariant", AbTestVariant::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<AbTestVariant>("EXTRA.abTestVariant")
                    }
            } catch (e: Throwable) {
                AppLog.error("BundleUtils", e) { "Failed to read EXTRA.abTestVariant" }
            }
        }
        abTestVariant
    }

    /**
     * Created through RegistrationViewModel.Factory. It also holds the saved registration mode
     * under "STATE.registrationMode", which the preconception listener and showDatePicker read
     * back.
     */
    val viewModel
            by viewModels<RegistrationViewModel> { RegistrationViewModel.Factory }

    /**
     * Optional headline and description for the screen, read from the intent with the same version
     * split and error logging as abTestVariant. Null hides both text views.
     */
    private val emailCaptureScreenData: EmailCaptureScreenData? by lazy {
        val extras = intent?.extras
        var screenData: EmailCaptureScreenData? = null
        if (extras != null) {
            try {
                screenData =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("EXTRA.emailCaptureScreenData", EmailCaptureScreenData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<EmailCaptureScreenData>("EXTRA.emailCaptureScreenData")
                    }
            } catch (e: Throwable) {
                AppLog.error("BundleUtils", e) { "Failed to read EXTRA.emailCaptureScreenData" }
            }
        }
        screenData
    }

    /**
     * Assigned in onCreate before any listener or render call touches it.
     */
    lateinit var binding: SignupBinding

    /**
     * Set by onEvent to the last successfully loaded feed, or null for any other feed state. It is
     * sent with each submit.
     */
    var consentFeed: ConsentFeed? = null

    /**
     * Consent checkbox and link views built for the current feed, kept as Any.
     * disableConsentViewsIfRequired only touches entries that are Views. ConsentRequiredError2
     * reads them as ConsentView.
     */
    var consentViews: List<Any> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on before super.onCreate, so the root view must pad itself for
        // the system bars through the insets listener below.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        // Bind the inflated layout's views, stopping at the first missing one
        val view = layoutInflater.inflate(R.layout.activity_signup2, null, false)
        // Holds the ID being looked up, so that when a view is missing the exception names that
        // exact resource.
        var missingId = R.id.acceptAllButton
        // Each findChildViewById result is cast to its expected type. The first missing view
        // returns null from the whole block. appBar, form and text must be present, although
        // SignupBinding does not keep them.
        val newBinding = run bind@{
            val acceptAllButton =
                ViewBindingUtils.findChildViewById(view, R.id.acceptAllButton) as MaterialButton? ?: return@bind null
            missingId = R.id.appBar
            ViewBindingUtils.findChildViewById(view, R.id.appBar) as AppBarLayout? ?: return@bind null
            missingId = R.id.consentContainerAboveButton
            val consentContainerAboveButton =
                ViewBindingUtils.findChildViewById(view, R.id.consentContainerAboveButton) as LinearLayout?
                    ?: return@bind null
            missingId = R.id.consentContainerBelowButton
            val consentContainerBelowButton =
                ViewBindingUtils.findChildViewById(view, R.id.consentContainerBelowButton) as LinearLayout?
                    ?: return@bind null
            missingId = R.id.content
            val content = ViewBindingUtils.findChildViewById(view, R.id.content) as NestedScrollView? ?: return@bind null
            missingId = R.id.continueButton
            val continueButton =
                ViewBindingUtils.findChildViewById(view, R.id.continueButton) as MaterialButton? ?: return@bind null
            missingId = R.id.continueWithSelectionButton
            val continueWithSelectionButton =
                ViewBindingUtils.findChildViewById(view, R.id.continueWithSelectionButton) as MaterialButton?
                    ?: return@bind null
            missingId = R.id.date
            val date =
                ViewBindingUtils.findChildViewById(view, R.id.date) as TextInputLayoutWithErrorBackgroundSignup2?
                    ?: return@bind null
            missingId = R.id.dateEditText
            val dateEditText =
                ViewBindingUtils.findChildViewById(view, R.id.dateEditText) as AutoCompleteTextView? ?: return@bind null
            missingId = R.id.description
            val description = ViewBindingUtils.findChildViewById(view, R.id.description) as TextView? ?: return@bind null
            missingId = R.id.divider
            val divider = ViewBindingUtils.findChildViewById(view, R.id.divider) ?: return@bind null
            missingId = R.id.dueDateCalculator
            val dueDateCalculator =
                ViewBindingUtils.findChildViewById(view, R.id.dueDateCalculator) as MaterialButton? ?: return@bind null
            missingId = R.id.email
            val email =
                ViewBindingUtils.findChildViewById(view, R.id.email) as TextInputLayoutWithErrorBackgroundSignup2?
                    ?: return@bind null
            missingId = R.id.emailEditText
            val emailEditText =
                ViewBindingUtils.findChildViewById(view, R.id.emailEditText) as TextInputEditText? ?: return@bind null
            missingId = R.id.email_tip
            val emailTip = ViewBindingUtils.findChildViewById(view, R.id.email_tip) as ConstraintLayout? ?: return@bind null
            missingId = R.id.email_tip_text
            val emailTipText =
                ViewBindingUtils.findChildViewById(view, R.id.email_tip_text) as TextView? ?: return@bind null
            missingId = R.id.email_typo_no
            val emailTypoNo = ViewBindingUtils.findChildViewById(view, R.id.email_typo_no) as TextView? ?: return@bind null
            missingId = R.id.email_typo_yes
            val emailTypoYes =
                ViewBindingUtils.findChildViewById(view, R.id.email_typo_yes) as TextView? ?: return@bind null
            missingId = R.id.form
            ViewBindingUtils.findChildViewById(view, R.id.form) as LinearLayout? ?: return@bind null
            missingId = R.id.header
            val header = ViewBindingUtils.findChildViewById(view, R.id.header) as FrameLayout? ?: return@bind null
            missingId = R.id.password
            val password =
                ViewBindingUtils.findChildViewById(view, R.id.password) as TextInputLayoutWithErrorBackgroundSignup2?
                    ?: return@bind null
            missingId = R.id.passwordEditText
            val passwordEditText =
                ViewBindingUtils.findChildViewById(view, R.id.passwordEditText) as TextInputEditText? ?: return@bind null
            missingId = R.id.preconception
            val preconception = ViewBindingUtils.findChildViewById(view, R.id.preconception) as CheckBox? ?: return@bind null
            missingId = R.id.state
            val state =
                ViewBindingUtils.findChildViewById(view, R.id.state) as TextInputLayoutWithErrorBackgroundSignup2?
                    ?: return@bind null
            missingId = R.id.stateEditText
            val stateEditText =
                ViewBindingUtils.findChildViewById(view, R.id.stateEditText) as AutoCompleteTextView? ?: return@bind null
            missingId = R.id.text
            ViewBindingUtils.findChildViewById(view, R.id.text) as TextView? ?: return@bind null
            missingId = R.id.title
            val title = ViewBindingUtils.findChildViewById(view, R.id.title) as TextView? ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindingUtils.findChildViewById(view, R.id.toolbar) as Toolbar? ?: return@bind null
            SignupBinding(
                view as CoordinatorLayout,
                acceptAllButton,
                consentContainerAboveButton,
                consentContainerBelowButton,
                content,
                continueButton,
                continueWithSelectionButton,
                date,
                dateEditText,
                description,
                divider,
                dueDateCalculator,
                email,
                emailEditText,
                emailTip,
                emailTipText,
                emailTypoNo,
                emailTypoYes,
                header,
                password,
                passwordEditText,
                preconception,
                state,
                stateEditText,
                title,
                toolbar
            )
        }
        // A layout without one of the required IDs fails here with the resource name, for example
        // "…:id/email", rather than later with a bare null.
        if (newBinding == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        binding = newBinding

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The toolbar shows only the Up arrow; the screen's heading is the title TextView instead.
        supportActionBar?.apply {
            title = null
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        val insetsController = WindowInsetsControllerCompat(window, binding.root)
        // The status bar icons follow the light or dark theme resource, so they stay readable on
        // the edge-to-edge background.
        insetsController.isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)

        // Pads the root from the top by the status bar height and from the bottom by whichever is
        // larger, the keyboard or the navigation bar. For example, a keyboard inset of 800 and a
        // navigation bar of 48 give a bottom padding of 800, so the form scrolls above the
        // keyboard. Left and right padding stay 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarsInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = 0,
                top = systemBarsInset.top,
                right = 0,
                bottom = maxOf(imeInset.bottom, systemBarsInset.bottom),
            )
            insets
        }

        binding.dateEditText.setOnClickListener { showDatePicker() }
        // On ACTION_UP the view calls performClick, which runs the click listener that opens the
        // date picker. Returning false leaves the event to the view's own touch handling.
        binding.dateEditText.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v?.performClick()
            }
            false
        }

        // Only asks the view model to load the calculator. Opening it arrives later as an
        // OpenDueDateCalculator event.
        binding.dueDateCalculator.setOnClickListener {
            abTestVariant?.also { abTestVariant ->
                viewModel.loadPregnancy(abTestVariant)
            }
        }

        // Checking the box switches to preconception mode. Unchecking it replaces preconception
        // mode with a pregnancy due 224 days after the start of today.
        binding.preconception.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val abTestVariant = abTestVariant ?: return@setOnCheckedChangeListener
                viewModel.setRegistrationMode(TtcRegistrationMode(abTestVariant))
            } else {
                // Unchecking without a variant leaves the current mode unchanged, and so does the
                // mode-change handler unchecking it for a due or birth date the mode already holds.
                val abTestVariant = abTestVariant ?: return@setOnCheckedChangeListener
                // Only a saved TtcRegistrationMode is replaced. When RegistrationModeChanged sets
                // isChecked to false for a Pregnancy or ParentingInfo mode, this returns, so the
                // date just shown is not overwritten.
                if (viewModel.savedStateHandle.get<RegistrationMode?>("STATE.registrationMode") !is TtcRegistrationMode) {
                    return@setOnCheckedChangeListener
                }
                viewModel.setRegistrationMode(
                    Pregnancy(
                        abTestVariant,
                        MiscHelpers.startOfToday().run {
                            add(Calendar.DAY_OF_YEAR, 224)
                            timeInMillis
                        }
                    )
                )
            }
        }

        binding.stateEditText.doAfterTextChanged {
            // Clears any state error as soon as the user edits the field.
            binding.state.error = null
        }

        binding.emailEditText.onFocusChangeListener = FocusScrollListener(this, 0)
        // Any edit to the email, including accepting a suggestion, tells the view model to drop
        // its suggested email.
        binding.emailEditText.doAfterTextChanged {
            viewModel.dismissSuggestedEmail()
        }

        // Accepting the suggestion hides the tip and copies its text into the email field. That
        // edit then runs the doAfterTextChanged handler above.
        binding.emailTypoYes.setOnClickListener {
            binding.email.helperText = null
            binding.emailTip.isVisible = false
            binding.emailEditText.setText(binding.emailTipText.text)
        }

        binding.emailTypoNo.setOnClickListener {
            binding.emailTip.isVisible = false
        }

        binding.passwordEditText.onFocusChangeListener = FocusScrollListener(this, 1)

        // The three buttons differ only in the SignUpOption they submit. onEvent decides which of
        // them are visible.
        binding.continueButton.setOnClickListener { submitSignup(SignUpOption.SignUp) }

        binding.continueWithSelectionButton.setOnClickListener {
            submitSignup(SignUpOption.SignUpWithSelection)
        }

        binding.acceptAllButton.setOnClickListener { submitSignup(SignUpOption.SignUpWithAcceptAll) }

        binding.title.apply {
            val headline =
                emailCaptureScreenData?.headline?.let { HtmlText.parse(it) { link -> onLinkClick(this@SignupActivity2Control, link) } }
            isVisible = !headline.isNullOrEmpty()
            text = headline
        }
        binding.description.apply {
            val description =
                emailCaptureScreenData?.description?.let { HtmlText.parse(it) { link -> onLinkClick(this@SignupActivity2Control, link) } }
            isVisible = !description.isNullOrEmpty()
            text = description
        }
        // The remote-config label, or the local default when it is empty, is lowercased and placed
        // into the accept-all text. The selection button uses the same label without lowercasing,
        // and the plain continue button always uses the local default.
        binding.acceptAllButton.text =
            getString(
                R.string.signUp_continue_accept_all,
                remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signUp_preg_continue_text) }
                    .lowercase()
            )
        binding.continueWithSelectionButton.text = getString(
            R.string.signUp_continue_with_selection,
            remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signUp_preg_continue_text) })
        binding.continueButton.text = getString(R.string.signUp_preg_continue_text)

        // Passes this activity as the view, so the view model's states reach render and its events
        // reach handleEvent.
        viewModel.observe(this, this, "Signup2Screen")

        // A default pregnancy mode, due 224 days after the start of today, is set only on first
        // creation. On re-creation the mode the view model already holds is left alone.
        if (savedInstanceState == null) {
            abTestVariant?.also { abTestVariant ->
                val registrationMode =
                    Pregnancy(
                        abTestVariant,
                        MiscHelpers.startOfToday().run {
                            add(Calendar.DAY_OF_YEAR, 224)
                            timeInMillis
                        }
                    )
                viewModel.setRegistrationMode(registrationMode)
            }
        }

        // Back simply finishes the activity, whatever the form holds.
        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    /**
     * The order matters. Input and loader state come first, then consent-view enabling, then the
     * state field and its adapter, and last the consent feed, which may rebuild consentViews.
     */
    override fun render(state: SignupUiState, isInitial: Boolean) {
        AppLog.debug("Signup2Screen", null) {
            "State: enabled=${state.enabled}, clickedButton=${state.clickedButton}"
        }

        disableUserInputIfRequired(state)

        showButtonLoaderIfRequired(state)

        disableConsentViewsIfRequired(state)

        bindConsentViews(state)

        onEvent(state)
    }

    /**
     * Handles results by request code. 0 is the due-date calculator (REQUEST_DUE_DATE), and 1 is
     * the consent screen launched for ShowConsentScreen.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            0 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // -1 marks a missing extra, so only non-negative dates are used.
                val dueDate = data.getLongExtra("EXTRA.due_date", -1)
                if (dueDate >= 0) {
                    abTestVariant?.also { abTestVariant ->
                        val registrationMode =
                            if (dueDate > MiscHelpers.todayMillis()) {
                                Pregnancy(abTestVariant, dueDate)
                            } else {
                                ParentingInfo(abTestVariant, dueDate, null)
                            }
                        viewModel.setRegistrationMode(registrationMode)
                    }
                }
            }

            1 -> when (resultCode) {
                // The consent screen returned the registration mode, so sign-up is taken as done
                // and the next screen opens.
                Activity.RESULT_OK ->
                    IntentUtils.getRegistrationMode(data)?.also {
                        launchNextScreen(it)
                    }

                // On cancel, the consent choices made on that screen are copied back into the
                // state store. Email and password errors it reports are re-emitted as events, so
                // handleEvent shows them on this form.
                Activity.RESULT_CANCELED ->
                    with(viewModel) {
                        IntentUtils.getUserConsentInputs(data)?.let { userConsentInputs ->
                            stateStore.setUserConsents(userConsentInputs)
                        }
                        stateStore.setUserConsents(IntentUtils.getUserConsentInputs(data).orEmpty())

                        with(data?.getStringExtra("RESULT.emailError").orEmpty()) {
                            // Only a non-empty message becomes an event; a missing extra turns
                            // into "" through orEmpty and is ignored.
                            if (isNotEmpty()) emitEvent(EmailError2(this))
                        }

                        with(data?.getStringExtra("RESULT.passwordError").orEmpty()) {
                            if (isNotEmpty()) emitEvent(PasswordError(this))
                        }
                    }
            }
        }
    }

    /**
     * Only sends a Snowplow screen view for the submit screen, with the A/B test name in its
     * context, and only when a variant is present.
     */
    override fun resetTheme() {
        abTestVariant?.let { abTest ->
            SnowplowManager.trackScreenView(
                this,
                "reg_submit_screen",
                "registration",
                null,
                listOf(
                    SnowplowHelper.buildSnowplowContext(
                        this,
                        "registration",
                        AnalyticsUtils.formatTestName(abTest.testName()),
                        "registration",
                        "email_capture",
                        "reg_submit_screen",
                        "bc_android_initial_reg_v2",
                        "submit_screen"
                    )
                )
            )
        }
    }

    /**
     * Overridden to false for this screen.
     */
    override val isConsentRequired = false

    /**
     * Date-picker callback with the same rule as request 0: a date after todayMillis() gives
     * Pregnancy, otherwise ParentingInfo with no further data. For example, tomorrow's date gives
     * a due date, and yesterday's gives a birth date.
     */
    override fun onDateSet(ref: Bundle?, dueDate: Long) {
        abTestVariant?.also { abTestVariant ->
            val registrationMode =
                if (dueDate > MiscHelpers.todayMillis()) {
                    Pregnancy(abTestVariant, dueDate)
                } else {
                    ParentingInfo(abTestVariant, dueDate, null)
                }
            viewModel.setRegistrationMode(registrationMode)
        }
    }

    /**
     * Picks the next screen in order. It uses the HomeScreenIntents intent when there is one.
     * Otherwise it opens offers for Brazil when the leadgen flag is on, then a notification prompt
     * on Android 13+ when notifications are not granted, then the community promo when enabled for
     * the en_US market or a pregnancy, and else the widget promo.
     */
    fun launchNextScreen(registrationMode: RegistrationMode) {
        val intent =
            HomeScreenIntents.createIntent(this, Registration(registrationMode), null, false)
                ?: if (DeviceHelpers.countryCode(this).equals("BR", ignoreCase = true) &&
                    resources.getBoolean(R.bool.feature_flag__leadgen__offers)
                ) {
                    Intent(this, OffersActivity::class.java).apply {
                        putExtra("EXTRA.address_capture_flow", Registration(registrationMode))
                        putExtra("EXTRA.leadgen_user_data", null as Parcelable?)
                        putExtra("EXTRA.disable_navigation_to_parent", false)
                        putExtra("EXTRA.force_address_capture", false)
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0
                ) {
                    Intent(this, NotificationPromptActivity::class.java).apply {
                        putExtra("EXTRA.registration_mode", registrationMode)
                    }
                } else if (remoteConfig.isCommunityPromoEnabled &&
                    (getString(R.string.locale__market) == "en_US" || registrationMode is Pregnancy)
                ) {
                    Intent(this, CommunityPromoActivity::class.java).apply {
                        putExtra("EXTRA.registration_mode", registrationMode)
                    }
                } else {
                    Intent(this, WidgetPromotionActivity::class.java).apply {
                        putExtra("EXTRA.registration_mode", registrationMode)
                    }
                }
        // Deep-link extras from this activity's intent are carried onto the next screen's intent
        // before it starts.
        DeepLinkUtils.copyDeepLinkExtras(this, intent)
        startActivity(intent)
        // Finishing removes the sign-up screen from the back stack once registration has moved on.
        finish()
    }

    /**
     * Shows the message and cause in a snackbar and returns true.
     */
    override fun showError(message: String, cause: Throwable?): Boolean {
        showSnackbar(
            this,
            message = message,
            t = cause
        )
        return true
    }

    /**
     * Maps each view-model event to its UI effect and always returns true. Error events scroll the
     * form back so the flagged field can be seen.
     */
    override fun handleEvent(it: StateErrorBase): Boolean {
        when (it) {
            is NoEffect -> Unit

            // The calculator's date comes back as result 0 (handleActivityResult).
            is OpenDueDateCalculator -> pendingRequest.launch(Intent(this, DueDateActivity::class.java), 0)

            is SuggestedEmail -> {
                // An empty suggestion leaves the tip hidden. A non-empty one shows it, clears the
                // helper text and logs a Snowplow "email_typo" form impression when a variant is
                // present.
                if (it.email.isNotEmpty()) {
                    binding.emailTip.isVisible = true
                    binding.emailTipText.text = it.email
                    binding.email.helperText = null

                    abTestVariant?.let { abTest ->
                        SnowplowManager.trackFormImpression(
                            this,
                            "reg_submit_screen",
                            "bc_android_initial_reg_v2",
                            "submit_screen",
                            "email_typo",
                            listOf(
                                SnowplowHelper.buildSnowplowContext(
                                    this,
                                    "registration",
                                    AnalyticsUtils.formatTestName(abTest.testName()),
                                    "registration",
                                    "email_capture",
                                    "reg_submit_screen",
                                    "bc_android_initial_reg_v2",
                                    "submit_screen"
                                )
                            )
                        )
                    }
                }
            }

            is EmailError2 -> {
                // The email error is placed on the layout, and the form scrolls to the top where
                // the field is.
                binding.content.smoothScrollTo(0, 0)
                binding.email.error = it.message
            }

            is PasswordError -> {
                binding.content.smoothScrollTo(0, 0)
                binding.password.error = it.message
            }

            is StateError2 -> {
                // Set focus to first invalid view
                binding.state.error = it.message
                binding.state.requestFocus()
                binding.content.smoothScrollTo(0, 0)
            }

            is GeneralError -> {
                // The snackbar action reloads the consent feed.
                showGeneralError(this) { viewModel.loadConsentFeed() }
            }

            is ConsentRequiredError2 -> {
                // Scrolls to the consent container above the button. Only the consent views whose
                // consent is listed in the event show an error.
                binding.content.smoothScrollTo(0, binding.consentContainerAboveButton.y.toInt())
                @Suppress("UNCHECKED_CAST")
                (consentViews as List<ConsentView>)
                    .filter { item -> item.consent in it.consents }
                    .forEach { item ->
                        item.showError()
                    }
            }

            is RegistrationModeError -> {
                // Set focus to first invalid view
                binding.date.error = it.message
                binding.date.requestFocus()
                binding.content.smoothScrollTo(0, 0)
            }

            is PrefillInput -> {
                // A suggested state is written only into an empty field, so text the user typed is
                // not replaced.
                if (binding.stateEditText.text.isNullOrEmpty()) {
                    binding.stateEditText.setText(it.suggestion.toString())
                }
            }

            is RegistrationModeChanged -> {
                // Keeps the checkbox and date field in line with the mode. Setting isChecked here
                // also runs the preconception listener, which its TtcRegistrationMode check keeps
                // from changing the mode again.
                when (val mode = it.mode) {
                    is TtcRegistrationMode -> {
                        binding.preconception.isChecked = true
                        binding.date.editText?.setText(null)
                    }

                    is Pregnancy -> {
                        binding.preconception.isChecked = false
                        binding.date.editText?.setText(DateFormatter.format(mode.dueDate))
                    }

                    is ParentingInfo -> {
                        binding.preconception.isChecked = false
                        binding.date.editText?.setText(DateFormatter.format(mode.birthdate))
                    }

                    null -> {
                        binding.preconception.isChecked = false
                        binding.date.editText?.setText(null)
                    }
                }
            }

            is SignupSuccess -> {
                // Reached when sign-up finishes without the consent screen.
                launchNextScreen(it.registrationMode)
            }

            is ShowConsentScreen -> {
                // Sends the feed, current consent inputs, credentials, mode and state to the
                // consent screen. Its result comes back as request 1.
                with(it) {
                    pendingRequest.launch(
                        Intent(this@SignupActivity2Control, SignupConsentActivity::class.java).apply {
                            putExtra("EXTRA.consentFeed", consentFeed)
                            putParcelableArrayListExtra(
                                "EXTRA.userConsentInput",
                                ArrayList<UserConsentInput>(userConsents)
                            )
                            putExtra("EXTRA.email", email)
                            putExtra("EXTRA.password", password)
                            putExtra("EXTRA.registrationMode", registrationMode)
                            putExtra("EXTRA.usState", usState)
                        },
                        1
                    )
                }
            }
        }
        return true
    }

    /**
     * Inverts the flag. When state.enabled is true, every listed field and button is disabled.
     * When it is false, they are all enabled.
     */
    private fun disableUserInputIfRequired(state: SignupUiState) {
        binding.run {
            val enabled = !state.enabled
            listOf(
                dueDateCalculator,
                date,
                password,
                preconception,
                this.state,
                email,
                continueButton,
                acceptAllButton,
                continueWithSelectionButton
            ).forEach {
                it.isEnabled = enabled
            }
        }
    }

    /**
     * While state.enabled is true, only the button in clickedButton gets the loader icon, and a
     * null clickedButton shows none. Otherwise all three icons are cleared.
     */
    private fun showButtonLoaderIfRequired(state: SignupUiState) {
        if (state.enabled) {
            when (state.clickedButton) {
                SignUpOption.SignUp -> binding.continueButton
                SignUpOption.SignUpWithAcceptAll -> binding.acceptAllButton
                SignUpOption.SignUpWithSelection -> binding.continueWithSelectionButton
                null -> null
            }?.let(AppHelpers3.Companion::loadButtonIcon)
        } else {
            binding.continueButton.icon = null
            binding.acceptAllButton.icon = null
            binding.continueWithSelectionButton.icon = null
        }
    }

    /**
     * Uses the same inversion as the form inputs for every consent view that is a View.
     */
    private fun disableConsentViewsIfRequired(state: SignupUiState) {
        consentViews.filterIsInstance<View>().forEach {
            it.isEnabled = !state.enabled
        }
    }

    /**
     * Shows or hides the state field from state.visible. The adapter is replaced only when its
     * count differs from the consent list size, so a new list of the same size keeps the current
     * adapter.
     */
    private fun bindConsentViews(state: SignupUiState) {
        val consents = state.consents
        binding.state.isVisible = state.visible
        if (binding.stateEditText.adapter?.count != consents.size) {
            binding.stateEditText.setAdapter(
                ConsentStateAdapter(this, consents)
            )
        }
    }

    /**
     * Rebuilds the consent area when the feed state changes. The last feed handled is stored in
     * the above-button container's tag.
     */
    private fun onEvent(state: SignupUiState) {
        val feed = state.currentState
        // Reference identity, not equality, is compared. The same feed object delivered again
        // skips the rebuild, while an equal but new object rebuilds.
        if (binding.consentContainerAboveButton.tag === feed) {
            AppLog.debug("Signup2Screen", null) { "Consent feed state unchanged" }
            return
        }
        AppLog.debug("Signup2Screen", null) { "Consent feed state: $feed" }
        binding.consentContainerAboveButton.tag = feed
        // A disabled consent state disables all three submit buttons and sets the continue
        // button's icon visibility from that flag.
        val isDisabled = feed is ConsentDisabledState
        binding.continueButton.isEnabled = !isDisabled
        binding.continueWithSelectionButton.isEnabled = !isDisabled
        binding.acceptAllButton.isEnabled = !isDisabled
        AppHelpers3.setButtonIconVisible(binding.continueButton, isDisabled)

        // Null unless the feed loaded successfully, so submit sends no feed while it is loading,
        // disabled or failed.
        consentFeed = (feed as? ApiSuccess<*>)?.data as ConsentFeed?
        when (feed) {
            is ConsentLoading -> resetConsentViews()

            is ConsentDisabledState -> resetConsentViews()

            is ApiError -> resetConsentViews()

            is ApiSuccess<*> -> {
                val feedValue = feed.data as ConsentFeed
                // Old views are removed before new ones are added, so each feed produces exactly
                // one set of consent views.
                resetConsentViews()
                dismissSnackbar()
                val checkboxes = feedValue.checkboxes
                // A feed without checkboxes stops here with only the continue button visible and
                // consentViews empty. submitSignup then passes allConsentsAreAccepted = true.
                if (checkboxes.isEmpty()) return

                val newViews = ArrayList<Any>()
                val checkboxViews =
                    checkboxes
                        .map {
                            ConsentCheckboxView(
                                context = this@SignupActivity2Control,
                                consent = it,
                                config = remoteConfig.isPrecheckingEnabled(),
                                onLinkClick = this@SignupActivity2Control::onLinkClick,
                                onCheckedChange = { consent, checked -> viewModel.stateStore.onConsentChanged(consent, checked) }
                            ).apply {
                                // Restores each checkbox from the state store, so choices survive
                                // a rebuild or a return from the consent screen. Consents with no
                                // stored state keep the view's own initial check.
                                viewModel.stateStore.getConsentState(consent)?.let(::setChecked)
                            }
                        }
                checkboxViews.forEach {
                    binding.consentContainerAboveButton.addView(it)
                }
                newViews.addAll(checkboxViews)
                // The optional submit link goes above or below the buttons according to its
                // placement.
                feedValue.submit?.let {
                    ConsentLinkView(
                        context = this,
                        consent = it,
                        onLinkClick = this::onLinkClick
                    ).also { linkView ->
                        with(newViews) {
                            this += linkView
                        }
                        val container =
                            when (it.placement) {
                                Placement.AboveButton -> binding.consentContainerAboveButton
                                Placement.BelowButton -> binding.consentContainerBelowButton
                            }
                        container.addView(linkView)
                    }
                }

                val acceptAll = remoteConfig.isAcceptAllEnabled()

                // The accept-all and selection pair replaces the single continue button only when
                // the state is visible, remote config allows it and there are at least two
                // checkboxes. For example, 2 checkboxes with both flags on show the pair, while 1
                // checkbox shows only continue.
                val visibility = state.visible && acceptAll && checkboxes.size > 1

                binding.continueButton.isVisible = !visibility
                binding.acceptAllButton.isVisible = visibility
                binding.continueWithSelectionButton.isVisible = visibility
                // The below-button container is shown only when the submit link was placed in it.
                binding.consentContainerBelowButton.isVisible =
                    binding.consentContainerBelowButton.childCount != 0

                consentViews = newViews
            }
        }
    }

    /**
     * Empties both consent containers and restores the default layout: the continue button shown,
     * the pair hidden, and no consent views.
     */
    fun resetConsentViews() {
        binding.consentContainerAboveButton.removeAllViews()
        binding.consentContainerBelowButton.removeAllViews()
        binding.consentContainerBelowButton.isVisible = false
        binding.continueButton.isVisible = true
        binding.acceptAllButton.isVisible = false
        binding.continueWithSelectionButton.isVisible = false
        consentViews = emptyList()
    }

    /**
     * Does nothing without an A/B variant. Otherwise it logs a Snowplow button event, clears old
     * tips and errors, hides the keyboard and submits the form to the view model.
     */
    fun submitSignup(option: SignUpOption) {
        val abTestVariant = abTestVariant ?: return

        SnowplowManager.trackEventDefaults(
            this@SignupActivity2Control,
            "",
            "email_capture",
            "email_capture",
            listOf("button"),
            listOf(
                SnowplowHelper.buildSnowplowContext(
                    this,
                    "registration",
                    AnalyticsUtils.formatTestName(abTestVariant.testName()),
                    "registration",
                    "email_capture",
                    "reg_submit_screen",
                    "bc_android_initial_reg_v2",
                    "submit_screen"
                )
            )
        )

        binding.emailTip.isVisible = false
        // Sets the email helper text to a single space rather than null.
        binding.email.helperText = " "
        binding.date.error = null
        binding.email.error = null
        binding.password.error = null
        binding.state.error = null

        // Hide keyboard
        val passwordEditText = binding.passwordEditText
        // The keyboard is hidden using the password field's window token. If the service is
        // unavailable, this step is skipped.
        val inputMethodManager =
            passwordEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(passwordEditText.windowToken, 0)

        viewModel.submit(
            clickedButton = option,
            email = AppHelpers3.getTextOrNull(binding.email),
            password = AppHelpers3.getTextOrNull(binding.password),
            usState = AppHelpers3.getTextOrNull(binding.state),
            promptForState = binding.state.isVisible,
            consentFeed = consentFeed,
            consentViews = consentViews,
            allConsentsAreAccepted = consentFeed?.checkboxes?.isEmpty() != false
        )
    }

    /**
     * Opens the picker at the saved due or birth date, or at the current time when there is no
     * mode or the mode is preconception. The selection returns through onDateSet.
     */
    fun showDatePicker() {
        val mode =
            viewModel.savedStateHandle.get<RegistrationMode?>("STATE.registrationMode")
        val startDate =
            when (mode) {
                is TtcRegistrationMode -> Calendar.getInstance()
                is Pregnancy -> {
                    Calendar.getInstance().apply {
                        timeInMillis = mode.dueDate
                    }
                }

                is ParentingInfo -> {
                    Calendar.getInstance().apply {
                        timeInMillis = mode.birthdate
                    }
                }

                null -> Calendar.getInstance()
            }

        // The earliest selectable day is 16 years and one day before the start of today.
        val minDate = MiscHelpers.startOfToday().apply {
            add(Calendar.YEAR, -16)
            add(Calendar.DAY_OF_YEAR, -1)
        }
        // Max date is 280 days from today i.e 40wks from today
        val maxDate =
            MiscHelpers.startOfToday().let { today: Calendar ->
                Calendar.getInstance().apply {
                    timeInMillis = today.timeInMillis
                    add(Calendar.DAY_OF_YEAR, 280)
                }
            }.let(MiscHelpers::endOfDay)

        val datePicker = DatePickerDialogs.create(startDate, minDate, maxDate, null)
        DatePickerDialogs.show(datePicker, supportFragmentManager, "Signup2Screen.datePicker")
    }

    /**
     * Opens the link as a deep link in the given context.
     */
    private fun onLinkClick(context: Context, link: String) {
        DeepLinkUtils.openDeepLink(context, link)
    }

    companion object {

        /**
         * Not read anywhere in this class.
         */
        const val INITIAL_FLAG = 0

        /** The request code of the due-date screen's result. */
        const val REQUEST_DUE_DATE = 0
    }
}

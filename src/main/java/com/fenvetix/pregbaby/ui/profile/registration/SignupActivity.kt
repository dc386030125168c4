/*
 * Shows a registration form under a swipeable tour carousel and passes what the user enters to a
 * SignupViewModel. onCreate wires the listeners, sets texts for the registration mode, creates the
 * view model and calls load and then observe. After that the view model drives the screen: render
 * receives full states and handleEvent receives one-off events. render rebuilds the consent views
 * only when a new feed object arrives, and keeps them in consentFeed and consentViews, which
 * submitRegistration later reads. The optional consent screen reports back through
 * handleActivityResult, which either moves on via launchNextScreen or restores the user's choices
 * and shows field errors.
 */
package com.fenvetix.pregbaby.ui.profile.registration

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.community.CommunityPromoActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.notification.NotificationPromptActivity
import com.fenvetix.pregnancytracker.R
import java.util.Locale
import javax.inject.Inject
import unnamed.EdgeToEdgeHelper
import unnamed.AppComponentHolder
import androidx.activity.addCallback
import unnamed.ActivitySignupBinding
import unnamed.Registration
import com.fenvetix.pregbaby.util.navigateUpToParent
import unnamed.BaseActivity
import unnamed.NativeTourFruitPageItem
import unnamed.ConsentCheckboxView
import unnamed.ConsentFeed
import unnamed.IntentUtils
import unnamed.ConsentView
import unnamed.ConsentLinkView
import unnamed.DeepLinkUtils
import unnamed.HtmlText
import com.fenvetix.analytics.TrackPageView
import unnamed.HomeScreenIntents
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.ConsentDisabledState
import unnamed.ConsentLoading
import unnamed.DeviceHelpers
import unnamed.Logger
import unnamed.NativeTourAdapter
import unnamed.WithCircleBackground
import unnamed.WithPlainBackground
import unnamed.SignUpImageHeader
import unnamed.NativeTourImageItem
import unnamed.ListItem5
import unnamed.Placement
import unnamed.ItemHolder
import unnamed.ParentingInfo
import unnamed.Pregnancy
import unnamed.RegistrationMode
import unnamed.TtcRegistrationMode
import unnamed.SignUpOption
import unnamed.SignupEvent
import unnamed.AnalyticsUtils
import unnamed.testName
import unnamed.ConsentStateAdapter
import unnamed.StaticImageHeroItem
import unnamed.SnowplowManager
import unnamed.SnowplowHelper
import unnamed.ViewStateObserver
import unnamed.AppHelpers3

/**
 * Registration screen with a native tour carousel at the top and a form under it, with email, password and state fields
 * and consent checkboxes.
 */
@TrackPageView("Sign Up or Login | Sign Up Pregnancy & Baby")
class SignupActivity : BaseActivity(), ViewStateObserver<SignupState, SignupEvent> {
    companion object {
        // Request code used when launching SignupConsentActivity.
        const val REQUEST_CODE_CONSENT = 0

        /**
         * Used as the log tag and as the observer tag passed to the view model's observe call.
         */
        private const val TAG = "SignupScreen"
    }

    /**
     * Filled by appComponent.inject in onCreate, which runs before ViewModelProvider reads it;
     * reading it any earlier throws because it is lateinit.
     */
    @Inject
    lateinit var vmFactory: SignupViewModelFactory

    /**
     * Stays null until onCreate creates it, so every use goes through a null check or ?. and is
     * skipped while it is null.
     */
    var viewModel: SignupViewModel? = null

    /**
     * Inflated in onCreate before any listener or render call touches it.
     */
    lateinit var binding: ActivitySignupBinding

    /**
     * Set in onCreate; render updates the carousel items only while this is non-null.
     */
    private var tourAdapter: NativeTourAdapter? = null

    /**
     * Changed only by the adapter through onAutoScrollLocked; while it is true, AutoScroll events
     * leave the carousel where it is.
     */
    private var autoScrollLocked = false

    /** [ConsentFeed] of the last consent feed state applied to the screen. */
    private var consentFeed: ConsentFeed? = null

    /** Consent checkbox and link views currently shown. */
    private var consentViews = emptyList<Any>()

    /**
     * Read from the launching intent on first access; requireNotNull throws if the extra is
     * missing, and because onCreate reads it, that failure happens at creation.
     */
    private val registrationMode: RegistrationMode by lazy {
        requireNotNull(intent.getParcelableExtra<RegistrationMode>("EXTRA.registration_mode"))
    }

    /** If the ViewModel generates a view state, update the screen. */
    override fun render(state: SignupState, isInitial: Boolean) {
        // Each state is applied in full: enabled flags, button icons, state field, carousel, and
        // then the consent feed, which is the only part that can stop early.
        val inProgress = state.inProgress
        val isStateVisible = state.isStateVisible
        val selectedOption = state.selectedOption
        Logger.debug(TAG, null) { "Received signup screen state. In progress: $inProgress, option: $selectedOption." }
        binding.email.isEnabled = !inProgress
        binding.password.isEnabled = !inProgress
        binding.state.isEnabled = !inProgress
        binding.acceptAllButton.isEnabled = !inProgress
        binding.continueWithSelectionButton.isEnabled = !inProgress
        binding.continueButton.isEnabled = !inProgress
        // The spinner icon goes only on the button that matches the option submitRegistration
        // sent; with a null option the fields are disabled but no icon is shown.
        if (inProgress) {
            val loadingButton = when (selectedOption) {
                SignUpOption.SignUp -> binding.continueButton
                SignUpOption.SignUpWithAcceptAll -> binding.acceptAllButton
                SignUpOption.SignUpWithSelection -> binding.continueWithSelectionButton
                null -> null
            }
            if (loadingButton != null) {
                // Show the progress icon on the button that was pressed.
                AppHelpers3.loadButtonIcon(loadingButton)
            }
        } else {
            // Clear all button icons.
            binding.continueButton.icon = null
            binding.acceptAllButton.icon = null
            binding.continueWithSelectionButton.icon = null
        }
        // consentViews holds Any, so only entries that are Views get the enabled flag.
        consentViews.filterIsInstance<View>().forEach { view -> view.isEnabled = !inProgress }
        val states = state.states
        binding.state.visibility = if (isStateVisible) View.VISIBLE else View.GONE

        // Only replace the state adapter when the number of states changed.
        val adapter = binding.stateEditText.adapter
        // The check compares counts only: a null adapter against 3 states gives a new adapter,
        // while an adapter of 3 against 3 new states keeps the old one.
        if (adapter?.count != states.size) {
            binding.stateEditText.setAdapter(ConsentStateAdapter(this, states))
        }

        // Apply the native tour and update the page indicator.
        state.nativeTour?.also { nativeTour ->
            val pages = nativeTour.dynamicPages
            // The whole item list is replaced and fully refreshed, not diffed.
            tourAdapter?.apply {
                val newItems = ArrayList<ListItem5>()
                // Hero item goes first, followed by all pages of the carousel.
                newItems.add(
                    when (val hero = nativeTour.staticPage) {
                        is WithPlainBackground -> ItemHolder(hero)
                        is WithCircleBackground -> NativeTourFruitPageItem(hero)
                        // CircleBackground's third kind: the static image header.
                        else -> StaticImageHeroItem(hero as SignUpImageHeader)
                    },
                )
                // Dynamic pages follow the hero item in feed order.
                for (page in pages) {
                    newItems.add(NativeTourImageItem(page))
                }
                items = newItems
                notifyDataSetChanged()
            }

            // One extra page for the hero item.
            val pagesCount = pages.size + 1
            binding.indicator.setPagesCount(pagesCount)
            // Example: with 0 dynamic pages the count is 1 and the indicator is hidden; with 2
            // dynamic pages the count is 3 and it is shown.
            binding.indicator.visibility = if (pagesCount > 1) View.VISIBLE else View.GONE
        }
        val newFeed = state.consentFeed
        // This is an identity check, so the consent work below runs once for each distinct feed
        // object, even when a later object holds equal data.
        if (binding.consentContainerAboveButton.tag === newFeed) {
            // Consents were loaded already, don't re-add them.
            Logger.debug(TAG, null) { "Consent feed already loaded." }
            return
        }
        Logger.debug(TAG, null) { "Loading consent feed from $newFeed." }
        // Stored before the views are built, so the next render with the same object returns at
        // the check above.
        binding.consentContainerAboveButton.tag = newFeed

        // Disable the buttons while the consent feed is loading.
        // The consent loader reports the disabled state while the feed is on its way.
        val isLoading = newFeed is ConsentDisabledState
        // These override the enabled flags set earlier in this render, so buttons stay disabled
        // while the feed is in the disabled state even if no submit is in progress.
        binding.continueButton.isEnabled = !isLoading
        binding.continueWithSelectionButton.isEnabled = !isLoading
        binding.acceptAllButton.isEnabled = !isLoading
        AppHelpers3.setButtonIconVisible(binding.continueButton, isLoading)
        // Any state other than ApiSuccess sets this to null, and submitRegistration then treats
        // the form as having no consents.
        consentFeed = (newFeed as? ApiSuccess<*>)?.data as ConsentFeed?
        when (newFeed) {
            is ConsentLoading -> clearConsentViews()
            is ConsentDisabledState -> clearConsentViews()
            is ApiError -> clearConsentViews()
            is ApiSuccess<*> -> {
                // The data is cast straight to ConsentFeed; data of any other type throws here.
                val feed = newFeed.data as ConsentFeed
                // Clearing first stops views from an earlier feed from piling up next to the new
                // ones.
                clearConsentViews()
                dismissSnackbar()
                showConsentFeed(feed, isStateVisible)
            }
        }
    }

    /**
     * Apply a [ConsentFeed] to the [SignupActivity] with its visibility and views, replacing the previous one.
     */
    private fun showConsentFeed(feed: ConsentFeed, isStateVisible: Boolean) {
        // Called only from render, after clearConsentViews, so the containers are empty when it
        // starts.
        val consents = feed.checkboxes
        // With no checkboxes the cleared layout stays as it is: a single continue button, no
        // submit link, and an empty consentViews.
        if (consents.isEmpty()) {
            return
        }
        val views = ArrayList<Any>()
        // Each toggle writes straight into the view model's consentSelection, which
        // submitRegistration and the consent screen rely on.
        val checkboxViews = consents.map { consent ->
            val view = ConsentCheckboxView(
                this,
                consent,
                remoteConfig.consentDisplayMode(),
                ::onLinkClick,
            ) { changedConsent, isChecked -> viewModel?.consentSelection?.setChecked(changedConsent, isChecked) }
            val currentViewModel = viewModel
            // Checked state comes from the view model's selection when there is one, so choices
            // made before the views are rebuilt come back; otherwise the consent's default
            // applies.
            val isChecked = if (currentViewModel != null) {
                currentViewModel.consentSelection.isChecked(view.consent)
            } else {
                view.consent.defaultState
            }
            view.setChecked(isChecked)
            view
        }
        // Checkboxes always go in the above-button container, in feed order.
        checkboxViews.forEach { view -> binding.consentContainerAboveButton.addView(view) }
        views.addAll(checkboxViews)
        // The submit link is optional, and its placement decides which container receives it.
        feed.submit?.also { link ->
            val linkView = ConsentLinkView(this, link, ::onLinkClick)
            views.add(linkView)
            val container: ViewGroup = when (link.placement) {
                Placement.AboveButton -> binding.consentContainerAboveButton
                Placement.BelowButton -> binding.consentContainerBelowButton
            }
            container.addView(linkView)
        }
        val isAcceptAllEnabled = remoteConfig.isAcceptAllEnabled()

        // Separate "accept all" and "continue with selection" buttons replace the single continue button.
        val showSeparateButtons = isStateVisible && isAcceptAllEnabled && consents.size > 1
        binding.continueButton.visibility = if (!showSeparateButtons) View.VISIBLE else View.GONE
        binding.continueWithSelectionButton.visibility = if (showSeparateButtons) View.VISIBLE else View.GONE
        binding.acceptAllButton.visibility = if (showSeparateButtons) View.VISIBLE else View.GONE
        // The below container is shown only when the submit link was placed in it.
        binding.consentContainerBelowButton.visibility =
            if (binding.consentContainerBelowButton.childCount != 0) View.VISIBLE else View.GONE
        // Holds checkbox views first and then the link view, if any; render, submitRegistration
        // and MissingConsents all read this list.
        consentViews = views
    }

    override val isAllowDisplay = false

    /**
     * Only the consent screen's request code is handled; result codes other than OK and CANCELED
     * are ignored.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_CONSENT) {
            if (resultCode == RESULT_OK) {
                // The consent screen finished the sign-up, so the flow moves straight on.
                launchNextScreen()
            } else if (resultCode == RESULT_CANCELED) {
                // Choices the user made on the consent screen are copied back into the view
                // model's selection, so the checkboxes here match them.
                IntentUtils.getUserConsentInputs(data)?.let { input ->
                    viewModel?.consentSelection?.setInputs(input)
                }
                viewModel?.let { currentViewModel ->
                    val emailError = data?.getStringExtra("RESULT.emailError")
                    val passwordError = data?.getStringExtra("RESULT.passwordError")
                    // Null or empty error strings are skipped, so a plain cancel shows no error.
                    if (!emailError.isNullOrEmpty()) {
                        currentViewModel.send(SignupEvent.EmailError(emailError))
                    }
                    if (!passwordError.isNullOrEmpty()) {
                        currentViewModel.send(SignupEvent.PasswordError(passwordError))
                    }
                }
            }
        }
    }

    /**
     * The back press is routed here too, by the callback added in onCreate.
     */
    override fun onUpNavigation() {
        // The screen above (the welcome screen's stage choice) gets the mode the user signed up with.
        navigateUpToParent { putExtra("EXTRA.registrationMode", registrationMode) }
    }

    /**
     * Picks the next screen in order of priority: a home screen intent if HomeScreenIntents gives
     * one, otherwise leadgen offers, then the notification prompt, then the community promo, and
     * finally the widget promo.
     */
    private fun launchNextScreen() {
        val intent = HomeScreenIntents.createIntent(this, Registration(registrationMode), null, false)
            ?: if (DeviceHelpers.countryCode(this).equals("BR", ignoreCase = true) &&
                resources.getBoolean(R.bool.feature_flag__leadgen__offers)
            ) {
                val flow = Registration(registrationMode)
                Intent(this, OffersActivity::class.java).apply {
                    putExtra("EXTRA.address_capture_flow", flow)
                    // The null is cast to Parcelable so the call resolves to the Parcelable
                    // overload of putExtra.
                    putExtra("EXTRA.leadgen_user_data", null as Parcelable?)
                    putExtra("EXTRA.disable_navigation_to_parent", false)
                    putExtra("EXTRA.force_address_capture", false)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") !=
                PackageManager.PERMISSION_GRANTED
            ) {
                Intent(this, NotificationPromptActivity::class.java)
                    .putExtra("EXTRA.registration_mode", registrationMode)
            } else if (remoteConfig.isCommunityPromoEnabled &&
                (getString(R.string.locale__market) == "en_US" || registrationMode is Pregnancy)
            ) {
                Intent(this, CommunityPromoActivity::class.java)
                    .putExtra("EXTRA.registration_mode", registrationMode)
            } else {
                Intent(this, WidgetPromotionActivity::class.java)
                    .putExtra("EXTRA.registration_mode", registrationMode)
            }
        // The deep link is forwarded onto the chosen intent before it starts.
        DeepLinkUtils.forwardDeepLink(this, intent)
        startActivity(intent)
        // Finishing removes this screen, so back from the next screen does not return here.
        finish()
    }

    /**
     * Called by the three buttons: logs an analytics event, resets hints and errors, hides the
     * keyboard, and then hands everything to the view model.
     */
    private fun submitRegistration(option: SignUpOption) {
        val stage = registrationMode
        SnowplowManager.trackEventDefaults(
            this,
            "",
            "email_capture",
            "email_capture",
            listOf("button"),
            listOf(
                SnowplowHelper.buildSnowplowContext(
                    this, "registration", AnalyticsUtils.formatTestName(stage.testName()), "registration", "email_capture",
                    "reg_submit_screen", "bc_android_initial_reg_v2", "submit_screen",
                ),
            ),
        )
        binding.emailTip.visibility = View.GONE
        // A single space, not null, keeps the helper row turned on, matching what the typo buttons
        // restore; EmailTypo sets it to null while the tip is visible.
        binding.email.helperText = " "
        binding.email.error = null
        binding.password.error = null
        binding.state.error = null
        val passwordEditText = binding.passwordEditText
        // The keyboard is hidden through the password field's window token; if the input service
        // is not available, this step is skipped.
        val inputMethodManager = passwordEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(passwordEditText.windowToken, 0)
        val currentViewModel = viewModel
        // With no view model, analytics is still logged and the errors are cleared, but nothing is
        // submitted.
        if (currentViewModel != null) {
            val mode = registrationMode
            val email = AppHelpers3.getTextOrNull(binding.email)
            val password = AppHelpers3.getTextOrNull(binding.password)
            val usState = AppHelpers3.getTextOrNull(binding.state)
            // State visibility is read from the view, as render last set it.
            val isStateVisible = binding.state.visibility == View.VISIBLE
            val feed = consentFeed
            val views = consentViews
            // True when the feed is null (still loading, disabled or failed) or has no checkboxes.
            val hasNoConsents = feed?.checkboxes?.isEmpty() ?: true
            currentViewModel.submit(option, mode, email, password, usState, isStateVisible, feed, views, hasNoConsents)
        }
    }

    /** Clear the existing views from all the consent containers. */
    private fun clearConsentViews() {
        // Restores the layout used when there are no consents: both containers empty, the below
        // container hidden, and only the single continue button showing.
        binding.run {
            consentContainerAboveButton.removeAllViews()
            consentContainerBelowButton.removeAllViews()
            consentContainerBelowButton.visibility = View.GONE
            continueButton.visibility = View.VISIBLE
            continueWithSelectionButton.visibility = View.GONE
            acceptAllButton.visibility = View.GONE
        }
        // Reset so submitRegistration and MissingConsents do not see views that are no longer
        // attached.
        consentViews = emptyList()
    }

    /**
     * Shows the message in a snackbar together with its cause, and returns true.
     */
    override fun showError(message: String, cause: Throwable?): Boolean {
        showSnackbar(this, message = message, t = cause)
        return true
    }

    /**
     * Handle an [event] from the ViewModel.
     */
    override fun handleEvent(event: SignupEvent): Boolean {
        when (event) {
            is SignupEvent.AutoScroll -> {
                if (!autoScrollLocked) {
                    // Example: with 3 items and the current page at 2, the next index is 3, which
                    // is not below 3, so the carousel wraps to 0.
                    val itemCount = tourAdapter?.itemCount ?: 0
                    // With fewer than 2 items, auto-scroll does nothing.
                    if (itemCount >= 2) {
                        val nextItem = binding.nativeTourCarousel.currentItem + 1
                        binding.nativeTourCarousel.currentItem = if (nextItem < itemCount) nextItem else 0
                        return true
                    }
                }
            }
            is SignupEvent.EmailTypo -> {
                val emailSuggestion = event.suggestion
                // An empty suggestion shows no tip and logs no impression.
                if (emailSuggestion.isNotEmpty()) {
                    binding.emailTip.visibility = View.VISIBLE
                    binding.emailTipText.text = emailSuggestion
                    // The helper text is dropped while the tip row is visible; the Yes and No
                    // buttons put the single space back.
                    binding.email.helperText = null
                    val stage = registrationMode
                    SnowplowManager.trackFormImpression(
                        this,
                        "reg_submit_screen",
                        "bc_android_initial_reg_v2",
                        "submit_screen",
                        "email_typo",
                        listOf(
                            SnowplowHelper.buildSnowplowContext(
                                this, "registration", AnalyticsUtils.formatTestName(stage.testName()), "registration",
                                "email_capture", "reg_submit_screen", "bc_android_initial_reg_v2", "submit_screen",
                            ),
                        ),
                    )
                    return true
                }
            }
            is SignupEvent.EmailError -> {
                // Scrolls the content back to its top before showing the error.
                binding.content.smoothScrollTo(0, 0)
                binding.email.error = event.message
                return true
            }
            is SignupEvent.PasswordError -> {
                binding.content.smoothScrollTo(0, 0)
                binding.password.error = event.message
                return true
            }
            is SignupEvent.StateError -> {
                binding.state.error = event.message
                // Unlike the email and password errors, the state error also moves focus to its
                // field.
                binding.state.requestFocus()
                binding.content.smoothScrollTo(0, 0)
                return true
            }
            is SignupEvent.ShowErrorDialog -> {
                // Closing the general error finishes the screen.
                showGeneralError(this) { finish() }
                return true
            }
            is SignupEvent.MissingConsents -> {
                // Scroll to the consents and highlight the missing ones.
                binding.content.smoothScrollTo(0, binding.consentContainerAboveButton.y.toInt())
                // Only views whose consent is in the event's list are highlighted; every entry in
                // consentViews is treated as a ConsentView.
                val missingConsentViews = consentViews.filter { view ->
                    event.consents.contains((view as ConsentView).consent)
                }
                for (view in missingConsentViews) {
                    (view as ConsentView).showError()
                }
            }
            is SignupEvent.PrefillState -> {
                // Only prefill the state when the user hasn't entered one.
                val text = binding.stateEditText.text
                if (text.isNullOrEmpty()) {
                    // The text set here is the name of the event's state value.
                    binding.stateEditText.setText(event.usState.name)
                    return true
                }
            }
            is SignupEvent.NavigateNext -> {
                launchNextScreen()
                return true
            }
            is SignupEvent.OpenConsentScreen -> {
                // The consent screen receives the form input and current consent choices, and it
                // reports back through handleActivityResult under REQUEST_CODE_CONSENT.
                val intent = Intent(this, SignupConsentActivity::class.java)
                intent.putExtra("EXTRA.consentFeed", event.consentFeed)
                // putParcelableArrayListExtra needs an ArrayList, so the list is copied into one.
                intent.putParcelableArrayListExtra("EXTRA.userConsentInput", ArrayList(event.userConsentInput))
                intent.putExtra("EXTRA.email", event.email)
                intent.putExtra("EXTRA.password", event.password)
                intent.putExtra("EXTRA.registrationMode", event.registrationMode)
                intent.putExtra("EXTRA.usState", event.usState)
                pendingRequest.launch(intent, REQUEST_CODE_CONSENT)
                return true
            }
            is SignupEvent.NoAction -> {
            }
            is SignupEvent.Dismiss -> {
            }
        }
        return true
    }

    /**
     * Order matters here: edge-to-edge comes before super.onCreate, injection before the view
     * model is created, and the binding before any listener is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        AppComponentHolder.appComponent.inject(this)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            title = null
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        // Status bar content is drawn light on the dark header.
        WindowCompat.getInsetsController(window, binding.root)?.isAppearanceLightStatusBars = false

        // Top padding stays 0 so the header draws under the status bar, while side and bottom
        // insets are padded.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
        // The adapter reports lock changes through onAutoScrollLocked, which gates AutoScroll
        // events.
        val adapter = NativeTourAdapter(this, ::onAutoScrollLocked)
        tourAdapter = adapter
        binding.nativeTourCarousel.adapter = adapter
        binding.indicator.setViewPager(binding.nativeTourCarousel)
        // Typing in any field clears that field's error.
        binding.stateEditText.doAfterTextChanged { binding.state.error = null }
        binding.emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.email.error = null
            }
        }
        binding.emailEditText.doAfterTextChanged { binding.email.error = null }
        binding.emailTypoYes.setOnClickListener {
            // Accepting the suggestion puts it in the email field, and the change listener above
            // then clears any email error.
            binding.emailEditText.setText(binding.emailTipText.text)
            binding.emailTip.visibility = View.GONE
            binding.email.helperText = " "
        }
        binding.emailTypoNo.setOnClickListener {
            binding.emailTip.visibility = View.GONE
            binding.email.helperText = " "
        }
        binding.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.password.error = null
            }
        }
        // Each button passes its own option, which render later uses to put the spinner on that
        // button.
        binding.continueButton.setOnClickListener { submitRegistration(SignUpOption.SignUp) }
        binding.continueWithSelectionButton.setOnClickListener { submitRegistration(SignUpOption.SignUpWithSelection) }
        binding.acceptAllButton.setOnClickListener { submitRegistration(SignUpOption.SignUpWithAcceptAll) }
        // For each mode, remote config text is used when it is not empty and the string resource
        // otherwise; the accept-all label takes a lowercased copy using Locale.ROOT.
        when (registrationMode) {
            is TtcRegistrationMode -> {
                binding.description.text = HtmlText.parse(remoteConfig.ttcWelcomeText.ifEmpty { getString(R.string.signUp_ttc_welcome_text) }) {}
                binding.acceptAllButton.text = getString(R.string.signUp_continue_accept_all, remoteConfig.ttcContinueText().ifEmpty { getString(R.string.signUp_ttc_continue_text) }.lowercase(Locale.ROOT))
                binding.continueWithSelectionButton.text = getString(R.string.signUp_continue_with_selection, remoteConfig.ttcContinueText().ifEmpty { getString(R.string.signUp_ttc_continue_text) })
                binding.continueButton.text = remoteConfig.ttcContinueText().ifEmpty { getString(R.string.signUp_ttc_continue_text) }
            }
            is Pregnancy -> {
                binding.description.text = HtmlText.parse(remoteConfig.pregWelcomeText.ifEmpty { getString(R.string.signUp_preg_welcome_text) }) {}
                binding.acceptAllButton.text = getString(R.string.signUp_continue_accept_all, remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signUp_preg_continue_text) }.lowercase(Locale.ROOT))
                binding.continueWithSelectionButton.text = getString(R.string.signUp_continue_with_selection, remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signUp_preg_continue_text) })
                binding.continueButton.text = remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signUp_preg_continue_text) }
            }
            is ParentingInfo -> {
                binding.description.text = HtmlText.parse(remoteConfig.babyWelcomeText.ifEmpty { getString(R.string.signUp_baby_welcome_text) }) {}
                binding.acceptAllButton.text = getString(R.string.signUp_continue_accept_all, remoteConfig.babyContinueText().ifEmpty { getString(R.string.signUp_baby_continue_text) }.lowercase(Locale.ROOT))
                binding.continueWithSelectionButton.text = getString(R.string.signUp_continue_with_selection, remoteConfig.babyContinueText().ifEmpty { getString(R.string.signUp_baby_continue_text) })
                binding.continueButton.text = remoteConfig.babyContinueText().ifEmpty { getString(R.string.signUp_baby_continue_text) }
            }
        }
        // ViewModelProvider gives back the same view model for this activity after a configuration
        // change, so consent choices and the form state carry over.
        val signupViewModel = ViewModelProvider(this, vmFactory)[SignupViewModel::class.java]
        viewModel = signupViewModel
        // load runs before observe, so the first state the observer gets already reflects this
        // mode.
        signupViewModel.load(registrationMode)
        signupViewModel.observe(this, this, TAG)
        // Back presses go through the same path as the up arrow, including the mode extra.
        onBackPressedDispatcher.addCallback(this) { onUpNavigation() }
    }

    /**
     * The adapter calls this to pause or resume auto-scroll.
     */
    private fun onAutoScrollLocked(locked: Boolean) {
        autoScrollLocked = locked
    }

    /**
     * Consent views call this with their own context, and the URL opens in whatever app handles
     * ACTION_VIEW.
     */
    private fun onLinkClick(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

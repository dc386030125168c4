/*
 * Runs a sign-up screen that reads an optional due date from the launching intent to choose the
 * registration mode, then builds the form, the onboarding carousel and the consent views. State
 * from SignupViewModel arrives through updateUi, which mirrors loading, the state picker, carousel
 * pages and the legal feed. One-off events arrive through handleUiEvent. User input flows from the
 * fields through validateAndSubmit into the view model's submit. The consents and consentFeed
 * fields are filled when the legal resource changes and read back at submit. On Finished the
 * screen sends analytics and then navigates away.
 */
package com.fenvetix.pregbaby.ui.nav.signup

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import android.widget.ArrayAdapter
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.EventTracker
import com.fenvetix.pregbaby.analytics.AnalyticsParamsBuilder
import com.fenvetix.pregbaby.util.AppUtils
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.authentication.model.ConsentFeed
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import unnamed.Logger
import common.applyPadding
import common.hideKeyboard
import common.hideSpinner
import common.showSpinner
import common.validator
import unnamed.ConsentCheckboxView
import unnamed.ConsentCheckbox
import unnamed.LegalLink
import unnamed.Label
import unnamed.Submission
import unnamed.ConsentView
import unnamed.ConsentLinkView
import unnamed.ActivitySignupBinding
import deeplink.DeepLinks
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import com.fenvetix.pregbaby.ui.nav.landing.UserFlow
import com.fenvetix.pregbaby.ui.nav.newSignup.RegistrationMode
import registration.SignupUiState
import com.fenvetix.pregbaby.ui.nav.newSignup.trackingName
import resource.DailyReadsResource
import com.fenvetix.pregbaby.R
import tour.OnboardingAdapter
import tour.PagesState
import tour.pageCount
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import utils.LocaleHelper
import utils.TextFormatter
import viewmodel.StateViewModel

@TrackPageView("Sign Up or Login | Sign Up Pregnancy & Baby")
class SignupActivity : BaseActivity(), StateViewModel.Listener<SignupUiState, SignupUiEvent> {
    /**
     * Parsed once from the "EXTRA.due_date" extra in the US month/day/year form, so "03/15/2030"
     * becomes that day. A missing extra, an empty string or a parse failure (which is logged) all
     * give null.
     */
    private val dueDate: Calendar? by lazy {
        val text: String = intent?.getStringExtra("EXTRA.due_date") ?: return@lazy null
        if (text.isEmpty()) return@lazy null

        val date = runCatching { SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(text) }.getOrElse {
            Logger.error(TAG, it) { "Cannot parse due date" }
            return@lazy null
        }

        Calendar.getInstance().also { it.time = date }
    }

    /**
     * Chosen from dueDate. No date gives Ttc. A date later than now, such as a due date next year,
     * gives Pregnancy. A date now or earlier gives Parenting. Because it is lazy, it is fixed for
     * the life of the activity.
     */
    private val stage: RegistrationMode by lazy {
        when (val dueDate = dueDate) {
            null -> RegistrationMode.Ttc
            else -> {
                val isFuture = dueDate.after(Calendar.getInstance())
                if (isFuture) RegistrationMode.Pregnancy
                else RegistrationMode.Parenting
            }
        }
    }

    private val nativeTourEnabled: Boolean by lazy {
        LocaleHelper.isNativeTourEnabled(this)
    }

    /**
     * Set by the carousel adapter's callback. While it is true, NextPage events from the view
     * model do not move the carousel.
     */
    private var autoScrollLocked: Boolean = false
    /**
     * The feed that submit needs. validateAndSubmit quietly does nothing while it is null.
     */
    private var consentFeed: ConsentFeed? = null
    /**
     * The consent views currently on screen, in display order. They are validated and turned into
     * user inputs at submit.
     */
    private var consents: List<ConsentView> = emptyList()
    private var snackbar: Snackbar? = null

    @Inject
    lateinit var vmFactory: SignupViewModel.Factory

    private lateinit var binding: ActivitySignupBinding
    private var viewModel: SignupViewModel? = null
    private var adapter: OnboardingAdapter? = null

    /**
     * The context label joins the stage's tracking name with the remote tactic. orEmpty means a
     * missing tactic still leaves the label ending in an underscore.
     */
    private fun buildRegistrationParams(): SnowplowContext =
        SnowplowPayloadHelper.getSourceContextVersion100(
            this,
            "registration",
            "initial_reg_" + stage.trackingName() + "_" + remoteConfig.nativeTourVariant.value.tactic.orEmpty(),
            "registration",
            "reg_form",
            "reg_submit_screen",
            "bc_android_initial_reg_v1",
            "submit_screen",
        )

    private fun buildMemberParams(): SnowplowContext = SnowplowPayloadHelper.getUserContext(this, member)

    private fun initViews() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Light status bar icons are switched off so they show over the header. The insets
        // listener then moves status bar height onto the toolbar and navigation bar height onto
        // the bottom of the content.
        val insetsController = WindowCompat.getInsetsController(window, binding.root)
        insetsController?.isAppearanceLightStatusBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->

            // Apply the insets paddings to the views.
            val topInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.toolbar.applyPadding(top = topInsets.top)

            val bottomInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.content.setPadding(
                binding.content.paddingLeft,
                binding.content.paddingTop,
                binding.content.paddingRight,
                bottomInsets.bottom
            )

            // Consume the insets so they are not passed down to descendant views.
            WindowInsetsCompat.CONSUMED
        }

        // totalScrollRange plus a negative offset is the header height still showing. With a range
        // of 300 and an offset of -300 the sum is 0, so the bar is fully collapsed and gets the
        // solid collapsed colour. With an offset of -100 the sum is 200, so the status bar stays
        // transparent.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percent = (appBarLayout.totalScrollRange + verticalOffset)
            window.statusBarColor = if (percent == 0) {
                ContextCompat.getColor(appBarLayout.context, R.color.status_bar_collapsed)
            } else {
                Color.TRANSPARENT
            }
        })

        // The adapter reports its lock state back through onAutoScrollLocked, which keeps
        // autoScrollLocked and the view model in step.
        adapter = OnboardingAdapter(this, this::onAutoScrollLocked)
        binding.nativeTourCarousel.adapter = adapter
        binding.indicator.setViewPager(binding.nativeTourCarousel)

        // Each field clears its own error as soon as its text changes, so a message from the last
        // validation does not stay on screen while the user edits.
        binding.emailEditText.doAfterTextChanged {
            binding.email.error = null
        }
        binding.passwordEditText.doAfterTextChanged {
            binding.password.error = null
        }
        // This also fires when SetState fills the field in code, so a filled state reaches
        // onStateChanged too. Empty text is not forwarded.
        binding.stateEditText.doAfterTextChanged { text ->
            binding.state.error = null
            // Forward the entered state to the view model
            text?.toString()?.let { if (it.isNotEmpty()) viewModel?.onStateChanged(it) }
        }

        // Collapsing the header when the password field gets focus keeps that field visible above
        // the keyboard.
        binding.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.appBar.setExpanded(false)
        }

        // Both continue buttons run the same validation. The accept-all button first checks every
        // checkbox and then runs it too.
        binding.continueButton.setOnClickListener { validateAndSubmit() }
        binding.continueWithSelectionButton.setOnClickListener { validateAndSubmit() }
        binding.acceptAllButton.setOnClickListener { acceptAllConsents() }

        // Each branch takes the welcome text and the continue text from remote config and falls
        // back to a string resource when the value is empty. The continue text is lowercased
        // inside the accept-all label but used as it is elsewhere.
        when (stage) {
            RegistrationMode.Pregnancy -> {
                binding.title.text = TextFormatter.format(
                    remoteConfig.pregWelcomeText.ifEmpty { getString(R.string.signup_title_pregnancy) }
                )

                binding.acceptAllButton.text = getString(
                    R.string.signup_accept_all,
                    remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signup_continue_pregnancy) }
                        .lowercase(),
                )

                binding.continueWithSelectionButton.text = getString(
                    R.string.signup_continue_with_selection,
                    remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signup_continue_pregnancy) }
                )

                binding.continueButton.text =
                    remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signup_continue_pregnancy) }
            }

            RegistrationMode.Ttc -> {
                binding.title.text = TextFormatter.format(
                    remoteConfig.ttcWelcomeText.ifEmpty { getString(R.string.signup_title_ttc) }
                )

                binding.acceptAllButton.text = getString(
                    R.string.signup_accept_all,
                    remoteConfig.ttcContinueText().ifEmpty { getString(R.string.signup_continue_ttc) }.lowercase(),
                )

                binding.continueWithSelectionButton.text = getString(
                    R.string.signup_continue_with_selection,
                    remoteConfig.ttcContinueText().ifEmpty { getString(R.string.signup_continue_ttc) }
                )

                binding.continueButton.text =
                    remoteConfig.ttcContinueText().ifEmpty { getString(R.string.signup_continue_ttc) }
            }

            RegistrationMode.Parenting -> {
                binding.title.text = TextFormatter.format(
                    remoteConfig.babyWelcomeText.ifEmpty { getString(R.string.signup_title_parenting) }
                )

                binding.acceptAllButton.text = getString(
                    R.string.signup_accept_all,
                    remoteConfig.babyContinueText().ifEmpty { getString(R.string.signup_continue_parenting) }
                        .lowercase(),
                )

                binding.continueWithSelectionButton.text = getString(
                    R.string.signup_continue_with_selection,
                    remoteConfig.babyContinueText().ifEmpty { getString(R.string.signup_continue_parenting) }
                )

                binding.continueButton.text =
                    remoteConfig.babyContinueText().ifEmpty { getString(R.string.signup_continue_parenting) }
            }
        }
    }

    private fun isNativeTourEnabled(): Boolean = nativeTourEnabled

    /**
     * Stores the flag for handleUiEvent and tells the view model, so its automatic paging can
     * pause and resume.
     */
    private fun onAutoScrollLocked(isLocked: Boolean) {
        Logger.debug(TAG) { "onAutoScrollLocked: $isLocked" }
        autoScrollLocked = isLocked
        if (isLocked) {
            viewModel?.onAutoScrollLocked()
        } else {
            viewModel?.onAutoScrollUnlocked()
        }
    }

    /**
     * updateUi calls this on every state emission. Keeping the last resource in the container's
     * tag and comparing by identity skips rebuilding when the same resource comes back, which
     * would otherwise throw away checkbox views and dismiss the snackbar.
     */
    private fun updateLegalConfig(legal: DailyReadsResource<ConsentFeed>) {
        if (binding.consentContainerAboveButton.tag === legal) {
            Logger.debug(TAG) { "handleLegalConfig: already handled" }
            return
        }
        Logger.debug(TAG) { "handleLegalConfig: $legal" }
        binding.consentContainerAboveButton.tag = legal

        // This runs after setFormEnabled in updateUi. So when a new legal value arrives, its
        // Loading check decides the continue button's enabled state and spinner.
        val isLoading = legal is DailyReadsResource.Loading
        binding.continueButton.isEnabled = isLoading.not()
        if (isLoading) binding.continueButton.showSpinner()
        else binding.continueButton.hideSpinner()

        consentFeed = legal.value

        // Only Content produces consent views. Every other state leaves both containers empty and
        // the list cleared; only Success (loaded, nothing to consent to) gives a feed to submit.
        when {
            legal is DailyReadsResource.Success -> {
                // Loaded, with no consents for this locale: an empty feed, so the sign-up can be sent.
                consentFeed = ConsentFeed(null, emptyList(), null)
                clearConsents()
            }

            legal is DailyReadsResource.Loading -> {
                clearConsents()
            }

            legal is DailyReadsResource.Empty -> {
                clearConsents()
            }

            legal is DailyReadsResource.Content -> {
                renderConsents(legal.data)
            }
        }
    }

    /**
     * Opens the link in the in-app web view with empty title strings.
     */
    fun onLinkClick(context: Context, url: String) {
        startActivity(WebViewActivity.createTitledIntent(context, url, "", "", false))
    }

    /**
     * A null pages value leaves the carousel as it is. The dot indicator shows only for two or
     * more pages, so a single page shows no dots.
     */
    private fun updatePageIndicator(pages: PagesState?) {
        if (pages == null) return
        adapter?.submit(pages)
        val count = pages.pageCount()
        binding.indicator.apply {
            setPagesCount(count)
            visibility = if (count > 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * The dropdown adapter is replaced only when the list size differs from the current one. For
     * example, going from no adapter to 50 states builds it once, and later emissions with 50
     * entries keep it.
     */
    private fun updateState(stateVisible: Boolean, states: List<String>) {
        binding.state.visibility = if (stateVisible) View.VISIBLE else View.GONE
        if (binding.stateEditText.adapter?.count != states.size) {
            binding.stateEditText.setAdapter(
                ArrayAdapter(
                    this,
                    android.R.layout.simple_list_item_1,
                    states,
                )
            )
        }
    }

    /**
     * DeepLinks decides first. Only when it gives no intent does the screen either return
     * RESULT_OK to its caller for a pending deep link, or open the main tabs and pass along any
     * "deep_link_data" extra.
     */
    private fun navigateAfterSignup() {
        val intent = DeepLinks.registrationIntent(this, UserFlow.Registration, stage)
        if (intent != null) {
            startActivity(intent)
            return
        } else {
            // Started from a pending deep link: hand the result back to the caller
            val pendingDeepLink = getIntent().getBooleanExtra("pending_deep_link", false)
            if (pendingDeepLink) {
                setResult(RESULT_OK, getIntent())
            } else {
                val extras = getIntent().extras

                val mainTabIntent = MainTabActivity.createIntent(this)
                if (extras != null) {
                    mainTabIntent.putExtra("deep_link_data", extras.getString("deep_link_data"))
                }
                startActivity(mainTabIntent)
            }
        }
        finish()
    }

    /**
     * Checks run in order and stop at the first failure: email pattern, then password of at least
     * 8 and at most 20 characters, then a required state only when that field is shown, then the
     * consents. The email is trimmed but the password is sent exactly as typed.
     */
    private fun validateAndSubmit() {
        binding.email.error = null
        binding.password.error = null
        binding.state.error = null

        binding.passwordEditText.hideKeyboard()

        if (!binding.email.validator(R.string.error_invalid_email).pattern(Patterns.EMAIL_ADDRESS.toRegex()).build().isValid()) return
        if (!binding.password.validator(R.string.error_invalid_password).minLength(8).build().isValid()) return
        if (!binding.password.validator(R.string.error_invalid_password).maxLength(20).build().isValid()) return
        if (binding.state.isVisible && !binding.state.validator(R.string.error_state_required).required().build().isValid()) return
        if (!validateConsents()) return
        val consentFeed = consentFeed ?: return
        val vm = viewModel ?: return

        val email: String = binding.emailEditText.text?.toString()?.trim() ?: ""
        val password: String = binding.passwordEditText.text?.toString() ?: ""
        val dueDate: Calendar? = dueDate

        // Link-only consents are left out of the submitted state. Any consent that is not a
        // checkbox counts as visible.
        val userInputs = consents.mapNotNull { item ->
            if (item is ConsentLinkView) {
                null
            } else {
                ConsentFeed.State.UserInput(
                    item.consent.name,
                    (item.consent as? ConsentCheckbox)?.isVisible ?: true,
                    item.isAccepted,
                )
            }
        }

        vm.submit(email, password, dueDate, consentFeed, ConsentFeed.State(userInputs))
    }

    /**
     * Only checkbox views in the above-button container are ticked. A submit consent placed below
     * the button is not touched before validation.
     */
    private fun acceptAllConsents() {
        binding.consentContainerAboveButton.children
            .forEach { if (it is ConsentCheckboxView) it.setChecked(true) }

        validateAndSubmit()
    }

    override fun onScreenView() {
        super.onScreenView()
        // The screen name depends only on whether a due date was given. A Parenting date still
        // reports "Registration".
        if (dueDate != null)
            Analytics.setScreen("Registration")
        else
            Analytics.setScreen("Trying to conceive")

        SnowplowManager.trackScreenView(
            this,
            "1c178c91118d46e6a8759b3cd720d885",
            "email_capture",
            "registration",
            listOf(buildRegistrationParams(), buildMemberParams())
        )
    }

    /**
     * Both containers are emptied and the list reset together, so consents never points at views
     * that were removed.
     */
    private fun clearConsents() {
        binding.consentContainerAboveButton.removeAllViews()
        binding.consentContainerBelowButton.removeAllViews()
        binding.consentContainerBelowButton.visibility = View.GONE
        consents = emptyList()
    }

    /**
     * Old views are removed first. Each checkbox then takes its checked state from the view model
     * when it has one, otherwise from the feed default, so a rebuild keeps choices the user
     * already made.
     */
    private fun renderConsents(feed: ConsentFeed) {
        clearConsents()

        // Dismiss old consents error
        snackbar?.dismiss()

        val items = mutableListOf<ConsentView>()

        val checkboxes = feed.checkboxes.map { checkbox ->
            // The feed's checkbox as the view's consent model: the same fields, its text without
            // link regions (the view links the title itself).
            val consentView = ConsentCheckboxView(
                this,
                ConsentCheckbox(
                    checkbox.defaultState, checkbox.consentTypes, checkbox.consentTypesIfNotChecked,
                    checkbox.isRequired, checkbox.errorMessage, checkbox.name, checkbox.title,
                    LegalLink(checkbox.text.text, emptyList()), checkbox.sortOrder, checkbox.isVisible,
                ),
                remoteConfig.isPrecheckingEnabled(),
                this::onLinkClick,
                { consent, isChecked -> viewModel?.onConsentChanged(consent, isChecked) },
            )
            consentView.setChecked(viewModel?.isChecked(consentView.consent) ?: consentView.consent.defaultState)
            consentView
        }

        checkboxes.forEach { consentView ->
            binding.consentContainerAboveButton.addView(consentView)
        }
        items.addAll(checkboxes)

        // The submit consent goes into whichever container its placement names. The below-button
        // container is shown only if something ends up in it.
        val submit = feed.submit
        if (submit != null) {
            // The feed's submit consent as the view's model (Submission): the same fields, its
            // text as a label without an analytics name, as the checkboxes are mapped above.
            val submitConsentView = ConsentLinkView(
                this,
                Submission(
                    submit.defaultState, submit.consentTypes, submit.consentTypesIfNotChecked,
                    submit.isRequired, submit.errorMessage, submit.name, submit.title,
                    Label(submit.text.text, ""), submit.sortOrder, submit.isVisible, submit.placement,
                ),
                this::onLinkClick,
            )
            items.add(submitConsentView)
            val container = when (submit.placement) {
                ConsentFeed.Consent.Submit.Placement.AboveButton -> binding.consentContainerAboveButton
                ConsentFeed.Consent.Submit.Placement.BelowButton -> binding.consentContainerBelowButton
            }
            container.addView(submitConsentView)
        }

        val isMultiplePregnancyEnabled = remoteConfig.isAcceptAllEnabled()

        // Show the Accept All button only with the native tour and multi-child enabled and more than one checkbox
        val isAcceptAllVisible = isNativeTourEnabled() && isMultiplePregnancyEnabled && (feed.checkboxes.size > 1)
        binding.continueButton.isVisible = isAcceptAllVisible.not()
        binding.continueWithSelectionButton.isVisible = isAcceptAllVisible
        binding.acceptAllButton.isVisible = isAcceptAllVisible
        binding.consentContainerBelowButton.isVisible = binding.consentContainerBelowButton.childCount > 0

        consents = items
    }

    /**
     * Consent entries are disabled only if they are Views, which is why the list is filtered by
     * type.
     */
    private fun setFormEnabled(isLoading: Boolean) {
        binding.email.isEnabled = isLoading.not()
        binding.password.isEnabled = isLoading.not()
        binding.state.isEnabled = isLoading.not()
        binding.continueButton.isEnabled = isLoading.not()

        if (isLoading) {
            binding.continueButton.showSpinner()
        } else {
            binding.continueButton.hideSpinner()
        }
        consents.filterIsInstance<View>().forEach { item ->
            item.isEnabled = isLoading.not()
        }
    }

    /**
     * The snackbar stays until it is dismissed, and its retry action runs the given callback. The
     * reference is kept so renderConsents can dismiss it and the callback below can clear it.
     */
    private fun showSnackbarWithAction(message: String, action: () -> Unit) {
        val content = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(content, message, Snackbar.LENGTH_INDEFINITE)
            .addCallback(snackbarCallback)
            .setAction(R.string.retry) { action.invoke() }

        this.snackbar = snackbar
        snackbar.show()
    }

    /**
     * With no active child the stage name is "N/A". If the child has no stage key it is empty.
     * Working it out also writes the current stage day back onto the child through setStageDay.
     */
    private fun trackSignupSuccess() {
        val stageName = activeChild?.let { child ->
            val stage = ageUpdateUtil.getTodayStageDay(this, child).also { child.setStageDay(it, resources.getBoolean(R.bool.preg_phase_only)) }
            ChildViewModel.getStageKeyOrPrecon(stage) ?: ""
        } ?: "N/A"

        Analytics.setUserAttributes(
            AnalyticsParamsBuilder.build(this, member, null)
        )

        Analytics.trackScreen("Signup")

        Analytics.identify(
            member?.bcMemberId?.toString() ?: "",
            member?.firstName ?: "",
            this.getString(R.string.analytics_app_name),
            stageName
        )

        EventTracker.trackEvent(
            this,
            EventTracker.EventType.Registered.eventName,
            mapOf(
                "fenvetix_member_id" to (member?.bcMemberId?.toString() ?: ""),
                "app_market" to getString(R.string.app_market)
            )
        )

        Analytics.trackMemberChild(member?.bcMemberId?.toString() ?: "", stageName)

        AppUtils.onMemberRegistered(mApplication)

        SnowplowManager.trackRegistrationEvent(
            this, listOf(buildMemberParams(), buildRegistrationParams())
        )
    }

    /**
     * Every required consent that is not accepted shows its error, not just the first one found,
     * so the user sees all of them at once.
     */
    private fun validateConsents(): Boolean {
        // As the newSignup screen's check: no consent views, nothing to accept.
        if (consents.isEmpty()) return true
        var isValid = true
        for (item in consents) {
            if (item.consent.isRequired && !item.isAccepted) {
                item.showError()
                isValid = false
            }
        }
        return isValid
    }

    /**
     * Injection must run before vmFactory is used. initViews runs before the view model is created
     * and attached, so the binding, adapter and listeners exist before any state reaches updateUi.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PregBabyApplication.getAppComponent().inject(this)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        val vm = ViewModelProvider(this, vmFactory)[SignupViewModel::class.java]
        viewModel = vm
        vm.attach(this, this, TAG)
        vm.setStage(dueDate?.timeInMillis, stage)
    }

    /**
     * Applied in this order on every emission. updateLegalConfig comes last, so a fresh legal
     * resource has the final say on the continue button.
     */
    override fun updateUi(data: SignupUiState, isFirst: Boolean) {
        setFormEnabled(data.isLoading)
        updateState(data.stateVisible, data.states)
        updatePageIndicator(data.pages)
        updateLegalConfig(data.legal)
    }

    /**
     * Every event is reported as handled by returning true.
     */
    override fun handleUiEvent(event: SignupUiEvent): Boolean {
        when (event) {
            is SignupUiEvent.NextPage -> {
                if (autoScrollLocked) {
                    Logger.debug(TAG) { "onUiEventData: ignore auto scroll, native tour is locked" }
                } else {
                    // Auto-scroll needs at least two pages. It wraps to the start, so with 3 items
                    // on index 2 the next index 3 is not below 3 and the carousel goes to 0.
                    val itemCount = adapter?.itemCount ?: 0
                    if (itemCount < 2) {
                        Logger.debug(TAG) { "onUiEventData: not enough pages: $itemCount" }
                        return true
                    }

                    val next = binding.nativeTourCarousel.currentItem + 1
                    binding.nativeTourCarousel.setCurrentItem(
                        if (next < itemCount) next else 0
                    )
                }
            }

            is SignupUiEvent.ShowError -> {
                // The server errors go onto the fields, and the form scrolls to the top so they
                // can be seen.
                binding.email.error = event.emailError
                binding.password.error = event.passwordError
                binding.content.smoothScrollTo(0, 0)
            }

            is SignupUiEvent.Finished -> {
                // Analytics run before navigation because navigation can finish the activity.
                trackSignupSuccess()
                navigateAfterSignup()
            }

            is SignupUiEvent.ShowMessage -> {
                val errorMessage = getString(R.string.signup_error_message)
                showSnackbarWithAction(errorMessage) {
                    viewModel?.onRetry()
                }
            }

            is SignupUiEvent.SetState -> {
                // Fill the state field only when the user has not entered one
                if (binding.stateEditText.text.isNullOrEmpty()) binding.stateEditText.setText(event.state.name)
            }
        }
        return true
    }

    companion object {
        private const val TAG = "SignupScreen"
    }

    /**
     * The reference is cleared only when the dismissed bar is the current one, so closing an older
     * snackbar does not drop a newer one.
     */
    private val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            if (snackbar == transientBottomBar) snackbar = null
        }
    }
}

/*
 * Runs the consent step of sign-up: it takes the email, password, registration mode and optional
 * card texts from the launching intent, then shows the consent checkboxes the view model delivers.
 * Consent states arrive in render, which enables the buttons, marks the one tied to a running
 * submission and rebuilds the checkbox views when the feed state object changes. Each of the three
 * buttons passes its own SignUpOption to submitConsents, which hands the view model the fields,
 * the current feed and the built consent views. Outcomes arrive in handleEvent, which either
 * finishes with a result for the caller or marks fields and consents in place.
 */
package com.fenvetix.pregbaby.ui.profile.registration

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import unnamed.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import com.fenvetix.pregnancytracker.R
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.AppComponentHolder
import unnamed.BaseActivity
import unnamed.ConsentBinding
import unnamed.ConsentCard
import unnamed.ConsentCheckbox
import unnamed.ConsentCheckboxView
import unnamed.ConsentDisabledState
import unnamed.ConsentDismissAction
import unnamed.ConsentFeed
import unnamed.ConsentLinkView
import unnamed.ConsentLoading
import unnamed.ConsentRequiredError4
import unnamed.ConsentStateAdapter
import unnamed.ConsentUiState
import unnamed.EmailError3
import unnamed.GeoLocatedState
import unnamed.Logger
import unnamed.OnboardingViewModel
import unnamed.ParentingInfo
import unnamed.PasswordError3
import unnamed.StateError
import unnamed.Pregnancy
import unnamed.RegistrationMode
import unnamed.BabyNameDetailsView
import unnamed.SignUpOption
import unnamed.SignupConsentError
import unnamed.SignupSuccess
import unnamed.TtcRegistrationMode
import com.fenvetix.pregbaby.util.navigateUpToParent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import unnamed.AppHelpers3
import unnamed.ConsentView
import unnamed.text

class SignupConsentActivityValueExchange : BaseActivity(), BabyNameDetailsView<Any, Any?> {

    lateinit var binding: ConsentBinding
    /**
     * Built by the shared Factory; render and handleEvent both read the state and consent store
     * kept here.
     */
    val viewModel: OnboardingViewModel by viewModels { OnboardingViewModel.Factory }
    /**
     * Set only from a successful feed state in render; stays null while loading, disabled or
     * failed, and is passed as is to submitConsents.
     */
    private var consentFeed: ConsentFeed? = null
    /**
     * The views currently in cardConsent, in display order; render rebuilds them and
     * ConsentRequiredError4 looks up the failing ones here.
     */
    private var consentItems: List<ConsentView> = emptyList()

    /**
     * Read on first use; onCreate closes the screen before anything else if this or the password
     * is null or empty.
     */
    private val email: String? by lazy {
        intent.getStringExtra("EXTRA.email")
    }

    private val password: String? by lazy {
        intent.getStringExtra("EXTRA.password")
    }

    /**
     * Returns null when the intent has no extras, the key is absent or reading throws; onCreate
     * then falls back to default headline and description strings.
     */
    private val consentCardData: ConsentCard? by lazy {
        val extras = intent?.extras ?: return@lazy null
        try {
            // On API 33 and above the typed overload is used, older versions use the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRA.consentCardData", ConsentCard::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable("EXTRA.consentCardData")
            }
        } catch (e: Throwable) {
            Logger.logException("BundleUtils", e) { "Failed to read parcelable" }
            null
        }
    }

    private val registrationMode: RegistrationMode by lazy {
        // The extra must be present and of this type, since the non-null cast fails otherwise;
        // onUpNavigation and the button texts depend on it.
        intent.getSerializableExtra("EXTRA.registrationMode") as RegistrationMode
    }

    private val stateFieldVisible: Boolean by lazy {
        // Defaults to false, which hides the state field and keeps its adapter from being built.
        intent.getBooleanExtra("EXTRA.stateFieldVisible", false)
    }

    override val isAllowDisplay = false

    override fun onUpNavigation() {
        // The sign-up screen above needs the registration mode it was started with.
        navigateUpToParent { putExtra("EXTRA.registration_mode", registrationMode) }
    }

    private fun submitConsents(submitOption: SignUpOption) {
        // submitOption, registrationMode, email, password, state, stateFieldVisible, consentFeed, items
        viewModel.submitConsents(
            submitOption,
            registrationMode,
            email,
            password,
            binding.state.text,
            stateFieldVisible,
            consentFeed,
            consentItems
        )
    }

    /**
     * Hands the errors back to the launching screen with the consent inputs gathered so far, so
     * that screen can show them.
     */
    private fun finishWithErrors(emailError: String?, passwordError: String?) {
        val resultIntent = Intent().apply {
            putExtra("RESULT.emailError", emailError)
            putExtra("RESULT.passwordError", passwordError)
            putParcelableArrayListExtra(
                "RESULT.userConsentInput",
                ArrayList(viewModel.consentStore.userConsentInputs),
            )
        }
        // RESULT_CODE_NONE is 0, the same value as Activity.RESULT_CANCELED, so the caller must
        // read the extras to tell an error return apart.
        setResult(RESULT_CODE_NONE, resultIntent)
        finish()
    }

    /**
     * The cast means only ConsentUiState may reach this method; other state types throw.
     */
    override fun render(state: Any, isInitial: Boolean) {
        state as ConsentUiState
        val isProcessing = state.isProcessing
        val submitOption = state.submitOption
        Logger.e("SignupConsentScreen", null) { "isProcessing: $isProcessing, submitOption: $submitOption" }
        // All three buttons are disabled while a submission runs, so a second tap cannot start
        // another one, and while the consent feed is disabled.
        val buttonsEnabled = !isProcessing && state.feedState !is ConsentDisabledState
        binding.acceptAllButton.isEnabled = buttonsEnabled
        binding.continueButton.isEnabled = buttonsEnabled
        binding.continueWithSelectionButton.isEnabled = buttonsEnabled
        if (isProcessing) {
            // Only the button whose option started the submission gets the loading icon; a null
            // option gives none.
            val progressButton = when (submitOption) {
                SignUpOption.SignUpWithAcceptAll -> binding.acceptAllButton
                SignUpOption.SignUp -> binding.continueButton
                SignUpOption.SignUpWithSelection -> binding.continueWithSelectionButton
                null -> null
            }
            progressButton?.let { AppHelpers3.loadButtonIcon(it) }
        } else {
            // Clearing all three icons once processing ends removes the loading icon from
            // whichever button had it.
            binding.continueButton.icon = null
            binding.acceptAllButton.icon = null
            binding.continueWithSelectionButton.icon = null
        }
        // Only consent items that are Views can be disabled; they stay locked while a submission
        // runs.
        consentItems
            .filterIsInstance<View>()
            .forEach { it.isEnabled = !isProcessing }
        val stateConsents = state.consents
        binding.state.isVisible = stateFieldVisible
        // The adapter is rebuilt when missing or when its count differs from the consent list,
        // e.g. an empty adapter and 50 states gives a new adapter of 50.
        if (stateFieldVisible && (binding.stateEditText.adapter == null || binding.stateEditText.adapter.count != stateConsents.size)) {
            val adapter = ConsentStateAdapter(this, stateConsents)
            binding.stateEditText.setAdapter(adapter)
        }
        val uiState = state.feedState
        // The consent views are only rebuilt when the feed state instance changes.
        if (binding.cardConsent.tag === uiState) {
            Logger.e("Signup2Screen", null) { "Consent feed state unchanged" }
            return
        }
        Logger.e("Signup2Screen", null) { "Consent feed state: $uiState" }
        binding.cardConsent.tag = uiState
        // After a feed change the enabled state follows only whether the feed is disabled, and the
        // continue button shows its icon in that case.
        binding.continueButton.isEnabled = uiState !is ConsentDisabledState
        binding.continueWithSelectionButton.isEnabled = uiState !is ConsentDisabledState
        binding.acceptAllButton.isEnabled = uiState !is ConsentDisabledState
        AppHelpers3.setButtonIconVisible(binding.continueButton, uiState is ConsentDisabledState)
        // The safe cast leaves consentFeed null for every state except ApiSuccess.
        consentFeed = (uiState as? ApiSuccess<*>)?.data as ConsentFeed?
        when (uiState) {
            is ConsentLoading -> {
                resetConsentViews()
            }

            is ConsentDisabledState -> {
                resetConsentViews()
            }

            is ApiError -> {
                resetConsentViews()
            }

            is ApiSuccess<*> -> {
                val feed = uiState.data as ConsentFeed
                Logger.e("SignupConsentActivity", null) { "Consent feed: ${uiState.data}" }
                // Old views are removed before the new ones are added, so repeated successes never
                // stack checkboxes.
                resetConsentViews()
                resetTheme()
                val views = ArrayList<ConsentView>()
                feed.checkboxes.map { consent ->
                    ConsentCheckboxView(
                        context = this,
                        consent = consent,
                        config = remoteConfig.isPrecheckingEnabled(),
                        onLinkClick = ::openUrl,
                        onCheckedChange = { _, _ ->
                            binding.continueButton.visibility =
                                if (remoteConfig.isSignupConsentRedesignEnabled()) View.GONE else View.VISIBLE
                            binding.continueWithSelectionButton.visibility =
                                if (remoteConfig.isSignupConsentRedesignEnabled()) View.VISIBLE else View.GONE
                            binding.acceptAllButton.visibility =
                                if (remoteConfig.isSignupConsentRedesignEnabled()) View.VISIBLE else View.GONE
                        },
                    ).apply {
                        // The starting checked value comes from the view model for this consent,
                        // not from the feed.
                        setChecked(viewModel.getConsent(this.consent))
                    }
                }.onEach { view ->
                    binding.cardConsent.addView(view)
                }.forEach { view ->
                    views.add(view)
                }
                // The optional submit link goes after all checkboxes and joins consentItems like
                // them.
                feed.submit?.let { submit ->
                    ConsentLinkView(this, submit, ::openUrl).apply {
                        views.add(this)
                        binding.cardConsent.addView(this)
                    }
                }
                // For example, with the redesign on and two checkboxes the accept-all and
                // with-selection buttons show and continue hides; with one checkbox only continue
                // shows.
                val shouldShowSubmitButtons =
                    remoteConfig.isSignupConsentRedesignEnabled() && feed.checkboxes.count() > 1
                binding.continueButton.visibility =
                    if (shouldShowSubmitButtons) View.GONE else View.VISIBLE
                binding.continueWithSelectionButton.visibility =
                    if (shouldShowSubmitButtons) View.VISIBLE else View.GONE
                binding.acceptAllButton.visibility =
                    if (shouldShowSubmitButtons) View.VISIBLE else View.GONE
                // Assigned only after every view is built and added, so consentItems matches the
                // card contents.
                consentItems = views
            }
        }
    }

    /**
     * Leaves the card empty with only the continue button visible, the layout used whenever no
     * feed is shown.
     */
    private fun resetConsentViews() {
        binding.cardConsent.removeAllViews()
        binding.continueButton.visibility = View.VISIBLE
        binding.continueWithSelectionButton.visibility = View.GONE
        binding.acceptAllButton.visibility = View.GONE
        consentItems = emptyList()
    }

    /**
     * Returns true for every event it handles; anything else returns false.
     */
    override fun handleEvent(
        event: Any?
    ): Boolean = when (val eventType = event as SignupConsentError) {
        is SignupSuccess -> {
            // The caller gets back the registration mode carried by the success event.
            val resultIntent = Intent().apply {
                putExtra("RESULT.registrationMode", eventType.registrationMode)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
            true
        }

        is EmailError3 -> {
            finishWithErrors(eventType.message, null)
            true
        }

        is PasswordError3 -> {
            finishWithErrors(null, eventType.message)
            true
        }

        is ConsentRequiredError4 -> {
            // Scrolls to the consent card, then shows an error only on the views whose consent is
            // in the event's list.
            binding.content.smoothScrollTo(0, binding.cardConsent.y.toInt())
            consentItems
                .filter { eventType.consents.contains(it.consent) }
                .forEach { it.showError() }
            true
        }

        is GeoLocatedState -> {
            // A located state fills the field only when it is empty, so a user's own entry is
            // never overwritten.
            if (binding.stateEditText.text.isNullOrEmpty()) {
                binding.stateEditText.setText(eventType.state.toString())
            }
            true
        }

        is StateError -> {
            // The error stays until the next text change, where the listener set in onCreate
            // clears it.
            binding.state.error = eventType.message
            binding.state.requestFocus()
            binding.content.smoothScrollTo(0, binding.consentContainerAboveButton.y.toInt())
            true
        }

        ConsentDismissAction -> {
            // Leaving goes through a confirmation dialog; cancelling it keeps the screen open.
            showCloseConfirmation { finish() }
            true
        }

        else -> false
    }

    /** Asks the user to confirm leaving the consent step; [onConfirm] runs on discard. */
    private fun showCloseConfirmation(onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.discard_changes_dialog_title)
            .setPositiveButton(R.string.discard_changes_dialog_button) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and the insets listener below supplies
        // the bottom padding it needs.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Injection runs before remoteConfig is read for the button texts below.
        AppComponentHolder.appComponent.injectActivityFields(this)
        val emailLocal = email
        val passwordLocal = password
        // Returning here skips inflating binding and observing, so render and handleEvent never
        // touch the uninitialised lateinit binding.
        if (emailLocal.isNullOrEmpty() || passwordLocal.isNullOrEmpty()) {
            finish()
            return
        }
        binding = ConsentBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        with(binding) {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                title = null
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowHomeEnabled(true)
            }
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only bottom padding is applied, keeping the buttons above the navigation bar.
                view.updatePadding(bottom = systemBars.bottom)
                insets
            }
            stateEditText.doAfterTextChanged { state.error = null }
            continueButton.setOnClickListener { submitConsents(SignUpOption.SignUp) }
            continueWithSelectionButton.setOnClickListener { submitConsents(SignUpOption.SignUpWithSelection) }
            acceptAllButton.setOnClickListener { submitConsents(SignUpOption.SignUpWithAcceptAll) }
            // Card texts come from the optional intent data; a null card or field uses the default
            // exchange strings.
            consentTitle.text =
                consentCardData?.headline ?: getString(R.string.signup__consent__headline_text_exchange_default)
            consentDescription.text =
                consentCardData?.statePickerTooltipText
                    ?: getString(R.string.signup__consent__description_text_exchange_default)
            // A remote label wins unless it is empty; pregnancy and parenting lowercase it inside
            // the accept-all text, e.g. "Continue" becomes "continue", while TTC keeps its case.
            when (registrationMode) {
                is TtcRegistrationMode -> {
                    val remoteLabel = remoteConfig.ttcContinueText()
                        .ifEmpty { getString(R.string.signUp_ttc_continue_text) }
                    acceptAllButton.text = getString(R.string.signUp_continue_accept_all, remoteLabel)
                    continueWithSelectionButton.text =
                        getString(R.string.signUp_continue_with_selection, remoteLabel)
                    continueButton.text = remoteLabel
                }

                is Pregnancy -> {
                    val remoteLabel = remoteConfig.pregnancyContinueText()
                        .ifEmpty { getString(R.string.signUp_preg_continue_text) }
                    acceptAllButton.text = getString(R.string.signUp_continue_accept_all, remoteLabel.lowercase())
                    continueWithSelectionButton.text =
                        getString(R.string.signUp_continue_with_selection, remoteLabel)
                    continueButton.text = remoteLabel
                }

                is ParentingInfo -> {
                    val remoteLabel = remoteConfig.babyContinueText()
                        .ifEmpty { getString(R.string.signUp_baby_continue_text) }
                    acceptAllButton.text = getString(R.string.signUp_continue_accept_all, remoteLabel.lowercase())
                    continueWithSelectionButton.text =
                        getString(R.string.signUp_continue_with_selection, remoteLabel)
                    continueButton.text = remoteLabel
                }
            }
        }
        // Observing starts last because render and handleEvent read binding, which only exists
        // after inflation above.
        viewModel.observe(this, this, "SignupConsentScreen")
    }

    companion object {
        /**
         * Used by finishWithErrors; a successful sign-up returns RESULT_OK instead.
         */
        const val RESULT_CODE_NONE = 0
    }
}

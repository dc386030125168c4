/*
 * Runs a signup form screen. It wires the form's views to SignupViewModel, then draws what the
 * view model sends back: SignupState (loading flag, state list, consent feed) arrives through
 * bindState, and one-off SignupEvent values arrive through handleEvent. The A/B test variant read
 * from the launch intent gates tracking, due-date handling and submission, and those paths return
 * early while it is null. Consent checkboxes and an optional footer are rebuilt from each new
 * consent feed and kept in consentViews, which submission and the loading toggle read later. After
 * signup succeeds, directly or through the consent screen's result, it picks the next screen and
 * finishes.
 */
package com.fenvetix.pregbaby.ui.profile.registration

import abtest.AbTest

import analytics.DueDateTracker
import analytics.SignupTracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import unnamed.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged

import unnamed.LoadState

import unnamed.BaseActivity
import base.StateObserver
import base.createDatePicker
import base.showPicker

import callbacks.ScreenCallbacks

import com.fenvetix.pregbaby.ui.profile.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.community.CommunityPromoActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.notification.NotificationPromptActivity
import com.fenvetix.pregbaby.ui.welcome.DueDateActivity

import consent.Consent
import consent.ConsentFeed

import consentviews.ConsentCheckboxView
import consentviews.ConsentFooterView
import consentviews.ConsentView

import databinding.ActivitySignup2Binding

import helpers.DateFormatter
import helpers.OffersEligibility

import leadgen.LeadGenNavigator
import leadgen.LeadGenSource

import navigation.NavigationHelper

import notifications.NotificationPermissions

import com.fenvetix.pregnancytracker.R

import signup.SignupEvent
import signup.SignupState
import signup.SignupViewModel

import text.HtmlUtils

import tracking.ScreenName

import utils.KeyboardUtils
import utils.SdkVersions
import utils.SimpleListAdapter
import utils.addBackHandler
import utils.hideLoading
import utils.inputText
import utils.logError
import utils.logInfo
import utils.showLoading
import utils.toggleLoading
import utils.updateMargins

/**
 * Acts as both the state observer bound in onCreate and the host for screen callbacks such as
 * sign-in clicks and picked dates. The binding must be inflated before setupViews and before the
 * view model is bound, because every handler reads binding.
 */
@ScreenName("Sign Up or Login | Sign Up Pregnancy & Baby")
class SignupActivity2 :
    BaseActivity(),
    ScreenCallbacks.Host,
    StateObserver<SignupState, SignupEvent> {

    /**
     * Read lazily on first access and then cached. It is null when the intent has no extras or no
     * entry under ABTEST_KEY, or when unparcelling throws. A null variant makes submitSignup and
     * navigateToDueDate return early, and it also skips due-date selection, opt-in changes and
     * tracking.
     */
    private val abTestVariant: AbTest.Variant.Signup? by lazy {
        intent?.extras?.let { extras ->
            try {
                // the typed lookup is only available on newer platform versions
                if (SdkVersions.isAtLeastTiramisu()) {
                    extras.getParcelable(ABTEST_KEY, AbTest.Variant.Signup::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<AbTest.Variant.Signup>(ABTEST_KEY)
                }
            } catch (e: Throwable) {
                // Catching Throwable turns any unparcelling failure into a logged null instead of
                // a crash while the lazy value is created.
                logError("BundleUtils", e) { "While extracting parcelable" }
                null
            }
        }
    }

    /**
     * Created through its Factory and scoped to this activity, so the same instance survives
     * configuration changes. That is why onCreate calls init only on a fresh start.
     */
    private val viewModel by viewModels<SignupViewModel> { SignupViewModel.Factory() }
    /**
     * Assigned in onCreate before setupViews runs. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySignup2Binding

    private var loading = false

    // Handling the necessary state for consents
    private var consentViews: List<ConsentView> = emptyList()
    /**
     * Holds the data of the latest feed rendered by onConsentFeed and is passed to
     * viewModel.submit. It may be null, and then submitSignup reports that there are no consents.
     */
    private var consentFeed: ConsentFeed? = null

    /**
     * Called once from onCreate. It wires every listener, then fills the title, description and
     * button labels from the A/B texts and app config.
     */
    private fun setupViews() {
        // set up actionbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            z(null)
            w(true)
            s(true)
        }

        WindowCompat
            .getInsetsController(window, binding.root)
            .d(resources.getBoolean(R.bool.statusBarForegroundIsDark))

        // Returning CONSUMED stops these insets from being dispatched to child views, so only the
        // toolbar margin and the content padding absorb them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            // keep the toolbar below the top inset and the content clear of the bottom inset
            val systemInsets = windowInsets.f(WindowInsetsCompat.Type.g() or WindowInsetsCompat.Type.b())
            binding.toolbar.updateMargins(top = systemInsets.b)
            binding.content.updatePadding(bottom = systemInsets.d)
            WindowInsetsCompat.CONSUMED
        }

        // Both listeners open the date picker. The touch listener covers a tap while the field is
        // unfocused, which would otherwise only move focus, and the click listener covers taps
        // once the field has focus.
        binding.dueDate.editText?.setOnClickListener {
            onEditTextClick(it)
        }
        binding.dueDate.editText?.setOnTouchListener { view, event -> onEditTextTouch(view, event) }
        binding.dueDateNavButton.setOnClickListener { onDueDateClick(it) }
        // This listener also fires when isChecked is set in code. onAcceptCheckedChange filters
        // those calls out with isPressed.
        binding.optInCheckbox.setOnCheckedChangeListener(::onAcceptCheckedChange)

        // Each edit clears the state error. Null or empty text is not forwarded, so clearing the
        // field sends nothing to the view model.
        binding.stateEditText.doAfterTextChanged { editable ->
            binding.state.error = null
            val value = editable?.toString()
            if (!value.isNullOrEmpty()) {
                viewModel.onStateTextChanged(value)
            }
        }

        // The email goes to the view model only when the field loses focus, not on every
        // keystroke.
        binding.emailEditText.setOnFocusChangeListener { v, hasFocus -> onEmailFocusChanged(v, hasFocus) }

        // Any edit hides the suggestion tip and resets the helper text to a single space. The tip
        // handlers and submitSignup use the same value, while showEmailTip sets it to null.
        binding.emailEditText.doAfterTextChanged {
            binding.emailTip.isVisible = false
            binding.email.helperText = " "
        }

        binding.emailTipAccept.setOnClickListener { onEmailTipClick(it) }
        binding.emailTipDismiss.setOnClickListener { onEmailTipDismiss(it) }

        binding.passwordEditText.setOnFocusChangeListener(::onAppBarFocus)

        binding.continueButton.setOnClickListener(::onContinueClick)
        binding.continueWithSelectionButton.setOnClickListener(::onContinueWithSelectionClick)
        binding.acceptAllButton.setOnClickListener(::onAcceptAllClick)
        // The title is parsed as HTML from the variant's texts. It is hidden when the variant, its
        // texts or the title is missing, or when the parsed text is empty.
        val lead = abTestVariant?.texts?.title?.let { HtmlUtils.fromHtml(it) }
        binding.title.isGone = lead.isNullOrEmpty()
        binding.title.text = lead

        val secondaryLead = abTestVariant?.texts?.description?.let { HtmlUtils.fromHtml(it) }
        binding.description.isGone = secondaryLead.isNullOrEmpty()
        binding.description.text = secondaryLead

        // The configured CTA label falls back to the signupContinue string when it is empty. It is
        // lowercased inside the accept-all text and used as-is in the selection text.
        binding.acceptAllButton.text = getString(
            R.string.signupAcceptAllFormat,
            appConfig().signupCtaLabel().ifEmpty { getString(R.string.signupContinue) }.lowercase(),
        )
        binding.continueWithSelectionButton.text = getString(
            R.string.signupContinueWithSelectionFormat,
            appConfig().signupCtaLabel().ifEmpty { getString(R.string.signupContinue) },
        )
        binding.continueButton.text = getString(R.string.signupContinue)
    }

    override fun isLoading() = loading

    /**
     * The order matters. setLoading first enables or disables every input, and onConsentFeed then
     * re-applies its own rule to the three buttons, but only when a new feed instance arrives.
     * hasChanged is not read.
     */
    override fun bindState(data: SignupState, hasChanged: Boolean) {
        setLoading(data.isLoading, data.initiator)
        updateStateSpinner(data.showStateField, data.states)
        onConsentFeed(data.consentFeed, data.showStateField)
    }

    /**
     * Each event is applied to the views. The method returns true for every event except
     * ConfirmState, which returns whatever runChecked returns.
     */
    override fun handleEvent(event: SignupEvent): Boolean {
        when (event) {
            is SignupEvent.None -> Unit
            is SignupEvent.EmailSuggestion -> showEmailTip(event.email)
            is SignupEvent.EmailError -> {
                binding.content.W(0, 0)
                binding.email.error = event.message
            }
            is SignupEvent.PasswordError -> {
                binding.content.W(0, 0)
                binding.password.error = event.message
            }
            is SignupEvent.StateError -> {
                binding.state.error = event.message
                binding.state.requestFocus()
                binding.content.W(0, 0)
            }
            is SignupEvent.ConfirmState -> return runChecked { onStateChanged() }
            is SignupEvent.MissingConsents -> {
                binding.content.W(0, binding.consentContainerAboveButton.y.toInt())
                // Only the views whose consent is listed in the event show an error. The others
                // keep their current state.
                consentViews
                    .filter { it.consent in event.consents }
                    .forEach { it.showError() }
            }
            is SignupEvent.DueDateError -> {
                binding.dueDate.error = event.message
                binding.dueDate.requestFocus()
                binding.content.W(0, 0)
            }
            is SignupEvent.DetectedLocation -> {
                // A detected location fills the state field only when it is empty, so a value the
                // user typed is never overwritten.
                if (binding.stateEditText.text.isNullOrEmpty()) {
                    binding.stateEditText.setText(event.location.stateName)
                }
            }
            is SignupEvent.StageChanged -> applyMarketingState(event.stage)
            is SignupEvent.SignedUp -> navigateAfterSignup(event.stage)
            is SignupEvent.ShowConsents -> startForResult(
                SignupConsentActivity.createIntent(
                    context = this,
                    showEmailPreferences = event.showEmailPreferences,
                    promoCodeInvalid = event.promoCodeInvalid,
                    userFeedback = event.userFeedback,
                    showSelection = event.showSelection,
                    consentResult = event.consentResult,
                    email = event.email,
                ),
                RC_SIGNUP_CONSENTS,
            )
        }

        return true
    }

    /**
     * Sends the state field's current text, which may be null, as the confirmed state.
     */
    private fun onStateChanged() {
        viewModel.submitState(binding.state.inputText())
    }

    /**
     * The container tag holds the last rendered feed and is compared by identity. Re-binding the
     * same LoadState instance does nothing, while a new instance with equal content is rendered
     * again. Idle, Loading and Failure all clear the consent views, and only Success builds them.
     */
    private fun onConsentFeed(feed: LoadState<ConsentFeed>, isSelectionFlow: Boolean) {
        // the container's tag remembers the last rendered feed
        if (binding.consentContainerAboveButton.tag === feed) {
            logInfo("Signup2Screen") { "onConsentFeed: already handled" }
            return
        }

        logInfo("Signup2Screen") { "onConsentFeed: $feed" }
        binding.consentContainerAboveButton.tag = feed

        // This flag is true only while the feed is Loading. During that time all three buttons are
        // disabled and the continue button shows its loading state.
        val isConsentsSuccess = feed is LoadState.Loading
        binding.continueButton.isEnabled = !isConsentsSuccess
        binding.continueWithSelectionButton.isEnabled = !isConsentsSuccess
        binding.acceptAllButton.isEnabled = !isConsentsSuccess
        binding.continueButton.toggleLoading(isConsentsSuccess)
        consentFeed = feed.data
        when (feed) {
            is LoadState.Idle, is LoadState.Loading, is LoadState.Failure -> clearConsents()
            is LoadState.Success -> showConsents(feed.value, isSelectionFlow)
        }
    }

    /**
     * When focus leaves the field, the text is forwarded for checking if inputText returns
     * non-null. Gaining focus does nothing.
     */
    private fun onEmailFocusChanged(
        v: View,
        hasFocus: Boolean,
    ) {
        if (!hasFocus) {
            binding.email.inputText()?.let {
                viewModel.onEmailEntered(it)
            }
        }
    }

    /**
     * Copying the suggestion into the field also triggers the doAfterTextChanged handler, which
     * hides the tip a second time. Acceptance is then tracked if a variant exists.
     */
    private fun onEmailTipClick(v: View) {
        binding.emailEditText.setText(binding.emailTipText.text)
        binding.emailTip.isGone = true
        binding.email.helperText = " "

        trackEmailSignup()
    }

    private fun onEmailTipDismiss(v: View) {
        binding.emailTip.isGone = true
        binding.email.helperText = " "
    }

    /**
     * An empty suggestion is ignored. While the tip is shown the helper text is null, and the
     * impression is tracked only when a variant exists.
     */
    private fun showEmailTip(email: String) {
        if (email.isEmpty()) return
        binding.emailTip.isVisible = true
        binding.emailTipText.text = email
        binding.email.helperText = null

        trackSignupImpression()
    }

    /**
     * Each button passes its own Initiator, so setLoading can later show the spinner on the button
     * the user pressed.
     */
    private fun onContinueClick(button: View) {
        submitSignup(SignupState.Initiator.SignUp)
    }

    private fun onContinueWithSelectionClick(button: View) {
        submitSignup(SignupState.Initiator.SignUpWithSelection)
    }

    private fun onAcceptAllClick(button: View) {
        acceptAllConsents()
    }

    /**
     * Collapses the app bar whenever the password field gains focus, so the field is not covered.
     * Losing focus changes nothing.
     */
    private fun onAppBarFocus(
        @Suppress("UNUSED_PARAMETER") v: View,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            binding.appBar.setExpanded(false)
        }
    }

    private fun onEditTextClick(editText: View) = showDatePicker()

    /**
     * Returns false so the touch still reaches default handling, such as focus and cursor
     * placement, after the picker is requested on ACTION_UP.
     */
    private fun onEditTextTouch(
        editText: View,
        motionEvent: MotionEvent,
    ): Boolean {
        if (!editText.hasFocus() && motionEvent.action == MotionEvent.ACTION_UP) {
            showDatePicker()
        }
        return false
    }

    private fun onDueDateClick(navButton: View) = navigateToDueDate()

    /**
     * Only a pressed checkbox counts as a user change. Checks set in code by applyMarketingState
     * are therefore not sent back to the view model.
     */
    private fun onAcceptCheckedChange(
        checkbox: CompoundButton,
        isChecked: Boolean,
    ) {
        if (checkbox.isPressed) {
            abTestVariant?.let { viewModel.onOptInChanged(isChecked, it) }
        }
    }

    private fun onConsentChanged(
        consent: Consent,
        checked: Boolean,
    ) {
        viewModel.setConsent(consent, checked)
    }

    /**
     * Checks every ConsentCheckboxView in the container above the button, then submits with the
     * AcceptAll initiator. Footer views are not checkboxes and are left untouched.
     */
    private fun acceptAllConsents() {
        binding.consentContainerAboveButton.children
            .filterIsInstance<ConsentCheckboxView>()
            .forEach { it.setConsentChecked(true) }

        submitSignup(SignupState.Initiator.SignUpWithAcceptAll)
    }

    /**
     * Resets the form to its plain layout: no consent views, an empty and hidden lower container,
     * and only the continue button visible.
     */
    private fun clearConsents() {
        binding.consentContainerAboveButton.removeAllViews()
        binding.consentContainerBelowButton.removeAllViews()
        binding.consentContainerBelowButton.visibility = View.GONE
        binding.continueButton.visibility = View.VISIBLE
        binding.continueWithSelectionButton.visibility = View.GONE
        binding.acceptAllButton.visibility = View.GONE
        consentViews = emptyList()
    }

    /**
     * Clearing first prevents duplicate views. When the feed lists no consents the method returns
     * before adding anything, so any footer is also skipped. Each checkbox starts with the view
     * model's known value rather than the feed's default.
     */
    private fun showConsents(
        feed: ConsentFeed,
        isSelectionFlow: Boolean,
    ) {
        clearConsents()
        refreshLayout()

        if (feed.hasNoConsents) return
        val views = mutableListOf<ConsentView>()

        val checkboxes =
            feed.consents.map { item ->
                ConsentCheckboxView(this, item, appConfig().consentSettings(), ::onLinkClick) { changed, checked ->
                    onConsentChanged(changed, checked)
                }.apply {
                    // make sure new views do not overrule old known consent values
                    setConsentChecked(viewModel.isConsentChecked(consent))
                }
            }
        checkboxes.forEach { binding.consentContainerAboveButton.addView(it) }
        views += checkboxes

        // The footer's placement decides which container receives it. It is also added to views,
        // so it gets enabled or disabled along with the checkboxes.
        feed.footer?.let { footer ->
            val footerView = ConsentFooterView(this, footer, ::onLinkClick)
            views += footerView

            val container: ViewGroup =
                when (footer.placement) {
                    Consent.Footer.Placement.AboveButton -> binding.consentContainerAboveButton
                    Consent.Footer.Placement.BelowButton -> binding.consentContainerBelowButton
                }
            container.addView(footerView)
        }

        // Control visibility of the "Sign up" and "select category" buttons
        val showSelectionFlow =
            isSelectionFlow &&
                appConfig().isSelectionFlowEnabled() &&
                // do not show the selection flow for single category apps
                feed.consents.size > 1
        // For example, with two consents, the selection flag set and the flow enabled in config,
        // continue is hidden and the other two buttons are shown. With one consent, only continue
        // is shown.
        binding.continueButton.isGone = showSelectionFlow
        binding.continueWithSelectionButton.isVisible = showSelectionFlow
        binding.acceptAllButton.isVisible = showSelectionFlow
        // The lower container is visible only when a footer was placed below the button.
        binding.consentContainerBelowButton.isVisible = binding.consentContainerBelowButton.childCount != 0

        // Apply changes to view
        consentViews = views
    }

    /**
     * PreConception checks the opt-in box and clears the date. Pregnant and Parenting uncheck it
     * and show their formatted date. Null or any other stage unchecks it and clears the date.
     */
    private fun applyMarketingState(state: RegistrationStage?) {
        if (state is RegistrationStage.PreConception) {
            binding.optInCheckbox.isChecked = true
            binding.dueDate.editText?.setText(null)
        } else if (state is RegistrationStage.Pregnant) {
            binding.optInCheckbox.isChecked = false
            binding.dueDate.editText?.setText(
                DateFormatter.format(state.date),
            )
        } else if (state is RegistrationStage.Parenting) {
            binding.optInCheckbox.isChecked = false
            binding.dueDate.editText?.setText(DateFormatter.format(state.date))
        } else {
            binding.optInCheckbox.isChecked = false
            binding.dueDate.editText?.setText(null)
        }
    }

    private val ConsentFeed.hasNoConsents get() = this.consents.isEmpty()

    /**
     * The elvis return means nothing is tracked without a variant. The same pattern is used in
     * trackSignupImpression.
     */
    private fun trackEmailSignup() {
        SignupTracker.trackEmailTipAccepted(this, abTestVariant ?: return)
    }

    private fun trackSignupImpression() {
        SignupTracker.trackEmailTipShown(
            this,
            abTestVariant ?: return,
        )
    }

    /**
     * The adapter is replaced only when the list size differs. For example, a new list of 50
     * different names would keep the old 50-item adapter. The field's visibility follows
     * showStates on every call.
     */
    private fun updateStateSpinner(
        showStates: Boolean,
        states: List<String>,
    ) {
        binding.state.isVisible = showStates
        val adapter = binding.stateEditText.adapter
        // keep the current adapter while the list size is unchanged
        if (adapter != null && adapter.count == states.size) {
            return
        }
        binding.stateEditText.setAdapter(SimpleListAdapter(this, android.R.layout.simple_list_item_1, states))
    }

    /**
     * The selection and the allowed start and end come from the view model each time the picker
     * opens. The fixed tag identifies the picker fragment.
     */
    private fun showDatePicker() =
        createDatePicker(
            viewModel.datePickerSelection(),
            viewModel.datePickerStart(),
            viewModel.datePickerEnd(),
        ).showPicker(supportFragmentManager, "Signup2Screen.datePicker")

    /**
     * Every input is disabled while loading. Only the button matching the initiator shows a
     * spinner, and a null initiator shows none. When loading ends, all three spinners are hidden.
     */
    private fun setLoading(
        loading: Boolean,
        initiatedBy: SignupState.Initiator?,
    ) {
        logInfo("Signup2Screen") { "toggleFormLoading: isLoading=$loading, initiator=$initiatedBy" }

        with(binding) {
            dueDate.isEnabled = !loading
            dueDateNavButton.isEnabled = !loading
            optInCheckbox.isEnabled = !loading

            email.isEnabled = !loading
            password.isEnabled = !loading
            state.isEnabled = !loading
            acceptAllButton.isEnabled = !loading
            continueWithSelectionButton.isEnabled = !loading
            continueButton.isEnabled = !loading

            // UX: set loading state on btn that initiated the submit action
            if (loading) {
                when (initiatedBy) {
                    null -> null
                    SignupState.Initiator.SignUp -> continueButton
                    SignupState.Initiator.SignUpWithSelection -> continueWithSelectionButton
                    SignupState.Initiator.SignUpWithAcceptAll -> acceptAllButton
                }?.showLoading()
            } else {
                continueButton.hideLoading()
                acceptAllButton.hideLoading()
                continueWithSelectionButton.hideLoading()
            }

            // Toggle interaction on consents (including footer)
            consentViews
                .filterIsInstance<View>()
                .forEach { it.isEnabled = !loading }
        }
    }

    private fun hasAlreadyAccount() {
        abTestVariant?.let { SignupTracker.trackLoginClick(this, it) }
    }

    private fun navigateToDueDate() {
        val abTestVariant = abTestVariant ?: return
        DueDateTracker.trackDueDateClick(this, abTestVariant)
        startForResult(Intent(this, DueDateActivity::class.java), RC_DUE_DATE)
    }

    /**
     * Does nothing without a variant. Old errors and the tip are cleared first, so only errors
     * from this submit appear. A null feed is reported as having no consents.
     */
    private fun submitSignup(initiatedBy: SignupState.Initiator) {
        val abVariant = abTestVariant ?: return
        SignupTracker.trackSubmit(this, abVariant)

        binding.run {
            emailTip.isVisible = false
            email.helperText = " "
            dueDate.error = null
            email.error = null
            password.error = null
            state.error = null

            // Dismiss keyboard
            KeyboardUtils.hideKeyboard(passwordEditText)

            viewModel.submit(
                initiatedBy,
                email.inputText(),
                password.inputText(),
                state.inputText(),
                state.isVisible,
                consentFeed,
                consentViews,
                consentFeed?.hasNoConsents ?: true,
            )
        }
    }

    /**
     * A lead-gen screen takes priority. Otherwise the first match wins in this order: offers, the
     * notification prompt, the community promo, then the widget promo. Finishing removes this
     * screen, so back does not return to the form.
     */
    private fun navigateAfterSignup(account: RegistrationStage) {
        var nextScreen = LeadGenNavigator.nextScreenIntent(this, LeadGenSource.Signup(account))

        if (nextScreen == null) {
            // show user the option to choose an offer
            // if all restrictions are met
            val offersAvailable =
                OffersEligibility.isEligible(this) &&
                    resources.getBoolean(R.bool.offersEnabled)

            nextScreen = when {
                offersAvailable -> OffersActivity.createIntent(
                    this,
                    LeadGenSource.Signup(account),
                    null,
                )

                !NotificationPermissions.areNotificationsEnabled(this) -> NotificationPromptActivity.createIntent(
                    this,
                    account,
                )

                CommunityPromoActivity.shouldShow(this, appConfig(), account) -> {
                    CommunityPromoActivity.createIntent(
                        this,
                        account,
                    )
                }

                else -> WidgetPromotionActivity.createIntent(this)
            }
        }

        NavigationHelper.prepareIntent(this, nextScreen)
        startActivity(nextScreen)
        finish()
    }

    override fun handleError(
        message: String,
        throwable: Throwable?,
    ) = showError(generalMessage = message, throwable = throwable)

    override fun onSignInClick() = hasAlreadyAccount()

    /**
     * Called with the picked date. requestParams is ignored, and the date is forwarded only when a
     * variant exists.
     */
    override fun onDateSelected(
        dueDateInMillis: Long,
        requestParams: Bundle?,
    ) {
        abTestVariant?.let {
            viewModel.onDueDateSelected(
                dueDateInMillis,
                it,
            )
        }
    }

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            RC_DUE_DATE -> {
                if (resultCode == RESULT_OK) {
                    val dueDate =
                        data?.let { DueDateActivity.extractDueDate(it) }
                            ?: return
                    // A negative due date is ignored, as is a missing result.
                    if (dueDate >= 0) {
                        abTestVariant?.let { viewModel.onDueDateSelected(dueDate, it) }
                    }
                }
            }

            RC_SIGNUP_CONSENTS -> {
                when (resultCode) {
                    // On OK the user is already signed up, so navigation continues only if a stage
                    // was returned.
                    RESULT_OK -> {
                        SignupConsentActivity.getStage(data)?.let {
                            navigateAfterSignup(it)
                        }
                    }

                    // On cancel, the consents and fields entered on the consent screen are
                    // restored into the view model, so the form keeps them.
                    RESULT_CANCELED ->
                        with(SignupConsentActivity.Companion) {
                            getConsents(data)?.let {
                                viewModel.restoreConsents(it)
                            }
                            viewModel.restoreFields(getEmail(data), getPassword(data))
                        }
                }
            }

            else -> super.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The view model is bound before init so that state and events from init reach this screen.
     * Init is skipped when restoring from saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivitySignup2Binding.inflate(
            layoutInflater,
        )
        setContentView(binding.root)
        setupViews()

        // bind ViewModel & init
        viewModel.bind(this, this, "Signup2Screen")
        if (savedInstanceState == null) {
            viewModel.init(abTestVariant)
        }

        // back closes the keyboard first, then the screen
        addBackHandler {
            if (KeyboardUtils.isKeyboardVisible(binding.root)) {
                KeyboardUtils.hideKeyboard(binding.root)
            } else {
                finish()
            }
        }
    }

    companion object {
        private const val ABTEST_KEY: String = "EXTRA.abTestVariant"
        /**
         * The two request codes must stay distinct, because handleActivityResult picks its branch
         * by this value.
         */
        private const val RC_DUE_DATE: Int = 0
        private const val RC_SIGNUP_CONSENTS: Int = 1

        /**
         * The variant is required here and stored under ABTEST_KEY, where abTestVariant later
         * reads it.
         */
        fun createIntent(
            context: Context,
            abTestVariant: AbTest.Variant.Signup,
        ): Intent =
            Intent(context, SignupActivity2::class.java)
                .putExtra(ABTEST_KEY, abTestVariant)
    }
}

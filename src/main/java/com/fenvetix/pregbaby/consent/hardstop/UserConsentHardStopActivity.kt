/*
 * Shows a blocking consent screen that the user must get past by submitting consent choices, and
 * optionally a state picked from a searchable list. The activity registers itself with the view
 * model through observe, which then drives it through render for each new state, handleEvent for
 * one-off events and showError for failures. Render rebuilds the consent checkboxes and links only
 * when a new feed object arrives, and it caches both the feed and the built views so
 * submitSelection can send them back to the view model. Checkbox choices are written to the view
 * model's settings and read back from there, and search text is forwarded as the user types.
 */
package com.fenvetix.pregbaby.consent.hardstop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import com.google.android.material.appbar.AppBarLayout

import unnamed.ActivityUserConsentHardStopBinding
import unnamed.BabyNameDetailsView
import unnamed.BaseActivity
import unnamed.Consent
import unnamed.ConsentButtonType
import unnamed.UserConsentClickListener
import unnamed.ConsentCheckbox
import unnamed.Consent7
import unnamed.ConsentCheckboxView
import unnamed.ConsentFeed
import unnamed.ConsentLinkView
import unnamed.ConsentRequiredError
import unnamed.ConsentRequirement
import unnamed.ConsentStateAdapter
import unnamed.ConsentView
import unnamed.ConsentDisabledState
import unnamed.EmptyStateEvent
import unnamed.ApiError
import unnamed.FinishEvent
import unnamed.ConsentLoading
import unnamed.Logger
import unnamed.OnboardingStep2
import unnamed.ShowDialogEvent
import unnamed.StateError
import unnamed.ApiSuccess
import unnamed.UserConsentHardStopData
import unnamed.UserConsentHardStopViewModel
import unnamed.AttestationSender
import androidx.activity.addCallback
import unnamed.AppHelpers3
import unnamed.textOrNull

class UserConsentHardStopActivity : BaseActivity(),
    BabyNameDetailsView<UserConsentHardStopData, ConsentRequirement> {

    lateinit var binding: ActivityUserConsentHardStopBinding
    val viewModel: UserConsentHardStopViewModel by viewModels { UserConsentHardStopViewModel.Factory }

    // Cache of the latest consents, sent along with a submit
    private var consentData: ConsentFeed? = null

    // Cache of the consent views
    private var consentSections = listOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before super.onCreate, and the insets listener below then
        // pads the root so content stays clear of the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Back does not leave the hard stop: it reports the screen again, as the promo screens route back.
        onBackPressedDispatcher.addCallback(this) { resetTheme() }
        binding = ActivityUserConsentHardStopBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Adjust padding for system bars (status bar, navigation bar)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                top = systemBars.top,
                bottom = systemBars.bottom,
                left = systemBars.left,
                right = systemBars.right
            )
            // Returning CONSUMED stops the insets from reaching child views, so the padding is
            // applied only once, on the root.
            WindowInsetsCompat.CONSUMED
        }

        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                // Fade the header out while the app bar collapses
                val range = appBarLayout.totalScrollRange
                // Alpha runs from 1 when expanded to 0 when fully collapsed: with a range of 200
                // and an offset of -100 it is 0.5. A zero range would divide by zero, so the
                // header then stays opaque.
                binding.header.alpha = if (range == 0) 1f else 1f + verticalOffset.toFloat() / range
            }
        )
        // Every edit, including the prefill from EmptyStateEvent, is forwarded as the search
        // query.
        binding.stateEditText.doAfterTextChanged { onSearchTextChanged(it?.toString()) }
        binding.continueButton.setOnClickListener(UserConsentClickListener(this, 0))
        binding.continueWithSelectionButton.setOnClickListener(UserConsentClickListener(this, 1))
        binding.acceptAllButton.setOnClickListener(UserConsentClickListener(this, 2))

        binding.continueButton.setText(R.string.consent__user_hard_stop__cta__continue)
        binding.continueWithSelectionButton.setText(R.string.consent__user_hard_stop__cta__continue_with_selection)
        binding.acceptAllButton.setText(R.string.consent__user_hard_stop__cta__continue_accept_all)
        viewModel.observe(this, this, "UserConsentStatus.HardStopScreen")
    }

    override fun render(state: UserConsentHardStopData, initial: Boolean) {
        val isLoading = state.isFormSubmitInProgress
        val showState = state.showStatePicker
        val submitInitiator = state.submitInitiator

        Logger.log("SignupScreen", null) {
            "Rendering Signup Screen. " +
                    "isSubmitting: $isLoading, " +
                    "submitInitiator: $submitInitiator"
        }

        // Disable the other UI depending on loading
        binding.run {
            // These enable flags follow the submit state on every render, even when the consent
            // rebuild below is skipped.
            binding.state.isEnabled = !isLoading
            acceptAllButton.isEnabled = !isLoading
            continueWithSelectionButton.isEnabled = !isLoading
            continueButton.isEnabled = !isLoading
            if (isLoading) {
                // Show a loading icon on the button that was clicked
                val button = when (submitInitiator) {
                    ConsentButtonType.Continue -> continueButton
                    ConsentButtonType.ContinueWithSelection -> continueWithSelectionButton
                    ConsentButtonType.ContinueAcceptAll -> acceptAllButton
                    null -> null
                }
                // Only the button that started the submit gets the loading icon, and a null
                // initiator shows none.
                button?.let { AppHelpers3.loadButtonIcon(it) }
            } else {
                continueButton.icon = null
                acceptAllButton.icon = null
                continueWithSelectionButton.icon = null
            }

            // The list is typed Any, so only entries that are Views are toggled.
            consentSections
                .filterIsInstance<View>()
                .forEach { it.isEnabled = !isLoading }
        }

        // Render the states list
        val states = state.states
        binding.state.isVisible = showState
        // The adapter is rebuilt only when none is set or the number of states changed, so a new
        // list of the same size keeps the old adapter.
        if (binding.stateEditText.adapter == null || binding.stateEditText.adapter.count != states.size) {
            binding.stateEditText.setAdapter(
                ConsentStateAdapter(this, states)
            )
        }

        // Render the consents when new data came in
        val consentsLoadable = state.consentFeedResource
        // This compares reference identity, not equality. Render runs on every state change, but
        // the consent views are rebuilt only for a new feed object, so checkboxes and their errors
        // survive unrelated updates.
        if (binding.consentContainerAboveButton.tag === consentsLoadable) {
            Logger.log("UserConsentStatus.HardStopScreen", null) {
                "Skipping rendering of consents, already rendered"
            }
            return
        } else {
            Logger.log("UserConsentStatus.HardStopScreen", null) {
                "Rendering consent feed: $consentsLoadable"
            }
        }
        binding.consentContainerAboveButton.tag = consentsLoadable

        val isConsentDisabled = consentsLoadable is ConsentDisabledState

        fun setFormEnabled(enabled: Boolean) {
            binding.continueButton.isEnabled = enabled
            binding.continueWithSelectionButton.isEnabled = enabled
            binding.acceptAllButton.isEnabled = enabled
        }

        // Buttons are locked while consent is in its disabled state and unlocked for every other
        // feed state.
        setFormEnabled(!isConsentDisabled)
        // Show a loading icon on the button
        AppHelpers3.setButtonIconVisible(binding.continueButton, isConsentDisabled)

        // Only a successful feed is kept. Loading, disabled and error states leave consentData
        // null, and a submit then sends that null.
        this.consentData = (consentsLoadable as? ApiSuccess<*>)?.data as ConsentFeed?
        when (consentsLoadable) {
            is ConsentLoading -> {
                clearConsentSections()
            }
            is ConsentDisabledState -> {
                clearConsentSections()
            }
            is ApiError -> {
                clearConsentSections()
            }
            is ApiSuccess<*> -> {
                val consentFeeds = consentsLoadable.data as ConsentFeed
                clearConsentSections()
                // Old views were just removed so a new feed never stacks on them, and any snackbar
                // left from an earlier error is dismissed once data arrives.
                dismissSnackbar()

                fun renderConsent(checkbox: ConsentCheckbox): ConsentCheckboxView {
                    return ConsentCheckboxView(
                        this,
                        checkbox,
                        remoteConfig.consentDisplayMode(),
                        ::onLinkClick,
                        ::onConsentChecked
                    ).also {
                        // Restore the stored choice, e.g. after an orientation change
                        it.setChecked(viewModel.settings.isChecked(it.consent))
                    }
                }

                // Add the consents to the layout
                val sections = buildList<Any> {
                    // Checkboxes come first in feed order, then the optional submit link, and
                    // consentSections keeps the same order when it is passed with a submit.
                    val addToView = mutableListOf<View>()
                    consentFeeds.checkboxes.mapTo(addToView, ::renderConsent)
                    consentFeeds.submit
                        ?.let { ConsentLinkView(this@UserConsentHardStopActivity, it, ::onLinkClick) }
                        ?.let(addToView::add)
                    addToView.forEach(binding.consentContainerAboveButton::addView)
                    addAll(addToView)
                }
                consentSections = sections

                // Determine which button to display
                val isAcceptAllEnabled = remoteConfig.isAcceptAllEnabled()
                // Three-button mode needs the state picker shown, accept-all enabled in remote
                // config and more than one checkbox. With two checkboxes all three hold, so
                // Continue is swapped for the selection and accept-all buttons, while a single
                // checkbox keeps only Continue.
                val onlyBooleans = showState &&
                        isAcceptAllEnabled &&
                        consentFeeds.checkboxes.size > 1

                binding.continueButton.isVisible = !onlyBooleans
                binding.continueWithSelectionButton.isVisible = onlyBooleans
                binding.acceptAllButton.isVisible = onlyBooleans
            }
        }
    }

    private fun onSearchTextChanged(newText: String?) {
        // A null text becomes an empty string, so the view model always gets a non-null query.
        val searchText = newText.orEmpty()
        viewModel.updateSearchQuery(searchText)
    }

    /**
     * Opens the URL with ACTION_VIEW through the context handed in by the consent view, not
     * through this activity.
     */
    private fun onLinkClick(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The value written here is read back in renderConsent, so a rebuilt checkbox shows the last
     * choice.
     */
    private fun onConsentChecked(key: Consent7, isChecked: Boolean) {
        // Store this preference in case of orientation changes
        viewModel.settings.setChecked(key, isChecked)
    }

    private fun onConsentButtonClick(buttonType: ConsentButtonType) = View.OnClickListener {
        submitSelection(buttonType)
    }

    /**
     * Runs before every rebuild and for loading, disabled and error feeds, leaving an empty
     * container and the single-button layout.
     */
    private fun clearConsentSections() {
        binding.consentContainerAboveButton.removeAllViews()
        // Reset buttons so only the continue button is visible
        binding.continueButton.isVisible = true
        binding.continueWithSelectionButton.isVisible = false
        binding.acceptAllButton.isVisible = false
        consentSections = listOf()
    }

    internal fun submitSelection(clickedButton: ConsentButtonType) {
        // Any earlier state error is cleared first, and the view model can set a new one through
        // StateError.
        binding.state.error = null
        // The field's text and visibility, the cached feed and the built views are all sent, so
        // the view model works from what is on screen.
        viewModel.submit(
            trigger = OnboardingStep2.HardStop,
            submitInitiator = clickedButton,
            searchQuery = binding.state.textOrNull,
            showState = binding.state.isVisible,
            feeds = consentData,
            views = consentSections
        )
    }

    override fun showError(message: String, cause: Throwable?): Boolean {
        // Every error goes to a snackbar with its cause, and the method returns true for all of
        // them.
        showSnackbar(this, message = message, t = cause)
        return true
    }

    override fun handleEvent(event: ConsentRequirement): Boolean = when (event) {
        is FinishEvent -> {
            // The RESULT_OK result is set before finish so the caller receives it.
            setResult(Activity.RESULT_OK)
            finish()
            true
        }
        is EmptyStateEvent -> {
            // Only an empty field is prefilled, so typed text is never replaced. Setting the text
            // also fires the text listener and updates the search.
            if (binding.stateEditText.text.isNullOrEmpty()) {
                // Prefill the empty state field
                binding.stateEditText.setText(event.suggestion.name)
            }
            true
        }
        is StateError -> {
            // Show an error on the input
            binding.state.error = event.message
            binding.state.requestFocus()
            // HSCROLL_POSITION is the x offset, and a y of 0 scrolls the content to its top.
            binding.content.smoothScrollTo(HSCROLL_POSITION, 0)
            true
        }
        is ShowDialogEvent -> {
            // The dialog's callback finishes the activity without setting a result.
            showGeneralError(this) { finish() }
            true
        }
        is ConsentRequiredError -> {
            // Scrolls to the consent container's y position, then marks each missed consent. Every
            // matching cached section is cast to ConsentView, so each entry must be one.
            binding.content.smoothScrollTo(
                HSCROLL_POSITION,
                binding.consentContainerAboveButton.y.toInt()
            )
            // Show an error on the consents that were missed
            consentSections
                .filter { (it as ConsentView).consent in event.consents }
                .forEach { (it as ConsentView).showError() }
            true
        }
    }

    override fun resetTheme() {
        val onboardingStep = OnboardingStep2.HardStop
        // The hard stop's screen and step events, as HardStopDialog sends them when tracked.
        AttestationSender.sendScreenEvent(this, onboardingStep)
        AttestationSender.sendStepEvent(this, onboardingStep)
    }

    override val isConsentRequired = false

    override val isAllowDisplay = false

    private companion object {

        /**
         * The horizontal offset passed to both smoothScrollTo calls.
         */
        private const val HSCROLL_POSITION = 0
    }
}

/*
 * Shows a dialog that collects user consents, and optionally a state, before the user may
 * continue. The view model pushes UserConsentHardStopData into render and ConsentRequirement
 * events into handleEvent. render locks the inputs during a submit, refreshes the state adapter,
 * and rebuilds the consent views only when a new feed instance arrives. Button clicks go through
 * submitConsent, which passes the state text, the last feed and the current consent views back to
 * the view model. The host is resolved in onAttach and is told about completion or cancellation.
 * binding exists from onCreateDialog until onDestroyView, so every use checks it for null.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.util.Objects

class HardStopDialog : BaseDialogFragment(), BabyNameDetailsView<UserConsentHardStopData, ConsentRequirement> {
    /**
     * Null outside the onCreateDialog..onDestroyView window.
     */
    private var binding: HardStopDialogBinding? = null
    /**
     * Set in onAttach and cleared in onDetach; it may stay null if no host implements
     * HardStopCallback.
     */
    private var callback: HardStopCallback? = null
    // Consent feed of the last rendered state, passed along on submit.
    private var lastFeed: ConsentFeed? = null
    val viewModel: UserConsentHardStopViewModel by viewModels { UserConsentHardStopViewModel.Factory }
    /**
     * Views built from the last successful feed: checkboxes first, then the optional link. The
     * list is empty after resetSections.
     */
    private var consentViews = listOf<@JvmSuppressWildcards Any>()
    /**
     * Used both as the submit trigger and as the key for the screen and step tracking events.
     */
    private val consentManager = OnboardingStep2.HardStop

    private fun onLinkClick(context: Context, s: String) {
        // An empty link opens nothing.
        if (s.isEmpty()) return
        startActivity(WebViewActivity.createWebViewIntent(context, s, false))
    }

    /**
     * Runs in three passes: submission locking, the state picker, then the consent feed. The early
     * return in the last pass only skips feed rendering, because the earlier passes have already
     * run.
     */
    override fun render(state: UserConsentHardStopData, isInitial: Boolean) {
        val isSubmitting = state.isFormSubmitInProgress
        val showStatePicker = state.showStatePicker
        val submitInitiator = state.submitInitiator
        binding?.let { binding ->
            val stateInput = binding.state
            val button = binding.continueButton
            val continueWithButton = binding.continueWithSelectionButton
            val acceptAllButton = binding.acceptAllButton
            Logger2.debug("SignupScreen", null) { "Form is submitting: $isSubmitting, initiator: $submitInitiator" }

            // Inputs stay locked while the form is being submitted
            stateInput.isEnabled = !isSubmitting
            continueWithButton.isEnabled = !isSubmitting
            acceptAllButton.isEnabled = !isSubmitting
            button.isEnabled = !isSubmitting
            if (isSubmitting) {
                // Show progress on the button that started the submission
                val maybeClickedBtn = when (submitInitiator) {
                    // A null initiator means no button gets a progress icon.
                    null -> null
                    ConsentButtonType.Continue -> button
                    ConsentButtonType.ContinueWithSelection -> continueWithButton
                    ConsentButtonType.ContinueAcceptAll -> acceptAllButton
                }
                if (maybeClickedBtn != null) AppHelpers3.loadButtonIcon(maybeClickedBtn)
            } else {
                button.icon = null
                continueWithButton.icon = null
                acceptAllButton.icon = null
            }

            // Consent rows follow the same lock, but only entries that are Views are touched.
            consentViews.asSequence()
                .filterIsInstance<View>()
                .forEach { view -> view.isEnabled = !isSubmitting }
        }
        val states = state.states
        binding?.let { binding ->
            val stateInput = binding.stateEditText
            val stateItem = binding.state
            stateItem.visibility = if (showStatePicker) View.VISIBLE else View.GONE
            val adapter = stateInput.adapter
            // The adapter is rebuilt only when it is missing or its count differs from the size of
            // states. A list of the same size keeps the existing adapter.
            if (adapter == null || adapter.count != states.size) {
                stateInput.setAdapter(ConsentStateAdapter(Objects.requireNonNull(binding.root.context), states))
            }
        }
        val feedData = state.consentFeedResource
        binding?.let { binding ->
            val button = binding.continueButton
            val tagContainer = binding.consentContainer

            // The check is by identity, not equality. A new instance with equal contents still
            // triggers a rebuild, and a repeated instance skips everything below.
            if (tagContainer.tag === feedData) {
                // This feed instance is already rendered
                Logger2.debug("UserConsentStatus.HardStopScreen", null) {
                    "Skipping render of the same consent feed instance"
                }
                return
            }
            Logger2.debug("UserConsentStatus.HardStopScreen", null) {
                "Rendering consent feed: $feedData"
            }
            tagContainer.tag = feedData

            // Continue, Accept all and Continue with selection are disabled only while the feed is
            // in ConsentDisabledState. This overrides the submit-based enabling above for the same
            // render.
            val isConsentLoading = feedData is ConsentDisabledState
            val shouldDisableBtn = isConsentLoading
            button.isEnabled = !shouldDisableBtn
            binding.acceptAllButton.isEnabled = !shouldDisableBtn
            binding.continueWithSelectionButton.isEnabled = !shouldDisableBtn
            AppHelpers3.setButtonIconVisible(button, isConsentLoading)
            // For non-success states data may be null, which leaves lastFeed null for a later
            // submit.
            lastFeed = feedData.data as ConsentFeed?

            when (feedData) {
                is ConsentLoading -> {
                    resetSections()
                }

                is ConsentDisabledState -> {
                    resetSections()
                }

                is ApiError -> {
                    resetSections()
                }

                is ApiSuccess<*> -> {
                    // Old sections are cleared, any pending snackbar such as the retry prompt is
                    // dismissed, and minimumHeight is released from the hold that resetSections
                    // set.
                    val feed = feedData.data as ConsentFeed
                    binding?.let { binding ->
                        val rootView = binding.root
                        val containerLayout = binding.consentContainer
                        resetSections()
                        snackbar?.dismiss()
                        snackbar = null
                        containerLayout.minimumHeight = 0
                        val consentSections = ArrayList<View>()

                        // Each checkbox gets a lambda that reads the current consentViews on each
                        // call, not the list as it was when the checkbox was created. Its checked
                        // state comes from the view model's saved settings, so selections survive
                        // a rebuild.
                        val checkboxes = feed.checkboxes.map { checkbox ->
                            val view = ConsentCheckboxView(
                                rootView.context,
                                checkbox,
                                remoteConfig.isCheckboxOptionEnabled(),
                                this@HardStopDialog::onLinkClick,
                            ) { _, _ -> consentViews }
                            // Restore the saved selection
                            view.setChecked(viewModel.settings.isChecked(view.consent))
                            view
                        }
                        checkboxes.forEach(containerLayout::addView)
                        consentSections.addAll(checkboxes)
                        // The optional submit link always comes after all checkboxes, both in the
                        // layout and in consentSections.
                        feed.submit?.let { link ->
                            val linkView = ConsentLinkView(rootView.context, link, this@HardStopDialog::onLinkClick)
                            consentSections.add(linkView)
                            containerLayout.addView(linkView)
                        }
                        val acceptAllEnabled = remoteConfig.isAcceptAllEnabled()
                        // The split layout is used only when the state picker is shown, Accept all
                        // is enabled remotely, and there are two or more checkboxes. Example: 2
                        // checkboxes with both flags true show Accept all and Continue with
                        // selection and hide Continue; with 1 checkbox only Continue is shown.
                        val isStateVisible =
                            showStatePicker && acceptAllEnabled && feed.checkboxes.size > 1
                        binding.continueButton.visibility = if (!isStateVisible) View.VISIBLE else View.GONE
                        binding.acceptAllButton.visibility = if (isStateVisible) View.VISIBLE else View.GONE
                        binding.continueWithSelectionButton.visibility = if (isStateVisible) View.VISIBLE else View.GONE
                        // Assigned last, so the submit lock in the next render covers exactly
                        // these views.
                        consentViews = consentSections
                    }
                }
            }
        }
    }

    override fun onScreenTracked() {
        // Nothing is tracked while the dialog is detached. The screen event is sent before the
        // step event.
        val context = context ?: return
        AttestationSender.sendScreenEvent(context, consentManager)
        AttestationSender.sendStepEvent(context, consentManager)
    }

    /**
     * Pins the container to its current height before emptying it, so the dialog does not collapse
     * while the next feed loads. It restores the single Continue button layout.
     */
    private fun resetSections() {
        val binding = binding ?: return
        binding.consentContainer.apply {
            minimumHeight = height
            removeAllViews()
        }
        binding.continueButton.visibility = View.VISIBLE
        binding.acceptAllButton.visibility = View.GONE
        binding.continueWithSelectionButton.visibility = View.GONE
        consentViews = emptyList<@JvmSuppressWildcards Any>()
    }

    private fun submitConsent(buttonType: ConsentButtonType) {
        // Clearing the previous state error first means a fresh StateError is the only one shown
        // after this submit.
        val binding = binding ?: return
        val stateEditText = binding.state
        stateEditText.error = null
        // The state field's visibility tells the view model whether a state is expected. lastFeed
        // may be null if no feed has loaded yet.
        viewModel.submit(
            trigger = consentManager,
            submitInitiator = buttonType,
            searchQuery = AppHelpers3.getTextOrNull(stateEditText),
            showState = stateEditText.visibility == View.VISIBLE,
            feeds = lastFeed,
            views = consentViews
        )
    }

    override fun showError(message: String, cause: Throwable?): Boolean {
        // Returns whether showSnackbar reports the message as shown; with no binding, root is
        // passed as null.
        return showSnackbar(this, binding?.root, message, cause)
    }

    override fun handleEvent(event: ConsentRequirement): Boolean {
        // Returns true when the event was handled.
        when (event) {
            is ConsentRequiredError -> {
                // Let the user know what needs their attention
                binding?.let { binding ->
                    val scrollView: NestedScrollView? = binding.scrollView
                    if (scrollView != null) {
                        // Scrolls so the consent container's top edge is in view.
                        scrollView.smoothScrollTo(0, binding.consentContainer.y.toInt())
                    }
                }
                // Only views whose consent is listed in the event are flagged; the others keep
                // their state.
                consentViews.asSequence()
                    .filter {
                        // Every consent view must be a ConsentView here, or the cast throws.
                        it as ConsentView
                        it.consent in event.consents
                    }.forEach {
                        it as ConsentView
                        // Prompt the user
                        it.showError()
                    }
                return true
            }

            is StateError -> {
                // Returns false, meaning not handled, if the view is already gone.
                val binding = binding ?: return false
                binding.state.apply {
                    error = event.message
                    requestFocus()
                }
                // Scrolls to the top, where the state field sits above the consent container.
                binding.scrollView.smoothScrollTo(0, 0)
                return true
            }

            is EmptyStateEvent -> {
                // Pre-fill the state input unless the user already typed something
                val binding = binding ?: return false
                val textView = binding.stateEditText
                // Text the user already typed is never overwritten.
                if (textView.text.isNullOrEmpty()) {
                    textView.setText(event.suggestion.name)
                }
                return true
            }

            is ShowDialogEvent -> {
                val root = binding?.root
                val string = getString(R.string.error__general__load_content)
                return showSnackbar(
                    this,
                    root,
                    string,
                    null,
                    { setAction(R.string.error_try_again) { submitConsent(ConsentButtonType.Continue) } }
                )
            }

            is FinishEvent -> {
                // The host is told before the dialog dismisses itself.
                callback?.onHardStopCompleted()
                dismiss()
                return true
            }
        }
        // Reached only for events that no branch above matches.
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the host context
        val thisParent =
            parentFragment as? HardStopCallback
                ?: this.context as? HardStopCallback
        // If neither the parent fragment nor the context implements the callback, Failures.raise
        // is called and callback stays null. Later callback calls then do nothing.
        callback = thisParent ?: run {
            Failures.raise("Host must implement the HardStopDialog.Callback")
            return
        }
    }

    /**
     * Also fires on back presses. Outside taps cannot cancel, because onCreateDialog disables
     * that.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onHardStopCancelled()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Inflated without a parent, and looked up by ID by hand. Every view must exist, or the
        // dialog is not built.
        val inflate = layoutInflater.inflate(R.layout.dialog_hard_stop, null, false)
        val acceptAllButton = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.acceptAllButton)
        val closeBtn = ViewBindings.findChildViewById<ImageView>(inflate, R.id.closeBtn)
        val consentContainer = ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.consentContainerAboveButton)
        val continueButton = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.continueButton)
        val continueWithSelectionButton =
            ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.continueWithSelectionButton)
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.form)
        val barrier = ViewBindings.findChildViewById<Barrier>(inflate, R.id.guidelineHeader)
        val materialTextView = ViewBindings.findChildViewById<MaterialTextView>(inflate, R.id.header)
        val textInputLayoutWithErrorBackground =
            ViewBindings.findChildViewById<TextInputLayoutWithErrorBackground>(inflate, R.id.state)
        val autoCompleteTextView =
            ViewBindings.findChildViewById<AutoCompleteTextView>(inflate, R.id.stateEditText)
        if (acceptAllButton != null && closeBtn != null && consentContainer != null && continueButton != null && continueWithSelectionButton != null && constraintLayout != null && barrier != null && materialTextView != null && textInputLayoutWithErrorBackground != null && autoCompleteTextView != null) {
            val root = inflate as NestedScrollView
            // The root is passed twice, once as the binding root and once as the scroll view.
            val example = HardStopDialogBinding(
                root,
                acceptAllButton,
                closeBtn,
                consentContainer,
                root,
                continueButton,
                continueWithSelectionButton,
                textInputLayoutWithErrorBackground, autoCompleteTextView,
            )
            binding = example
            val imageRef = closeBtn
            imageRef.setOnClickListener {
                callback?.onHardStopCancelled()
                dismiss()
            }
            val stateEditText = autoCompleteTextView
            // Text changes in the state field go through TextChangeWatcher, which receives the new
            // binding and this dialog.
            stateEditText.addTextChangedListener(TextChangeWatcher(3, example, this))
            continueButton.setOnClickListener {
                submitConsent(ConsentButtonType.Continue)
            }
            continueWithSelectionButton.setOnClickListener {
                submitConsent(ConsentButtonType.ContinueWithSelection)
            }
            acceptAllButton.setOnClickListener {
                submitConsent(ConsentButtonType.ContinueAcceptAll)
            }
            continueButton.setText(R.string.consent__user_hard_stop__cta__continue)
            continueWithSelectionButton.setText(R.string.consent__user_hard_stop__cta__continue_with_selection)
            acceptAllButton.setText(R.string.consent__user_hard_stop__cta__continue_accept_all)
            // Observation starts only after binding and listeners exist, so the first render finds
            // the views in place.
            viewModel.observe(this, this, "UserConsentStatus.HardStopDialog")

            val builder = AlertDialogBuilder(root.context, 0)
                .setView(root)
            return builder.create()
                .apply {
                    // Only the close button, back, or a FinishEvent can end the dialog.
                    setCanceledOnTouchOutside(false)
                }
        }
        // Report the first view that could not be found
        val missingId = when {
            acceptAllButton == null -> R.id.acceptAllButton
            closeBtn == null -> R.id.closeBtn
            consentContainer == null -> R.id.consentContainerAboveButton
            continueButton == null -> R.id.continueButton
            continueWithSelectionButton == null -> R.id.continueWithSelectionButton
            constraintLayout == null -> R.id.form
            barrier == null -> R.id.guidelineHeader
            materialTextView == null -> R.id.header
            textInputLayoutWithErrorBackground == null -> R.id.state
            else -> R.id.stateEditText
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        // Ends the call by throwing, so no dialog is returned on this path.
        ErrorReporter.throwNullPointer("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the views are not held after destruction, and so later renders and events
        // become no-ops.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached host is no longer referenced; later callback calls do nothing.
        callback = null
    }
}

/*
 * Shows a US postal address form and hands the entered address and consent choices to a view
 * model. The form is set up from an optional parcelable config. Street and city fields get
 * autocomplete: picking a suggestion resolves the place in the background and fills the related
 * fields. The view model drives render, which locks inputs during a submit, builds the state
 * dropdown and lays out the consent feed, and handleEvent, which places field errors, reports
 * completion to the host and points at missing consents. The view model exists only after
 * onViewCreated, and every binding access is null-checked, so calls after onDestroyView do
 * nothing.
 */
package unnamed

import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.ui.places.AddressSuggestionAdapter
import com.fenvetix.pregbaby.ui.places.Autocomplete
import com.fenvetix.pregbaby.ui.places.AutocompleteType
import com.fenvetix.pregbaby.ui.places.Place
import com.fenvetix.pregbaby.ui.places.SuggestionResult
import com.fenvetix.pregbaby.ui.places.provider.PlacesProvider
import com.fenvetix.pregbaby.ui.places.provider.PlacesProviderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AddressCaptureUsFragment : BaseFragment(), BabyNameDetailsView<UsAddressData, AddressCaptureEvent> {

    /**
     * Injected in onAttach; onViewCreated uses it to get the view model scoped to this fragment.
     */
    lateinit var vmFactory: AddressCaptureViewModelFactory
    // The remote config (autocomplete, filtering delay, consent display) and the datastore the
    // address suggestions need; both are injected in onAttach.
    lateinit var analytics: BcRemoteConfig
    lateinit var datastore: Datastore
    /**
     * Null until onViewCreated, so a submit or a checkbox change before that does not reach the
     * view model.
     */
    var viewModel: AddressCaptureViewModel? = null

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var binding: AddressCaptureUsBinding? = null

    /**
     * The feed from the last rendered consent resource, passed along on submit; it is null
     * whenever that resource's data is not a ConsentFeed.
     */
    var consent: ConsentFeed? = null
    /**
     * The consent views now in the container: checkboxes first, then the optional submit link.
     * Each successful feed render replaces the list, and resetResults empties it, so a submit in
     * that state sends no consent views.
     */
    var consentViews: List<ConsentView> = emptyList()

    /**
     * Found in onAttach and cleared in onDetach; completion, cancel, complete-later and header
     * updates all go through it.
     */
    var host: AppBarHost? = null
    /**
     * Read once on first use from the "ARGS.config" argument, with the typed getter on API 33 and
     * above. Missing arguments or a failed read give null. Every reader uses safe calls, so a null
     * config falls back to defaults: cancel hidden, complete-later shown, no offers, default
     * texts.
     */
    val config: AddressCaptureConfig? by lazy {
        val arguments = arguments ?: return@lazy null
        val parcelable: Parcelable? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("ARGS.config", AddressCaptureConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("ARGS.config")
            }
        } catch (e: Throwable) {
            Logger2.error("BundleUtils", e) { "Couldn't read parcelable argument" }
            null
        }
        parcelable as AddressCaptureConfig?
    }

    override fun showError(message: String, cause: Throwable?): Boolean =
        showSnackbar(message, cause)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppComponentHolder.appComponent.inject(this)
        // The parent fragment is preferred over the activity; if neither implements AppBarHost,
        // attaching throws IllegalStateException.
        host = parentFragment as? AppBarHost ?: this.context as? AppBarHost
            ?: error("Host must implement AddressCaptureHost interface")
    }

    /**
     * The binding is stored before setup runs, so helpers called later find it set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = AddressCaptureUsBinding.inflate(layoutInflater).also { binding = it }.apply {

        val context = root.context
        cancel.isVisible = config?.showCancel == true
        cancel.setOnClickListener { host?.setVisible(NavigationAction2.Cancel, false) }

        config?.title?.takeIf { it.isNotEmpty() }?.let { title.text = it }
        config?.description?.takeIf { it.isNotEmpty() }?.let { description.text = it }
        config?.continueText?.takeIf { it.isNotEmpty() }?.let { continueButton.text = it }
        config?.completeLaterText?.takeIf { it.isNotEmpty() }?.let { completeLater.text = it }

        // Autocomplete off (or a provider that cannot be built) gives the provider that suggests
        // nothing.
        val addressSuggestion: PlacesProvider = PlacesProviderFactory.getInstance(context, datastore, analytics)
        // Suggestions start after three typed characters for the street and after two for the
        // city; both fields share one provider and the same remote filtering delay.
        streetAddressEditText.threshold = 3
        streetAddressEditText.filteringDelay = analytics.filteringDelay()
        val streetAdapter = AddressSuggestionAdapter(context, addressSuggestion, AutocompleteType.Address)
        streetAddressEditText.setAdapter(streetAdapter)
        streetAddressEditText.setOnItemClickListener { parent, _, position, _ ->
            // The footer row has no suggestion.
            val suggestion = parent.getItemAtPosition(position) as SuggestionResult? ?: return@setOnItemClickListener
            hideKeyboardAndRun(addressSuggestion, streetAdapter.autocomplete, suggestion, AutocompleteType.Address)
        }

        cityEditText.threshold = 2
        cityEditText.filteringDelay = analytics.filteringDelay()
        val cityAdapter = AddressSuggestionAdapter(context, addressSuggestion, AutocompleteType.City)
        cityEditText.setAdapter(cityAdapter)
        cityEditText.setOnItemClickListener { parent, _, position, _ ->
            val suggestion = parent.getItemAtPosition(position) as SuggestionResult? ?: return@setOnItemClickListener
            hideKeyboardAndRun(addressSuggestion, cityAdapter.autocomplete, suggestion, AutocompleteType.City)
        }

        // The state of residence from the app state, uppercased, or null when there is no app
        // state; the state field's watcher and the checkbox listener both receive it.
        val supportedStates = AppUtils5.getAppState()?.stateOfResidence?.uppercase()
        stateEditText.addTextChangedListener(ClearTextWatcher(this@AddressCaptureUsFragment, supportedStates, this))
        sorCheckBox.setOnCheckedChangeListener(ConsentCheckedListener(this@AddressCaptureUsFragment, 1, this, supportedStates))

        AppHelpers3.addInputFilter(zipcodeEditText, NumberInputFilter())
        zipcodeEditText.setOnEditorActionListener(EditorActionHandler(this@AddressCaptureUsFragment, 6))

        // The margin is truncated to whole pixels, for example 16.7 gives 16, and is applied to
        // the start and end of both bottom buttons.
        config?.buttonMargin?.let {
            val padding = it.toInt()
            continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { updateMarginsRelative(start = padding, end = padding) }
            completeLater.updateLayoutParams<ViewGroup.MarginLayoutParams> { updateMarginsRelative(start = padding, end = padding) }
        }

        continueButton.setOnClickListener {
            submitForm()
        }

        continueWithSelectionButton.setOnClickListener {
            submitForm()
        }

        // Ticks every checkbox consent, leaving the link view alone, then submits at once.
        acceptAllButton.setOnClickListener {
            consentViews.filterIsInstance<ConsentCheckboxView>().forEach { it.setChecked(true) }
            submitForm()
        }

        completeLater.setOnClickListener { host?.setVisible(NavigationAction2.Cta, config?.showOffers ?: false) }
        // With no config the complete-later button stays visible.
        completeLater.isVisible = config?.showCompleteLater ?: true

        // Prepare compliance section
        compliance.movementMethod = LinkMovementMethod.getInstance()
        compliance.text = ComplianceHelper.buildComplianceText(context, null)
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation uses the view lifecycle, so updates stop when the view is destroyed while
        // the view model survives until the fragment itself is gone.
        ViewModelProvider(this, vmFactory)[AddressCaptureViewModel::class.java]
            .also { viewModel = it }
            .observe(viewLifecycleOwner, this, "AddressCapture.US")
        // When state is restored, the fields keep their saved text, so the prefill runs only on
        // first creation; empty prefill values are skipped.
        if (savedInstanceState != null) {
            return
        }
        config?.prefill?.let { prefill ->
            binding?.apply {
                prefill.firstName?.takeIf { it.isNotEmpty() }?.let { firstNameEditText.setText(it) }
                prefill.lastName?.takeIf { it.isNotEmpty() }?.let { lastNameEditText.setText(it) }
                prefill.city?.takeIf { it.isNotEmpty() }?.let { cityEditText.setText(it) }
                prefill.streetAddress1?.takeIf { it.isNotEmpty() }?.let { streetAddressEditText.setText(it) }
                prefill.state?.takeIf { it.isNotEmpty() }?.let { stateEditText.setText(it) }
                prefill.postcode?.takeIf { it.isNotEmpty() }?.let { zipcodeEditText.setText(it) }
            }
        }
    }

    /**
     * Works in three steps: lock or unlock inputs for the submit, rebuild the state dropdown if
     * needed, then render the consent feed. The early return in the last step exits render, but
     * only after the first two steps have run.
     */
    override fun render(model: UsAddressData, isInitial: Boolean) {
        val isProfileUpdateInProgress = model.isFormSubmitInProgress
        binding?.apply {
            firstName.isEnabled = !isProfileUpdateInProgress
            lastName.isEnabled = !isProfileUpdateInProgress
            streetAddress.isEnabled = !isProfileUpdateInProgress
            city.isEnabled = !isProfileUpdateInProgress
            state.isEnabled = !isProfileUpdateInProgress
            sorCheckBox.isEnabled = !isProfileUpdateInProgress
            zipcode.isEnabled = !isProfileUpdateInProgress

            // Only consent views that are actual Views can be disabled; the cast filter skips any
            // others.
            consentViews.filterIsInstance<View>().forEach { it.isEnabled = !isProfileUpdateInProgress }

            continueButton.isEnabled = !isProfileUpdateInProgress
            AppHelpers3.setButtonIconVisible(continueButton, isProfileUpdateInProgress)
        }

        model.states.takeIf { it.isNotEmpty() }?.let { states ->
            binding?.apply {
                stateEditText.apply {
                    val currentAdapter = adapter
                    // The adapter is rebuilt only when there is none or the state count changed.
                    // For example, 50 states followed by 50 again keeps the current adapter and
                    // filter.
                    if (currentAdapter == null || currentAdapter.count != states.size) {
                        val stateAdapter = ConsentStateAdapter(
                            android.R.layout.simple_list_item_1,
                            root.context,
                            states
                        )
                        setAdapter(stateAdapter)

                        // The current text is saved and set again after the letter filter is
                        // added, so existing input goes through the new filter.
                        val txt = text
                        // Each state entry is cast to RegionCode, and its name becomes the letters
                        // the filter accepts.
                        AppHelpers3.addInputFilter(this, LetterInputFilter(states.mapNotNull { (it as RegionCode).name }))
                        setText(txt?.toString())
                    }
                }
            }
        }

        val consentFeedState = model.consentFeedResource
        binding?.apply {
            // The container tag holds the last rendered resource, so the same instance is not rendered twice
            if (consentsContainer.tag === consentFeedState) {
                Logger2.debug("AddressCapture.US", null) { "Skipping render results" }
                return
            }
            Logger2.debug("AddressCapture.US", null) { "Rendering results. tag=$consentFeedState" }
            consentsContainer.tag = consentFeedState

            // When the feature is disabled, the continue button is disabled and its icon shown;
            // this overrides the submit-progress state set above.
            val isFeatureDisabled = consentFeedState is ConsentDisabledState
            continueButton.isEnabled = !isFeatureDisabled
            AppHelpers3.setButtonIconVisible(continueButton, isFeatureDisabled)

            // Loading, disabled and error states all clear the consent area through resetResults.
            consent = consentFeedState.data as? ConsentFeed
            when (consentFeedState) {
                is ConsentLoading -> resetResults()
                is ConsentDisabledState -> resetResults()
                is ApiError -> resetResults()
                is ApiSuccess<*> -> {
                    val consentFeed = consentFeedState.data as ConsentFeed
                    binding?.apply {
                        val context = root.context

                        // Render consents
                        resetResults()
                        consentsContainer.isVisible = true

                        val items = ArrayList<ConsentView>()

                        val checkboxViews = consentFeed.checkboxes.map { checkbox ->
                            ConsentCheckboxView(
                                context,
                                checkbox,
                                analytics.consentDisplayMode(),
                                ::onLinkClick
                            ) { consent, isChecked ->
                                viewModel?.consentStore?.setChecked(consent, isChecked)
                            }.also {
                                // The stored choice wins over the consent's default, so a
                                // re-render keeps what the user ticked. The default applies only
                                // when there is no view model or no stored choice.
                                it.setChecked(
                                    viewModel?.consentStore?.isChecked(it.consent) ?: it.consent.defaultState
                                )
                            }
                        }
                        checkboxViews.forEach { consentsContainer.addView(it) }
                        items.addAll(checkboxViews)

                        // render link views
                        consentFeed.submit?.let { link ->
                            val itemView = ConsentLinkView(context, link, ::onLinkClick)
                            items.add(itemView)
                            consentsContainer.addView(itemView)
                        }

                        // With two or more checkboxes, separate continue-with-selection and
                        // accept-all buttons replace the single continue button; with zero or one,
                        // only continue shows.
                        val isDetailedConsentConfigured = consentFeed.checkboxes.size > 1

                        continueButton.isVisible = !isDetailedConsentConfigured
                        continueWithSelectionButton.isVisible = isDetailedConsentConfigured
                        acceptAllButton.isVisible = isDetailedConsentConfigured
                        consentViews = items
                    }
                }
            }
        }
    }

    /**
     * Returns true when the event was handled; returns false when the view or host it needs is
     * gone.
     */
    override fun handleEvent(event: AddressCaptureEvent): Boolean = when (event) {
        is ErrorMessage3 -> {
            val binding = binding
            if (binding != null) {
                val layout = when (event) {
                    is FirstNameError2 -> binding.firstName
                    is LastNameError -> binding.lastName
                    is AddressLine1Error2 -> binding.streetAddress
                    is CityError -> binding.city
                    is UsStateError -> binding.state
                    is PostalCodeError -> binding.zipcode
                }
                // The error goes on the field's layout, and focus moves there; earlier errors are
                // cleared only by the next submitForm.
                layout.error = event.message
                layout.requestFocus()
                true
            } else {
                false
            }
        }
        is AddressCaptured -> {
            val host = host
            if (host != null) {
                host.update(event.user, event.userData, event.hasOffers)
                true
            } else {
                false
            }
        }
        is AddressCapturedError2 -> showError(event.message, null)
        is ConsentRequiredError3 -> {
            val binding = binding
            if (binding != null) {
                // Scrolls the root to the top of the consent container, then marks only the views
                // whose consent the event lists.
                binding.root.smoothScrollTo(0, binding.consentsContainer.y.toInt())
                consentViews.filter { event.consents.contains(it.consent) }.forEach { it.showError() }
                true
            } else {
                false
            }
        }
    }

    /**
     * Hides and empties the consent area and restores the single continue button.
     */
    fun resetResults() {
        binding?.apply {
            consentsContainer.isVisible = false
            consentsContainer.removeAllViews()

            continueButton.isVisible = true
            continueWithSelectionButton.isVisible = false
            acceptAllButton.isVisible = false
            consentViews = emptyList()
        }
    }

    /**
     * Stops without submitting when there is no app state or no view model. The view model
     * validates the fields, and the result comes back as events to handleEvent.
     */
    fun submitForm() {
        binding?.run {
            val appState = AppUtils5.getAppState() ?: return@run

            // Old field errors are cleared first, so only errors from this submit remain.
            firstName.error = null
            lastName.error = null
            streetAddress.error = null
            city.error = null
            state.error = null
            zipcode.error = null
            host?.setHeader(appState)

            val inOptionalState = config?.isForThisPregnancy ?: false
            val userEnteredState = AppHelpers3.getTextOrNull(state)
            val vm = viewModel ?: return@run
            // Without a configured flow, a DeepLink2 with null is used.
            val oesEpic = config?.flow ?: DeepLink2(null)
            // The entered state is sent twice: as the address state and, only when sorCheckBox is
            // checked, as the second state value.
            vm.submit(
                oesEpic,
                appState,
                inOptionalState,
                AppHelpers3.getTextOrNull(firstName),
                AppHelpers3.getTextOrNull(lastName),
                AppHelpers3.getTextOrNull(streetAddress),
                AppHelpers3.getTextOrNull(city),
                userEnteredState,
                if (sorCheckBox.isChecked) userEnteredState else null,
                AppHelpers3.getTextOrNull(zipcode),
                consent,
                consentViews
            )
        }
    }

    /**
     * Hides the keyboard, then resolves the picked suggestion in a coroutine tied to the
     * fragment's lifecycle and fills the form with the result. The binding captured at the start
     * is the one filled.
     */
    fun hideKeyboardAndRun(api: PlacesProvider, autocomplete: Autocomplete, suggestion: SuggestionResult, target: AutocompleteType) {
        val binding = binding ?: return
        val root = binding.root
        // "input_method" is the input method service name; if the manager is missing, the keyboard
        // is left as it is.
        val manager = root.context.getSystemService("input_method") as? InputMethodManager
        manager?.hideSoftInputFromWindow(root.windowToken, 0)
        lifecycle.coroutineScope.launch {
            // The place is looked up off the main thread; a failed lookup leaves the fields as
            // they are.
            val place = withContext(Dispatchers.IO) {
                try {
                    api.newResolver().getPlace(autocomplete, suggestion)
                } catch (e: Exception) {
                    Logger2.error("Autocomplete", e) { "Unable to resolve the address suggestion" }
                    null
                }
            } ?: return@launch
            fill(binding, place, target)
        }
    }

    /**
     * Fills the form from a picked [place]: a street suggestion fills the street, city, state and
     * zip code, a city suggestion the city and state.
     */
    private fun fill(binding: AddressCaptureUsBinding, place: Place, target: AutocompleteType) {
        // Only a street suggestion overwrites the street and zip code. The false flag on the
        // autocomplete fields sets the text without starting a new suggestion filter.
        if (target == AutocompleteType.Address) {
            binding.streetAddressEditText.setText(place.street, false)
            binding.zipcodeEditText.setText(place.postalCode)
        }
        // City and state are filled for both street and city suggestions.
        binding.cityEditText.setText(place.city, false)
        binding.stateEditText.setText(place.state, false)
    }

    /**
     * Opens the link with an ACTION_VIEW intent from the context that the consent view passes in.
     */
    private fun onLinkClick(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

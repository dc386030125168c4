/*
 * Collects a UK postal address and the person's names, either by looking up a postcode and
 * choosing a line in a bottom sheet or by typing the fields by hand, then asks the view model to
 * save it. onCreateView builds the form from the config in the arguments and connects the buttons.
 * onViewCreated gets UiViewModel and registers this fragment with it, and on a first creation it
 * prefills the form. render redraws the form from each DownloadState, and handleEvent opens the
 * finder sheet, hands a saved result to the host or marks a field error. The binding is usable
 * only between onCreateView and onDestroyView, and the host only between onAttach and onDetach.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class AddressCaptureUkFragment : BaseFragment(), BabyNameDetailsView<Any, Any>, PafAddressListener {
    /**
     * Set in onAttach and cleared in onDetach, so calls made through it after detaching are
     * skipped.
     */
    private var host: AppBarHost? = null
    private var binding: AddressCaptureUkBinding? = null
    private var viewModel: UiViewModel? = null
    @Inject
    lateinit var vmFactory: ViewModelFactory5
    /**
     * The config is read from the arguments once, on the first getConfig call, so the arguments
     * must already be set by then.
     */
    private val configDelegate = lazy { readConfigArg(this) }
    fun getConfig(): AddressCaptureConfig? = configDelegate.value
    companion object {
        /**
         * Returns null when the fragment has no arguments or when reading the parcelable throws;
         * the error is logged and not rethrown.
         */
        fun readConfigArg(fragment: AddressCaptureUkFragment): AddressCaptureConfig? {
            val arguments = fragment.arguments ?: return null
            var parcelable: Parcelable? = null
            try {
                // From API 33 the typed getParcelable overload is used; older versions fall back
                // to the deprecated untyped call.
                parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("ARGS.config", AddressCaptureConfig::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable("ARGS.config")
                }
            } catch (e: Throwable) {
                AppLogger.error("BundleUtils", e) { "Failed to read parcelable" }
            }
            return parcelable as AddressCaptureConfig?
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppComponentHolder.appComponent.inject(this)
        // A parent fragment that implements AppBarHost takes precedence over the activity context.
        val host = (parentFragment as? AppBarHost)
            ?: this.context as? AppBarHost
        if (host != null) {
            this.host = host
        } else {
            // Throws IllegalStateException, so the fragment cannot be attached to a host that
            // lacks AppBarHost.
            error("Host must implement AppBarHost interface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = AddressCaptureUkBinding.inflate(layoutInflater).also { binding = it }.apply {
        // Without a config the cancel button stays hidden, while completeLater (set below)
        // defaults to visible.
        cancel.isVisible = getConfig()?.showCancel ?: false
        cancel.setOnClickListener { host?.setVisible(NavigationAction2.Cancel, false) }
        // Empty or missing texts in the config keep the layout's default text.
        getConfig()?.title?.takeIf { it.isNotEmpty() }?.let { title.text = it }
        getConfig()?.description?.takeIf { it.isNotEmpty() }?.let { description.text = it }
        getConfig()?.continueText?.takeIf { it.isNotEmpty() }?.let { continueButton.text = it }
        getConfig()?.completeLaterText?.takeIf { it.isNotEmpty() }?.let { completeLater.text = it }

        manualAddress.setOnClickListener { viewModel?.enterAddressManually() }
        findAddress.setOnClickListener { searchPostcode() }
        // The keyboard's search action runs the same lookup as the findAddress button, and any
        // other action is left to the default handling.
        postcode.editText?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchPostcode()
                    true
                }
                else -> false
            }
        }
        // Typing in the postcode field clears an error set there by handleError.
        postcode.editText?.doAfterTextChanged { postcode.error = null }

        // The same margin is applied to both the start and end of both bottom buttons.
        getConfig()?.buttonMargin?.let { margin ->
            continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { updateMarginsRelative(start = margin, end = margin) }
            completeLater.updateLayoutParams<ViewGroup.MarginLayoutParams> { updateMarginsRelative(start = margin, end = margin) }
        }
        continueButton.setOnClickListener { submitAddress() }

        // showOffers is passed to the host and defaults to false.
        completeLater.setOnClickListener { host?.setVisible(NavigationAction2.Cta, getConfig()?.showOffers ?: false) }
        completeLater.isVisible = getConfig()?.showCompleteLater ?: true
        compliance.movementMethod = LinkMovementMethod.getInstance()
        compliance.text = ComplianceHelper.buildComplianceText(root.context, null)
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is keyed to this fragment's own store, so it survives configuration
        // changes.
        val vm = ViewModelProvider(viewModelStore, vmFactory, defaultViewModelCreationExtras)[UiViewModel::class.java]
        viewModel = vm
        vm.observe(viewLifecycleOwner, this, "AddressCapture.UK")

        // After a restore the fields keep the user's restored text, so the prefill below runs only
        // on a first creation.
        if (savedInstanceState != null) return

        // Fields are set only where the prefilled value is non-empty, so layout defaults stay for
        // missing parts.
        getConfig()?.prefill?.let { prefilledData ->
            binding?.apply {
                firstNameEditText.takeIf { !prefilledData.firstName.isNullOrEmpty() }?.setText(prefilledData.firstName)
                lastNameEditText.takeIf { !prefilledData.lastName.isNullOrEmpty() }?.setText(prefilledData.lastName)
                streetAddress1EditText.takeIf { !prefilledData.streetAddress1.isNullOrEmpty() }?.setText(prefilledData.streetAddress1)
                streetAddress2EditText.takeIf { !prefilledData.streetAddress2.isNullOrEmpty() }?.setText(prefilledData.streetAddress2)
                cityEditText.takeIf { !prefilledData.city.isNullOrEmpty() }?.setText(prefilledData.city)
                countyEditText.takeIf { !prefilledData.county.isNullOrEmpty() }?.setText(prefilledData.county)
                postcodeEditText.takeIf { !prefilledData.postcode.isNullOrEmpty() }?.setText(prefilledData.postcode)
            }
        }
        getConfig()?.prefill?.let { prefilledData ->
            // A prefilled address is only selected when street, city and postcode are all present
            val address = prefilledData.streetAddress1?.takeIf { it.isNotEmpty() }?.let { street1 ->
                prefilledData.city?.takeIf { it.isNotEmpty() }?.let { city ->
                    prefilledData.postcode?.takeIf { it.isNotEmpty() }?.let { postcode ->
                        AddressData(street1, prefilledData.streetAddress2 ?: "", city, prefilledData.county ?: "", postcode)
                    }
                }
            }
            // For example, street "1 High St", city "Leeds", postcode "LS1" and county null
            // dispatch AddressData("1 High St", "", "Leeds", "", "LS1").
            address?.let { vm.dispatch(it) }
        }
    }
    override fun render(state: Any, isInitial: Boolean) {
        // Any state other than DownloadState makes this cast throw.
        state as DownloadState
        val binding = binding ?: return
        val isLoading = state.isLoading
        val isUserAddressSaved = state.isUserAddressSaved
        val data = state.data
        val isResolving = state.isResolving
        binding.apply {
            firstName.isEnabled = !isUserAddressSaved
            lastName.isEnabled = !isUserAddressSaved
            streetAddress1.isEnabled = !isUserAddressSaved
            // The manual fields are shown only while isLoading is true, and findAddress,
            // manualAddress and the joined fullAddress text are shown only while it is false.
            streetAddress1.isVisible = isLoading
            streetAddress2.isEnabled = !isUserAddressSaved
            streetAddress2.isVisible = isLoading
            city.isEnabled = !isUserAddressSaved
            city.isVisible = isLoading
            county.isEnabled = !isUserAddressSaved
            county.isVisible = isLoading
            // The postcode field is locked both after a save and while a lookup is resolving.
            postcode.isEnabled = !isUserAddressSaved && !isResolving
            // With the manual fields shown, the keyboard offers Done instead of Search.
            postcode.editText?.imeOptions = if (isLoading) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_SEARCH
            fullAddress.isVisible = !isLoading && data != null
            // For example, addressLine1 "1 High St", a null addressLine2 and city "Leeds" give "1
            // High St\nLeeds".
            fullAddress.text = if (data != null) {
                val builder = StringBuilder()
                appendAddressLine(data.addressLine1, builder)
                appendAddressLine(data.addressLine2, builder)
                appendAddressLine(data.city, builder)
                appendAddressLine(data.county, builder)
                appendAddressLine(data.postalCode, builder)
                builder.toString()
            } else {
                null
            }
            findAddress.isVisible = !isLoading
            findAddress.isEnabled = !isUserAddressSaved && !isResolving
            AppHelpers3.setButtonIconVisible(findAddress, isResolving)
            manualAddress.isEnabled = !isUserAddressSaved && !isResolving
            manualAddress.isVisible = !isLoading
            // Continue is enabled only before a save and only when manual fields are shown or a
            // resolved address exists; isLoading false with data null leaves it disabled.
            continueButton.isEnabled = if (!isUserAddressSaved && (isLoading || data != null)) true else false
            // The button's icon shows once the address has been saved.
            AppHelpers3.setButtonIconVisible(continueButton, isUserAddressSaved)
        }
    }

    override fun handleEvent(event: Any): Boolean {
        // Any event that is not a PostcodeState makes this cast throw.
        return when (val ev = event as PostcodeState) {
            is PostcodeResolved -> handlePafResult(ev)
            is AddressCaptured2 -> handleResult(ev)
            is ErrorMessage -> handleError(ev)
        }
    }

    private fun handlePafResult(event: PostcodeResolved): Boolean {
        val fm = childFragmentManager
        val paflines = event.addressData
        // Once the manager's state is saved, showing a dialog would throw, so the event is still
        // reported as handled but no sheet is shown.
        if (fm.isDestroyed || fm.isStateSaved) return true
        // The tag check keeps a second PostcodeResolved from opening another sheet on top of an
        // open one.
        if (fm.findFragmentByTag("UkAddressFinderDialog") != null) return true
        PafAddressBottomSheet().apply {
            arguments = Bundle(1).apply { putParcelableArrayList("EXTRA.PafAddressLines", ArrayList(paflines.map { it as Parcelable })) }
        }.show(fm, "UkAddressFinderDialog")
        return true
    }

    private fun handleResult(event: AddressCaptured2): Boolean {
        // Returns false when the fragment is detached and has no host.
        return host?.run {
            update(event.user, event.userData, event.hasOffers)
            true
        } ?: false
    }

    private fun handleError(error: ErrorMessage): Boolean {
        return binding?.run {
            // The two message-only errors return from handleError itself through the inline run
            // and show a snackbar; the others pick the input layout that receives the message and
            // the focus.
            when (error) {
                is FirstNameError -> firstName
                is LastNameError, is LastNameError2 -> lastName
                is AddressLine1Error -> streetAddress1
                is CityError -> city
                is ErrorState -> postcode
                is AddressCapturedError -> return showError(error.message, null)
                is GenericError -> return showError(error.message, null)
            }.apply {
                this.error = error.message
                requestFocus()
            }
            true
        } ?: false
    }

    override fun showError(message: String, throwable: Throwable?): Boolean = showSnackbar(message, throwable, null)

    /**
     * The address finder sheet's pick: its first line and town, with the postcode that was looked
     * up, become the selected address, and fill the address fields the form is sent from (as a
     * prefilled address does).
     */
    override fun onAddressPicked(addressLine: String, town: String?) {
        // Picks that arrive after the view is destroyed are dropped.
        val binding = binding ?: return
        binding.streetAddress1EditText.setText(addressLine)
        binding.cityEditText.setText(town)
        // The postcode comes from the field at the moment of the pick, not from the result of the
        // lookup.
        viewModel?.dispatch(AddressData(addressLine, "", town.orEmpty(), "", AppHelpers3.getTextOrNull(binding.postcode).orEmpty()))
    }

    fun searchPostcode() {
        val binding = binding ?: return
        // A blank postcode is passed on as whatever getTextOrNull returns for it.
        viewModel?.searchAddresses(AppHelpers3.getTextOrNull(binding.postcode))
    }
    fun submitAddress() {
        val binding = binding ?: return
        // Without an app state nothing happens, and earlier field errors are left in place.
        val appState = AppUtils5.getAppState() ?: return
        // Old errors are cleared before saving so that only errors from this attempt, set later
        // through handleError, remain.
        binding.firstName.error = null
        binding.lastName.error = null
        binding.streetAddress1.error = null
        binding.streetAddress2.error = null
        binding.city.error = null
        binding.county.error = null
        binding.postcode.error = null
        // The header is updated before the view model check, so it changes even if no save is
        // started.
        host?.setHeader(appState)
        val viewModel = viewModel ?: return
        viewModel.saveAddress(
            flow = getConfig()?.flow ?: DeepLink2(null),
            lead = appState,
            forThisPregnancy = getConfig()?.isForThisPregnancy ?: false,
            firstName = AppHelpers3.getTextOrNull(binding.firstName),
            lastName = AppHelpers3.getTextOrNull(binding.lastName),
            streetAddress1 = AppHelpers3.getTextOrNull(binding.streetAddress1),
            streetAddress2 = AppHelpers3.getTextOrNull(binding.streetAddress2),
            city = AppHelpers3.getTextOrNull(binding.city),
            province = AppHelpers3.getTextOrNull(binding.county),
            postcode = AppHelpers3.getTextOrNull(binding.postcode),
        )
    }

    /**
     * Adds one non-empty address line to the full address, on a line of its own.
     */
    private fun appendAddressLine(line: String?, builder: StringBuilder) {
        if (line.isNullOrEmpty()) return
        // A newline is added only between lines, so the text never starts or ends with one.
        if (builder.isNotEmpty()) builder.append('\n')
        builder.append(line)
    }

}

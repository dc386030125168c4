/*
 * Collects a mailing address from the signed-in member and sends it through AuthViewModel, then
 * opens the main tab screen. onCreate reads the flow, registration mode and source screen from the
 * intent and picks a Country from the device locale, closing at once if the locale has no entry.
 * It then fills in the form and the state spinner. Street and city fields offer place suggestions;
 * a picked suggestion is looked up off the main thread and fills in city, state and postal code.
 * Submit checks the fields, the auth token and the network, then waits for the view model's status
 * before it tracks the event and navigates. Snowplow events share contexts built from userFlow,
 * registrationMode and sourceScreen.
 */
package com.fenvetix.pregbaby.ui.nav.landing

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.analytics.EventTracker
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.SnowplowTracker
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.authentication.model.stateinsurer.StateInsurerModel
import com.fenvetix.authentication.viewModel.AuthViewModel
import com.fenvetix.authentication.viewModel.AuthViewModelFactory
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.databinding.ActivityPhysicalAddressBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.newSignup.RegistrationMode
import com.fenvetix.pregbaby.ui.nav.newSignup.trackingName
import com.fenvetix.pregbaby.ui.places.AddressSuggestionAdapter
import com.fenvetix.pregbaby.ui.places.AutocompleteType
import com.fenvetix.pregbaby.ui.places.Autocomplete
import com.fenvetix.pregbaby.ui.places.SuggestionResult
import com.fenvetix.pregbaby.ui.places.provider.PlacesProvider
import com.fenvetix.pregbaby.ui.places.provider.PlacesProviderFactory
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.util.AppUtils
import com.fenvetix.pregbaby.util.BitmapUtils
import com.fenvetix.pregbaby.util.NetworkUtil
import com.fenvetix.pregbaby.util.SpanUtil
import com.fenvetix.pregbaby.util.PregBabyPicasso
import com.fenvetix.pregbaby.util.LocaleUtil
import com.fenvetix.pregbaby.util.exhaustive
import android.view.inputmethod.InputMethodManager
import com.fenvetix.pregbaby.util.ifPresent
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Address form screen used in both the registration flow and the intercept flow; most of its
 * analytics values depend on which flow opened it.
 */
@TrackPageView("Address form")
class PhysicalAddressActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupForm and loadStates run; every view access goes through it.
     */
    private lateinit var binding: ActivityPhysicalAddressBinding
    /**
     * Starts as Registration and is replaced only when the intent carries a name that
     * UserFlow.safeValueOf accepts; it picks the screen names and ids sent to analytics.
     */
    @Suppress("LateinitUsage")
    private var userFlow: UserFlow = UserFlow.Registration
    /**
     * Null when the extra is missing or unknown; buildAnalyticsContext then works out a mode from
     * the member instead.
     */
    private var registrationMode: RegistrationMode? = null
    /**
     * Overwritten by the intent extra when present; getLaunchIntent always sets one, so this
     * default matters only for intents built some other way.
     */
    private var sourceScreen = "registration"

    /**
     * Filled by the app component injection in onCreate, which has to run before the
     * ViewModelProvider call that uses it.
     */
    @Suppress("LateinitUsage")
    @Inject
    lateinit var factory: AuthViewModelFactory
    @Suppress("LateinitUsage")
    private lateinit var authViewModel: AuthViewModel

    /**
     * Spinner items, one state code per StateInsurerModel in file order, so a spinner position is
     * also an index into arrayOfStateInsurerModels.
     */
    private val stateNames = ArrayList<String>()
    @Suppress("LateinitUsage")
    private lateinit var arrayOfStateInsurerModels: Array<StateInsurerModel>
    /**
     * Replaced in onCreate from the locale; it sets the postal code rule and keyboard type and
     * decides whether the consent box and state spinner are shown.
     */
    private var country = Country.US

    /**
     * Registration sends its own Snowplow screen view with a fixed id, while Intercept falls back
     * to the base class; .exhaustive makes the compiler demand a branch for every UserFlow value.
     */
    override fun onScreenView() {
        when (userFlow) {
            UserFlow.Registration ->
                SnowplowManager.trackScreenView(
                    context = this,
                    id = "90b468f5dda44ab082205a456240d829",
                    name = "address_capture",
                    type = "registration",
                    eventContexts = listOf(buildMemberContext(), buildAnalyticsContext())
                )

            UserFlow.Intercept ->
                super.onScreenView()
        }.exhaustive
    }

    /**
     * Back leads forward to the main screen, the same path as skip, so the user never returns to
     * the screen that launched this one.
     */
    override fun onBackPressed() {
        navigateToMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the view model lookup below, which needs factory.
        PregBabyApplication.getAppComponent().inject(this)
        // An unknown or missing extra makes safeValueOf return null, so the default flow is kept.
        userFlow = UserFlow.safeValueOf(intent?.getStringExtra("EXTRA.user_flow")) ?: userFlow
        registrationMode = RegistrationMode.safeValueOf(intent?.getStringExtra("EXTRA.registration_mode"))
        sourceScreen = intent?.getStringExtra("EXTRA.source_screen") ?: sourceScreen

        binding = ActivityPhysicalAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity, so physicalAddressApiStatus lives as long as the activity does.
        authViewModel = ViewModelProvider(this, factory)[AuthViewModel::class.java]

        // The locale code is matched against enum names, e.g. "GB" selects Country.GB; a code such
        // as "CA" has no entry, so the activity finishes and returns before setupForm and
        // loadStates run.
        val countryCode = LocaleUtil.getLocaleCountry(this)
        country = Country.values().firstOrNull { it.name == countryCode } ?: run {
            finish()
            return
        }
        // Both calls rely on country and binding being set above; loadStates fills the spinner
        // that applyCountryFieldConfig has already shown or hidden.
        setupForm()
        loadStates()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not just once, so coming back from a legal link web page tracks the
        // page and screen view again.
        Analytics.trackPage("Mailing Address Capture")
        trackScreenView()
    }

    private fun setupForm() {
        // Sets consentCheckBox visibility first, because the consent text below is only built when
        // the box is visible.
        applyCountryFieldConfig()

        // The consent string is a template whose ^1, ^2 placeholders are replaced by clickable
        // link spans in array order; LinkMovementMethod is what makes those spans respond to taps.
        if (binding.consentCheckBox.isVisible && LocaleUtils.hasConsentLinks(this)) {
            binding.consentCheckBox.movementMethod = LinkMovementMethod.getInstance()
            val links = buildLegalLinks(R.array.consent_checkbox_text_link_texts, R.array.consent_checkbox_text_link_urls)
            binding.consentCheckBox.text = TextUtils.expandTemplate(
                getString(R.string.consent_checkbox_text),
                *links
            )
        }

        with(binding) {
            // Each remote config value replaces the layout default only when present; absent
            // values leave the view as inflated.
            remoteConfig.attributionText().ifPresent {
                tvAttribution.isVisible = true
                tvAttribution.text = it
            }

            remoteConfig.errorText().ifPresent {
                tvErrorText.isVisible = true
                tvErrorText.text = it
            }

            remoteConfig.contentDescription().ifPresent {
                ivHero.contentDescription = it
            }

            remoteConfig.titleText().ifPresent {
                tvTitle.text = it
            }

            remoteConfig.buttonText().ifPresent {
                btnSubmitBottom.text = it
            }

            // The hero image URL comes from the remote config location key, and a plain colour
            // fills the view while it loads.
            PregBabyPicasso.get(this@PhysicalAddressActivity)
                .load(BitmapUtils.getImageUrl(this@PhysicalAddressActivity, remoteConfig.locationKey()))
                .placeholder(R.color.pregnancy_hint_text_color)
                .into(ivHero)

            tvTitle.setOnClickListener { onSubmitClicked(it) }
            btnSkipTop.setOnClickListener { onSkipTopClicked(it) }
            btnSubmitBottom.setOnClickListener { onSubmitClicked(it) }

            // One provider instance backs both suggestion adapters and both click handlers.
            val placesProviderService = PlacesProviderFactory.getInstance(
                this@PhysicalAddressActivity, mDatastore, remoteConfig
            )

            // Street suggestions start after three typed characters, with the fetch delay taken
            // from remote config.
            streetAddress.setThreshold(3)
            streetAddress.filteringDelay = remoteConfig.filteringDelay()
            streetAddress.setAdapter(
                AddressSuggestionAdapter(
                    this@PhysicalAddressActivity,
                    placesProviderService,
                    AutocompleteType.Address
                )
            )
            streetAddress.setOnItemClickListener { parent, view, position, id ->
                onStreetSuggestionClicked(
                    placesProviderService,
                    parent, view, position, id
                )
            }

            // City suggestions start after two characters.
            city.setThreshold(2)
            city.filteringDelay = remoteConfig.filteringDelay()
            city.setAdapter(
                AddressSuggestionAdapter(
                    this@PhysicalAddressActivity, placesProviderService, AutocompleteType.City
                )
            )
            city.setOnItemClickListener { parent, view, position, id ->
                onCitySuggestionClicked(
                    placesProviderService,
                    parent, view, position, id
                )
            }
        }

        Analytics.trackScreen("Address form", "", "Address")
    }

    /**
     * Returns without a message when validation fails (validateForm has already marked the bad
     * field) or when the member has no auth token.
     */
    private fun onSubmitClicked(sender: View) {
        val member = getMember()
        val authToken = member?.getAuthToken()

        if (!validateForm() || authToken.isNullOrEmpty()) {
            return
        }

        val firstName = binding.firstName.text.toString()
        val lastName = binding.lastName.text.toString()
        val streetAddress = binding.streetAddress.text.toString()
        val town = binding.city.text.toString()
        // State is the selected spinner code only when the spinner is shown (US); for GB an empty
        // string is sent.
        val town2 = if (binding.spinner2.isVisible) binding.spinner2.selectedItem.toString() else ""
        val postalCode = binding.postalCode.text.toString()
        // The country sent is the locale code again, e.g. "US", which matches the Country chosen
        // in onCreate.
        val country = LocaleUtil.getLocaleCountry(this)

        // Offline, only a toast is shown and nothing is sent.
        if (NetworkUtil.networkConnectionAvailable(this)) {
            authViewModel.sendPhysicalAddress(
                authToken,
                firstName,
                lastName,
                streetAddress,
                town,
                town2,
                postalCode,
                country,
                binding.consentCheckBox.isChecked
            )

            // Observers from earlier taps are removed first, so repeated submits do not leave
            // several observers that each track and navigate.
            authViewModel.physicalAddressApiStatus.removeObservers(this)
            // Only a true status tracks the submit and leaves the screen; false keeps the user on
            // the form with its input intact.
            authViewModel.physicalAddressApiStatus.observe(this) { apiStatus ->
                if (apiStatus) {
                    AppUtils.logEvent(this, "leadGen_page_submit_tapped")
                    Analytics.trackClick("Completed")
                    EventTracker.trackEvent(
                        this,
                        EventTracker.EventType.MailingAddressCaptured.eventName,
                        getMemberAttributes(member)
                    )

                    // Fire Snowplow event
                    trackFormSubmit(
                        firstName = firstName,
                        lastName = lastName,
                        streetAddress = streetAddress,
                        town = town,
                        town2 = town2,
                        postalCode = postalCode,
                        country = country
                    )
                    // Tracking calls above run before finish, while the activity and member data
                    // are still available.
                    navigateToMain()
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.form_network_error), Toast.LENGTH_LONG).show()
        }
    }

    private fun onSkipTopClicked(sender: View) {
        Analytics.trackClick("Skip top")
        navigateToMain()
    }

    /**
     * Same as the top skip but with its own click label.
     */
    private fun onSkipBottomClicked(sender: View) {
        Analytics.trackClick("Skip bottom")
        navigateToMain()
    }

    /**
     * Passes the adapter's current autocomplete state with the tapped result, since the provider
     * resolves the place from both.
     */
    private fun onCitySuggestionClicked(
        placesService: PlacesProvider,
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        val adapter = parent.adapter as AddressSuggestionAdapter
        val suggestions = adapter.autocomplete
        resolveSuggestion(
            placesService,
            suggestions, parent.adapter.getItem(position) as SuggestionResult
        )
    }

    private fun onStreetSuggestionClicked(
        placesService: PlacesProvider,
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Same path as the city handler; only the adapter's AutocompleteType differs.
        val adapter = parent.adapter as AddressSuggestionAdapter
        val suggestions = adapter.autocomplete
        resolveSuggestion(
            placesService,
            suggestions, parent.adapter.getItem(position) as SuggestionResult
        )
    }

    /**
     * Per-country form rules; each constant name has to equal a locale country code for onCreate
     * to find it.
     */
    enum class Country(
        val postalCodeRegex: String,
        val postalCodeInputFormat: Int,
        val consentFlag: Boolean,
        val stateField: Boolean
    ) {
        /**
         * Exactly five digits, e.g. "12345" passes while "1234" and "12345-6789" fail; numeric
         * keyboard and a state spinner, no consent box.
         */
        US(
            postalCodeRegex = "^[0-9]{5}$",
            postalCodeInputFormat = InputType.TYPE_CLASS_NUMBER,
            consentFlag = false,
            stateField = true
        ),
        /**
         * Upper-case only, since input is matched as typed: "SW1A 1AA" passes but "sw1a 1aa"
         * fails; text keyboard, consent box shown, no state spinner.
         */
        GB(
            postalCodeRegex = "^(([A-Z]{1,2}[0-9][A-Z0-9]?|ASCN|STHL|TDCU|BBND|[BFS]IQQ|PCRN|TKCA) ?[0-9][A-Z]{2}|BFPO ?[0-9]{1,4}|(KY[0-9]|MSR|VG|AI)[ -]?[0-9]{4}|[A-Z]{2} ?[0-9]{2}|GE ?CX|GIR ?0A{2}|SAN ?TA1)$",
            postalCodeInputFormat = InputType.TYPE_CLASS_TEXT,
            consentFlag = true,
            stateField = false
        )
    }

    /**
     * Clears every error mark first, then checks fields top to bottom and stops at the first
     * failure, so only one field is flagged at a time.
     */
    private fun validateForm(): Boolean {
        // clear existing errors
        binding.firstName.background.clearColorFilter()
        binding.firstNameContainer.error = null
        binding.lastName.background.clearColorFilter()
        binding.lastNameContainer.error = null
        binding.streetAddress.background.clearColorFilter()
        binding.streetAddressContainer.error = null
        binding.city.background.clearColorFilter()
        binding.cityContainer.error = null
        binding.postalCode.background.clearColorFilter()
        binding.zipCodeContainer.error = null
        binding.spinner2.background.clearColorFilter()
        binding.tvSpinnerError.visibility = View.GONE

        // validate
        if (binding.firstName.length() < 1) {
            // First name needs at least one character, while last name needs two.
            showFieldError(binding.firstNameContainer, binding.firstName, getString(R.string.first_name_error))
            return false
        }
        if (binding.lastName.length() < 2) {
            showFieldError(binding.lastNameContainer, binding.lastName, getString(R.string.last_name_error))
            return false
        }
        // Street needs at least four characters, city at least two.
        if (binding.streetAddress.length() < 4) {
            showFieldError(binding.streetAddressContainer, binding.streetAddress, getString(R.string.street_address_error))
            return false
        }
        if (binding.city.length() < 2) {
            showFieldError(binding.cityContainer, binding.city, getString(R.string.city_error))
            return false
        }
        // Position 0 counts as no state chosen, so the first entry of the states list works as a
        // placeholder.
        if (binding.spinner2.isVisible && binding.spinner2.selectedItemPosition == 0) {
            binding.tvSpinnerError.visibility = View.VISIBLE
            binding.tvSpinnerError.text = getString(R.string.state_error)
            binding.spinner2.background.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.error_red),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            return false
        }
        // Pattern.matches needs the whole text to match, so a trailing space, e.g. "12345 ",
        // fails.
        if (!java.util.regex.Pattern.matches(
                country.postalCodeRegex,
                binding.postalCode.text.toString()
            )
        ) {
            showFieldError(binding.zipCodeContainer, binding.postalCode, getString(R.string.zip_code_error))
            return false
        }
        return true
    }

    /**
     * Provider attributions are joined one per line, parsed as HTML and shown until dismissed; an
     * empty list shows nothing.
     */
    private fun showAttributionSnackbar(attributions: List<String>) {
        if (attributions.isEmpty()) return
        val snackbar = SpanUtil.fromHtml(attributions.joinToString(separator = "\n"))
            .let { snackbarText ->
                Snackbar.make(binding.root, snackbarText, Snackbar.LENGTH_INDEFINITE)
            }

        snackbar.setAction(R.string.dismiss) { v -> onSnackbarDismiss(snackbar, v) }

        // If the snackbar text view is not a TextView, the lookup yields null and the links stay
        // plain text.
        snackbar.view
            .findViewById<View>(com.google.android.material.R.id.snackbar_text)
            .let { it as? TextView }
            ?.apply {
                movementMethod = LinkMovementMethod.getInstance()
            }

        snackbar.show()
    }

    private fun onSnackbarDismiss(snackbar: Snackbar, sender: View) {
        snackbar.dismiss()
    }

    /**
     * finish keeps this form out of the back stack once the main screen is open.
     */
    private fun navigateToMain() {
        startActivity(MainTabActivity.createIntent(this))
        finish()
    }

    /**
     * Hides the keyboard, then looks up the place on the IO dispatcher inside lifecycleScope,
     * which is cancelled when the activity is destroyed; field updates happen back on the main
     * thread.
     */
    private fun resolveSuggestion(
        placesService: PlacesProvider,
        suggestions: Autocomplete,
        suggestion: SuggestionResult
    ) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)

        lifecycleScope.launch {
            // Look up the place details off the main thread
            val locationDetails = withContext(Dispatchers.IO) {
                placesService.newResolver().getPlace(suggestions, suggestion)
            }

            // A null result leaves every field as it is.
            locationDetails?.let { details ->
                Analytics.trackClick("Address autocomplete")
                details.city.ifPresent {
                    // Passing false sets the text without filtering, so picking a suggestion does
                    // not open the city dropdown again.
                    binding.city.setText(it, false)
                }

                details.state.ifPresent {
                    // Matches the state against spinner codes case-insensitively, e.g. "ca"
                    // selects "CA"; no match leaves the current selection.
                    val adapter = binding.spinner2.adapter ?: return@ifPresent
                    for (i in 0 until adapter.count) {
                        if (it.equals(adapter.getItem(i).toString(), ignoreCase = true)) {
                            binding.spinner2.setSelection(i)
                            break
                        }
                    }
                }

                details.postalCode.ifPresent {
                    // Set through the container's edit text, so a null editText skips the update.
                    binding.zipCodeContainer.editText?.setText(it)
                }

                details.attributions?.let { attributions ->
                    showAttributionSnackbar(attributions)
                }
            }
        }
    }

    /**
     * Called once from setupForm; it applies the rules of the Country chosen in onCreate.
     */
    private fun applyCountryFieldConfig() {
        binding.postalCode.inputType = country.postalCodeInputFormat
        binding.consentCheckBox.isVisible = country.consentFlag
        binding.spinner2.isVisible = country.stateField
        binding.tvSpinnerError.isVisible = country.stateField
    }

    /**
     * Shows the message on the container and tints the field's background red until validateForm
     * clears it.
     */
    private fun showFieldError(layout: TextInputLayout, field: android.widget.EditText, message: String) {
        layout.error = message
        field.background.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.error_red), PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    /**
     * Appends to stateNames, so it must run only once per activity or the spinner would list every
     * state twice.
     */
    private fun loadStates() {
        arrayOfStateInsurerModels = StateInsurerModel.readInsurers(this, R.raw.states)
        for (i in arrayOfStateInsurerModels.indices) {
            stateNames.add(arrayOfStateInsurerModels[i].getCode())
        }
        val adapter = ArrayAdapter(this, R.layout.address_spinner, stateNames)
        binding.spinner2.adapter = adapter
        binding.spinner2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Choosing any real state clears the error; going back to position 0 keeps any
                // error already shown.
                if (position != 0) {
                    binding.spinner2.background.clearColorFilter()
                    binding.tvSpinnerError.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Titles and URLs pair by index, e.g. two titles and two URLs fill ^1 and ^2; arrays of
     * different lengths throw instead of building links.
     */
    private fun buildLegalLinks(textsResId: Int, linksResId: Int): Array<CharSequence> {
        val titles = resources.getStringArray(textsResId)
        val urls = resources.getStringArray(linksResId)

        if (titles.size != urls.size) {
            throw IllegalStateException("Legal copy titles and links do not match")
        }

        return titles.zip(urls)
            .map { (title, url) ->
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = WebViewActivity.createTitledIntent(
                            this@PhysicalAddressActivity,
                            url,
                            title,
                            "",
                            false
                        )
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = true
                    }
                }

                // The span covers the whole title, so every character of it opens the URL in
                // WebViewActivity.
                SpannableString(title).apply {
                    setSpan(clickableSpan, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            .toTypedArray()
    }

    /**
     * town2 is sent as the state code, so it is empty for GB.
     */
    private fun trackFormSubmit(
        firstName: String,
        lastName: String,
        streetAddress: String,
        town: String,
        town2: String,
        postalCode: String,
        country: String
    ) {
        // Uses the same member and analytics contexts as the screen views.
        SnowplowManager.trackAddressCapture(
            context = this,
            firstName = firstName,
            lastName = lastName,
            address1 = streetAddress,
            city = town,
            stateCode = town2,
            postalCode = postalCode,
            countryCode = country,
            contexts = listOf(buildMemberContext(), buildAnalyticsContext())
        )
    }

    private fun trackScreenView() {
        // The experiment's screen view: the experiment as the screen id, the variant as its name and
        // the flow as its type.
        SnowplowManager.trackScreenView(
            context = this,
            id = getExperimentName(userFlow),
            name = getScreenName(userFlow),
            type = getFlowKey(userFlow),
            eventContexts = listOf(buildMemberContext(), buildAnalyticsContext())
        )
    }

    /**
     * Intercept reports the caller's sourceScreen, so its screen name depends on who launched the
     * form.
     */
    private fun getScreenName(userFlow: UserFlow): String {
        return when (userFlow) {
            UserFlow.Registration -> "initial_reg_address_capture_screen"
            UserFlow.Intercept -> sourceScreen
        }
    }

    /**
     * Sent as the screen view id and as the form id in the analytics context.
     */
    private fun getExperimentName(userFlow: UserFlow): String {
        return when (userFlow) {
            UserFlow.Registration -> "bc_android_initial_reg_v1"
            UserFlow.Intercept -> "bc_android_address_capture_intercept_v1"
        }
    }

    private fun getFlowKey(userFlow: UserFlow): String {
        return when (userFlow) {
            UserFlow.Registration -> "registration"
            UserFlow.Intercept -> "intercept"
        }
    }

    /**
     * Used as the page type in the analytics context.
     */
    private fun getFormName(userFlow: UserFlow): String {
        return when (userFlow) {
            UserFlow.Registration -> "reg_form"
            UserFlow.Intercept -> "intercept"
        }
    }

    /**
     * Used as the section in the analytics context; these values match the sourceScreen defaults
     * in getLaunchIntent.
     */
    private fun getSourceScreenName(userFlow: UserFlow): String {
        return when (userFlow) {
            UserFlow.Registration -> "registration"
            UserFlow.Intercept -> "homescreen"
        }
    }

    /**
     * Flow prefix followed by the mode's trackingName, e.g. Intercept gives
     * "address_capture_intercept_" plus that name.
     */
    private fun buildAddressCaptureTag(
        userFlow: UserFlow,
        registrationMode: RegistrationMode
    ): String {
        val modeTag = registrationMode.trackingName()

        return buildString {
            append(
                when (userFlow) {
                    UserFlow.Registration -> "address_capture_registration_"
                    UserFlow.Intercept -> "address_capture_intercept_"
                }
            )
            append(modeTag)
        }
    }

    /**
     * Built again for each event, so a registrationMode missing from the intent is worked out from
     * the current member at that moment.
     */
    private fun buildAnalyticsContext(): SnowplowContext {
        val resolvedRegistrationMode = registrationMode ?: resolveRegistrationMode()

        return SnowplowPayloadHelper.getSourceContextVersion100(
            context = this,
            internalSubSource = sourceScreen,
            internalTactic = buildAddressCaptureTag(
                userFlow = userFlow,
                registrationMode = resolvedRegistrationMode
            ),
            internalSection = getSourceScreenName(userFlow),
            internalPageType = getFormName(userFlow),
            internalPageId = getScreenName(userFlow),
            internalFormId = getExperimentName(userFlow),
            internalFormPage = "address_capture_screen"
        )
    }

    private fun buildMemberContext(): SnowplowContext {
        return SnowplowPayloadHelper.getUserContext(
            context = this,
            user = member
        )
    }

    /**
     * Preconception wins over pregnancy; a null member or a member matching neither check falls to
     * Parenting.
     */
    private fun resolveRegistrationMode(): RegistrationMode {
        return when {
            member?.isPreconceptionMode() == true -> RegistrationMode.Ttc
            member?.activeChild?.isPregnancy() == true -> RegistrationMode.Pregnancy
            else -> RegistrationMode.Parenting
        }
    }

    /**
     * Member id is empty when there is no member or no id; the market comes from the content
     * locale string.
     */
    private fun getMemberAttributes(member: MemberViewModel?): Map<String, String> {
        val memberId = member?.getBcMemberId()?.toString() ?: ""
        val attributes = mapOf(
            "fenvetix_member_id" to memberId,
            "app_market" to getString(R.string.content_locale_name)
        )

        return attributes
    }

    companion object {
        /**
         * When sourceScreen is null it defaults per flow, the same values as getSourceScreenName,
         * and registrationMode may be null, which sends no usable mode extra.
         */
        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            userFlow: UserFlow,
            registrationMode: RegistrationMode?,
            sourceScreen: String? = null
        ): Intent =
            Intent(context, PhysicalAddressActivity::class.java)
                .putExtra("EXTRA.user_flow", userFlow.name)
                .putExtra("EXTRA.registration_mode", registrationMode?.name)
                .putExtra(
                    "EXTRA.source_screen",
                    sourceScreen ?: when (userFlow) {
                        UserFlow.Registration -> "registration"
                        UserFlow.Intercept -> "homescreen"
                    }
                )
    }
}

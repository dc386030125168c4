/*
 * Collects a US mailing address (name, street, city, state and ZIP), offers street and city
 * autocomplete, and either submits the address through the view model or lets the user skip. Both
 * paths send analytics and then return to the parent with the task cleared. onCreate injects
 * dependencies, binds the view model with this activity as its callbacks, and wires the widgets. A
 * submit runs validateFields and then viewModel.submit; each later render updates the widgets, and
 * a SubmitSuccess result starts the success events and navigation. The intent extras are read
 * lazily into the flow, the mode and the source screen, and these choose every analytics name and
 * key.
 */
package com.fenvetix.pregbaby.ui.nav.landing.leadgen.us.address

import addressform.AddressFormState
import addressform.SubmitSuccess
import addressform.UiEvent
import analytics.AnalyticsTracker
import analytics.EventTracker
import analytics.ScreenName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import unnamed.BaseActivity
import com.fenvetix.authentication.model.LeadgenUserInfo
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.us.address.places.AddressSuggestionAdapter
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.us.address.places.SuggestionResult
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.us.address.places.SuggestionSession
import unnamed.SuggestionType
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import common.observeNonNull
import databinding.UsPhysicalAddressBinding
import events.AnalyticsParams
import extensions.KeyboardUtils
import extensions.Log
import extensions.attachBackPressHandler
import com.fenvetix.pregbaby.util.navigateUpToParent
import extensions.validator
import helpers.AddressAnalytics
import helpers.DeviceIdProvider
import helpers.HtmlFormatter
import helpers.LeadgenTracker
import helpers.LegalText
import helpers.loadImageAndSetCaption
import insets.InsetsHelper
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import registration.RegistrationMode
import registration.keyOf
import suggestions.AddressSuggestionProvider
import suggestions.AddressSuggestionProviderFactory
import tracking.LeadgenAnalytics
import userflow.UserFlow
import viewmodel.BaseViewModel

@ScreenName("Address form")
class UsPhysicalAddressActivity : BaseActivity(), BaseViewModel.ViewCallbacks<AddressFormState, UiEvent> {

    /**
     * Filled by the Dagger inject call at the start of onCreate; it has to be set before the
     * ViewModelProvider lookup, or reading it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var vmFactory: UsPhysicalAddressViewModel.Factory

    /**
     * Stays null until onCreate runs; callers use safe calls, so a submit before then does
     * nothing.
     */
    private var viewModel: UsPhysicalAddressViewModel? = null

    /**
     * Inflated in onCreate before setupViews; render, bindState and every listener read it, so
     * none of them may run before that.
     */
    private lateinit var binding: UsPhysicalAddressBinding

    // Keeps track of the latest state whenever [render] is called.
    private var latestState: AddressFormState? = null

    companion object {
        /**
         * Anchored to exactly five digits: "90210" passes, while "9021" and "90210-1234" fail.
         * Built on first use by validateFields.
         */
        private val zipCodeRegex by lazy { Regex("^[0-9]{5}$") }

        /**
         * Writes the flow and mode by enum name; the lazy properties below read them back through
         * fromString, so the two sides must use the same keys.
         */
        fun buildIntent(
            context: Context,
            userFlow: UserFlow,
            registrationMode: RegistrationMode?,
            sourceScreen: String? = null,
            disableNavigationToMain: Boolean = false
        ): Intent =
            Intent(context, UsPhysicalAddressActivity::class.java).apply {
                putExtra("EXTRA.user_flow", userFlow.name)
                putExtra("EXTRA.registration_mode", registrationMode?.name)
                // With no explicit source screen, the flow picks one: Registration gives
                // "registration" and Intercept gives "homescreen".
                putExtra("EXTRA.source_screen", sourceScreen ?: when (userFlow) {
                    UserFlow.Registration -> "registration"
                    UserFlow.Intercept -> "homescreen"
                })
                putExtra("EXTRA.disable_navigation_to_main", disableNavigationToMain)
            }
    }

    /**
     * Tells skipAddressCapture which analytics action label to send; every value leads to the same
     * navigation.
     */
    private enum class SkipSource { BackNavigation, UpNavigation, Cta }

    /**
     * The order matters: injection comes before the factory is used, and the binding is inflated
     * and set before the view model is bound and setupViews reads the views. The back handler
     * makes system back count as a skip instead of a plain finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PregBabyApplication.getDaggerComponent().inject(this)
        attachBackPressHandler {
            skipAddressCapture(SkipSource.BackNavigation)
        }
        binding = UsPhysicalAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, vmFactory)[UsPhysicalAddressViewModel::class.java]
        viewModel?.bind(this, this, "UsPhysicalAddressActivity")
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up arrow is handled as a skip, and returning true stops any default Up
            // handling.
            android.R.id.home -> {
                skipAddressCapture(SkipSource.UpNavigation)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every start, so returning to this screen from another activity reports the screen
     * again.
     */
    override fun onStart() {
        super.onStart()
        trackScreenStart()
    }

    /**
     * Saves the state before binding it. A state whose result is SubmitSuccess sends the success
     * events and leaves the screen; this happens on every render that carries that result.
     */
    override fun render(data: AddressFormState, isInitial: Boolean) {
        this.latestState = data
        bindState(data)
        if (data.result is SubmitSuccess) {
            sendSubmitEvents((data.result as SubmitSuccess).info)
        }
    }

    /**
     * Shows the message in a long snackbar; returning true reports the error as handled here.
     */
    override fun onErrorMessage(message: String, throwable: Throwable?): Boolean {
        Snackbar.make(binding.root.context, binding.root, message, Snackbar.LENGTH_LONG).show()
        return true
    }

    override fun onPrimaryAction() {
        LeadgenTracker.trackEvent(this, "leadGen_page_submit_tapped")
        AnalyticsTracker.trackPageStart("Address form", "", "Address")
        AnalyticsTracker.trackScreenName("Mailing Address Capture")

        // Registration sends its own page event with the application and screen params; Intercept
        // defers to the base class.
        when (userFlow) {
            UserFlow.Registration -> LeadgenAnalytics.trackRegistrationPage(
                this,
                "YOUR_TRACKING_ID",
                "address_capture",
                "registration",
                listOf(this.buildApplicationParams(), this.buildAnalyticsParams())
            )

            UserFlow.Intercept -> super.onPrimaryAction()
        }
    }

    /**
     * An extra that is missing or not recognised by fromString falls back to Registration.
     */
    private val userFlow: UserFlow by lazy {
        UserFlow.fromString(intent?.getStringExtra("EXTRA.user_flow"))
            ?: UserFlow.Registration
    }

    /**
     * May be null; buildAnalyticsParams then derives the mode from the current member through
     * resolveProductType.
     */
    private val registrationMode: RegistrationMode? by lazy {
        RegistrationMode.fromString(intent?.getStringExtra("EXTRA.registration_mode"))
    }

    /**
     * buildIntent always writes this extra, so the default applies only to intents built some
     * other way.
     */
    private val sourceScreen: String by lazy {
        intent?.getStringExtra("EXTRA.source_screen") ?: "registration"
    }

    private val disableNavigationToMain: Boolean by lazy {
        intent?.getBooleanExtra("EXTRA.disable_navigation_to_main", false) ?: false
    }

    /**
     * For Intercept the screen name is the caller's source screen, for example "homescreen" from
     * buildIntent's default.
     */
    private fun screenNameForFlow(flow: UserFlow): String = when (flow) {
        UserFlow.Registration -> "initial_reg_address_capture_screen"
        UserFlow.Intercept -> sourceScreen
    }

    private fun formNameForFlow(flow: UserFlow): String = when (flow) {
        UserFlow.Registration -> "reg_form"
        UserFlow.Intercept -> "intercept"
    }

    private fun sourceLabelForFlow(flow: UserFlow): String = when (flow) {
        UserFlow.Registration -> "registration"
        UserFlow.Intercept -> "homescreen"
    }

    /**
     * Example: Registration flow, no mode extra, and a member trying to conceive gives the prefix
     * "address_capture_registration_" plus keyOf(Ttc), with source "registration", form "reg_form"
     * and key "bc_android_initial_reg_v1".
     */
    private fun buildAnalyticsParams(): AnalyticsParams {
        return AddressAnalytics.buildAnalyticsParams(
            this,
            sourceScreen,
            buildRegistrationPrefix(userFlow, registrationMode ?: resolveProductType()),
            sourceLabelForFlow(userFlow),
            formNameForFlow(userFlow),
            screenNameForFlow(userFlow),
            remoteConfigKey(userFlow),
            "address_capture_screen"
        )
    }

    private fun buildApplicationParams(): AnalyticsParams =
        AddressAnalytics.buildApplicationParams(mApplication)

    /**
     * Trims the text. The result is null only when there is no EditText or no text, and an empty
     * string passes through, so emptiness is left to validateFields.
     */
    private fun readFieldText(layout: TextInputLayout): String? =
        layout.editText?.text?.toString()?.trim()

    /**
     * Sets up the toolbar with no title and insets, then binds remote-config texts, the image,
     * both autocompletes, the buttons and the legal text.
     */
    private fun setupViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null
        InsetsHelper.applyVerticalInsetList(binding.appBar, binding.toolbar, binding.content)

        remoteConfig.headline().observeNonNull {
            binding.headline.text = it
        }
        remoteConfig.subtitle().observeNonNull {
            binding.subtitle.text = it
        }
        // The placeholder is shown first, and the same drawable is the loader's default, so the
        // image is never blank while the remote image loads or if it fails.
        binding.image.setImageResource(R.drawable.address_placeholder)
        binding.image.loadImageAndSetCaption(
            remoteConfig.imageUrl(),
            null,
            defaultDrawableId = R.drawable.address_placeholder
        )
        binding.image.contentDescription = remoteConfig.imageDescription()

        // One provider is shared by both adapters and both pick handlers, so suggestions and
        // detail lookups come from the same source.
        val provider = AddressSuggestionProviderFactory.create(this, mDatastore, remoteConfig)

        binding.streetAddressAutocomplete.apply {
            // Street suggestions start after three typed characters and city suggestions after
            // two, each delayed by the remote-config filter delay.
            threshold = 3
            setFilteringDelay(remoteConfig.filterDelay())
            setAdapter(AddressSuggestionAdapter(this@UsPhysicalAddressActivity, provider, SuggestionType.Address))
            setOnItemClickListener { parent, view, position, id ->
                onAddressSuggestionPicked(provider, parent, view, position, id)
            }
        }
        binding.cityAutocomplete.apply {
            threshold = 2
            setFilteringDelay(remoteConfig.filterDelay())
            setAdapter(AddressSuggestionAdapter(this@UsPhysicalAddressActivity, provider, SuggestionType.City))
            setOnItemClickListener { parent, view, position, id ->
                onCitySuggestionPicked(provider, parent, view, position, id)
            }
        }

        // Any editor action on the ZIP field submits, whatever its actionId, and returning true
        // consumes it.
        binding.zipcode.editText?.setOnEditorActionListener { v, actionId, event ->
            onZipEditorAction(v, actionId, event)
        }
        remoteConfig.submitText().observeNonNull {
            binding.submitButton.text = it
        }
        binding.submitButton.setOnClickListener { onSubmitTapped(it) }

        remoteConfig.skipText().observeNonNull {
            binding.skipButton.text = it
        }
        binding.skipButton.setOnClickListener { onSkipTapped(it) }

        // Needed so the links in the legal text respond to taps.
        binding.disclaimer.movementMethod = LinkMovementMethod.getInstance()
        binding.disclaimer.text = LegalText.build(this)
    }

    /**
     * The picked row and the adapter's session are passed on to fetch the full details; the view
     * and id are not used.
     */
    private fun onAddressSuggestionPicked(
        provider: AddressSuggestionProvider,
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        val adapter = parent.adapter as AddressSuggestionAdapter
        val session = adapter.session
        val query = parent.adapter.getItem(position) as SuggestionResult
        loadAutocompleteSuggestions(provider, session, query)
    }

    /**
     * Works the same way as the street handler, but for the city adapter.
     */
    private fun onCitySuggestionPicked(
        provider: AddressSuggestionProvider,
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        val adapter = parent.adapter as AddressSuggestionAdapter
        val session = adapter.session
        val query = parent.adapter.getItem(position) as SuggestionResult
        loadAutocompleteSuggestions(provider, session, query)
    }

    /**
     * Ignores the action id and key event and always attempts a submit.
     */
    private fun onZipEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        submitAddress()
        return true
    }

    private fun onSubmitTapped(v: View?) {
        submitAddress()
    }

    private fun onSkipTapped(v: View?) {
        skipAddressCapture(SkipSource.Cta)
    }

    /**
     * Called from render after a successful submit. It logs the tap and completion, the member
     * event and the lead-gen payload, then starts the parent with NEW_TASK and CLEAR_TASK so this
     * screen does not stay in the back stack.
     */
    private fun sendSubmitEvents(userInfo: LeadgenUserInfo) {
        LeadgenTracker.trackEvent(this, "leadGen_page_submit_tapped")
        AnalyticsTracker.trackAction("Completed")

        EventTracker.trackEvent(
            this,
            EventTracker.EventName.MailingAddressCaptured.eventName,
            buildMemberParams(getActiveMember())
        )

        this.sendLeadgenEvent(
            userInfo.firstName,
            userInfo.lastName,
            userInfo.address.address1,
            userInfo.address.city,
            userInfo.address.state,
            userInfo.address.zip,
            DeviceIdProvider.deviceId(this)
        )

        navigateUpToParent {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    /**
     * Logs the skip source and maps it to "Skip back", "Skip top" or "Skip bottom", then leaves in
     * the same way as a successful submit.
     */
    private fun skipAddressCapture(source: SkipSource) {
        Log.i("UsPhysicalAddress") { "onSkipClick: $source" }
        when (source) {
            SkipSource.BackNavigation -> AnalyticsTracker.trackAction("Skip back")
            SkipSource.UpNavigation -> AnalyticsTracker.trackAction("Skip top")
            SkipSource.Cta -> AnalyticsTracker.trackAction("Skip bottom")
        }
        navigateUpToParent {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    /**
     * Returns early if validation fails. The null checks after it stop only when a field has no
     * EditText or text. The address's second and fifth fields are sent as empty strings, and the
     * device id is attached to the address.
     */
    private fun submitAddress() {
        if (!validateFields()) return
        val firstName = readFieldText(binding.firstName) ?: return
        val lastName = readFieldText(binding.lastName) ?: return
        val street = readFieldText(binding.streetAddress) ?: return
        val city = readFieldText(binding.city) ?: return
        val state = readFieldText(binding.state) ?: return
        val zip = readFieldText(binding.zipcode) ?: return

        val userInfo = LeadgenUserInfo(
            firstName,
            lastName,
            LeadgenUserInfo.LeadgenAddress(
                street,
                "",
                city,
                state,
                "",
                zip,
                DeviceIdProvider.deviceId(this)
            )
        )
        viewModel?.submit(userInfo)
    }

    /**
     * An empty list shows nothing. Several errors are joined with newlines and formatted as HTML,
     * and the snackbar stays until it is dismissed; its text view gets link movement so links in
     * the messages can be tapped.
     */
    private fun showSuggestionErrors(errors: List<String>) {
        if (errors.isEmpty()) return
        val spannable = HtmlFormatter.format(errors.joinToString("\n"))
        val snackbar = Snackbar.make(binding.root, spannable, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.dismiss) { snackbar.dismiss() }
        snackbar.view.findViewById<View>(
            R.id.snackbar_text
        ).let { textView ->
            if (textView is TextView) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        snackbar.show()
    }

    /**
     * Hides the keyboard, then fetches the picked suggestion's details on the IO dispatcher inside
     * lifecycleScope, which cancels the work if the activity is destroyed. Results are applied
     * back on the main thread.
     */
    private fun loadAutocompleteSuggestions(
        provider: AddressSuggestionProvider,
        session: SuggestionSession,
        query: SuggestionResult
    ) {
        KeyboardUtils.hide(binding.root)
        lifecycleScope.launch {
            // Waits until the screen is at least started before loading the details.
            lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            }
            // A null result leaves the fields unchanged and sends no analytics.
            val bundle = withContext(Dispatchers.IO) {
                provider.source().fetch(session, query)
            }
            if (bundle != null) {
                AnalyticsTracker.trackAction("Address autocomplete")
                bundle.city.observeNonNull {
                    // Passing false to setText keeps the autocomplete from filtering again and
                    // reopening its dropdown.
                    binding.cityAutocomplete.setText(it, false)
                }
                bundle.state.observeNonNull {
                    // State codes are upper-cased with Locale.US, so "ca" becomes "CA" whatever
                    // the device locale.
                    binding.stateAutocomplete.setText(it.uppercase(Locale.US), false)
                }
                bundle.zip.observeNonNull {
                    binding.zipCodeField.setText(it)
                }
                bundle.errors?.let { showSuggestionErrors(it) }
            }
        }
    }

    /**
     * Disables every input and the submit button while the state is loading and shows the progress
     * view. The state dropdown adapter is rebuilt only when there is none yet or its count differs
     * from state.states.size, so repeated renders with a list of the same size keep the existing
     * adapter.
     */
    private fun bindState(state: AddressFormState) {
        val enabled = !state.isLoading
        binding.firstName.isEnabled = enabled
        binding.lastName.isEnabled = enabled
        binding.streetAddress.isEnabled = enabled
        binding.city.isEnabled = enabled
        binding.state.isEnabled = enabled
        binding.stateAutocomplete.let { dropdown ->
            val adapter = dropdown.adapter
            if (adapter == null || adapter.count != state.states.size) {
                dropdown.setAdapter(
                    ArrayAdapter(this, android.R.layout.simple_list_item_1, state.states)
                )
            }
        }
        binding.zipcode.isEnabled = enabled
        binding.submitButton.isEnabled = enabled
        binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Clears all errors, then checks the fields from top to bottom and stops at the first failure,
     * focusing that field. The rules are: first name not blank, last name at least 2 characters,
     * street at least 4, city at least 2, state not blank, and ZIP matching the five-digit regex.
     */
    private fun validateFields(): Boolean {
        binding.firstName.error = null
        binding.lastName.error = null
        binding.streetAddress.error = null
        binding.city.error = null
        binding.state.error = null
        binding.zipcode.error = null

        val first = binding.firstName.validator(R.string.first_name_error).nonBlank()
        if (!first.result().isValid) {
            binding.firstName.requestFocus()
            return false
        }

        val last = binding.lastName.validator(R.string.last_name_error).minLength(2)
        if (!last.result().isValid) {
            binding.lastName.requestFocus()
            return false
        }

        val street = binding.streetAddress.validator(R.string.street_error).minLength(4)
        if (!street.result().isValid) {
            binding.streetAddress.requestFocus()
            return false
        }

        val city = binding.city.validator(R.string.city_error).minLength(2)
        if (!city.result().isValid) {
            binding.city.requestFocus()
            return false
        }

        val state = binding.state.validator(R.string.state_error).nonBlank()
        if (!state.result().isValid) {
            binding.state.requestFocus()
            return false
        }

        val zip = binding.zipcode.validator(R.string.zip_error).matches(zipCodeRegex)
        if (!zip.validate().isValid) {
            binding.zipcode.requestFocus()
            return false
        }

        return true
    }

    /**
     * With no active member the member id is sent as an empty string, not omitted.
     */
    private fun buildMemberParams(model: MemberViewModel?): Map<String, String> {
        val memberId = model?.id()?.toString() ?: ""
        return mapOf(
            "fenvetix_member_id" to memberId,
            "app_market" to getString(R.string.app_market)
        )
    }

    /**
     * Trying to conceive takes priority; otherwise a pregnant child gives Pregnancy, and
     * everything else, including no current member, gives Parenting.
     */
    private fun resolveProductType(): RegistrationMode {
        return if (mApplication.currentMember()?.isTryingToConceive() == true) {
            RegistrationMode.Ttc
        } else {
            val child = mApplication.currentMember()?.child()
            if (child != null && child.isPregnant()) RegistrationMode.Pregnancy else RegistrationMode.Parenting
        }
    }

    private fun remoteConfigKey(flow: UserFlow): String = when (flow) {
        UserFlow.Registration -> "bc_android_initial_reg_v1"
        UserFlow.Intercept -> "bc_android_address_capture_intercept_v1"
    }

    /**
     * Example: Intercept with Pregnancy gives "address_capture_intercept_" followed by
     * keyOf(Pregnancy).
     */
    private fun buildRegistrationPrefix(flow: UserFlow, mode: RegistrationMode): String {
        val prefix = when (flow) {
            UserFlow.Registration -> "address_capture_registration_"
            UserFlow.Intercept -> "address_capture_intercept_"
        }
        return prefix + keyOf(mode)
    }

    /**
     * Forwards the submitted fields with the same application and screen params that the screen
     * event uses.
     */
    private fun sendLeadgenEvent(
        firstName: String?,
        lastName: String?,
        address1: String?,
        city: String?,
        state: String?,
        zip: String?,
        deviceId: String?
    ) {
        LeadgenAnalytics.trackLeadgen(
            this,
            firstName,
            lastName,
            address1,
            city = city,
            state = state,
            zip = zip,
            deviceId = deviceId,
            params = listOf(buildApplicationParams(), buildAnalyticsParams())
        )
    }

    /**
     * The screen name comes from the flow: a fixed name for Registration, or the source screen for
     * Intercept.
     */
    private fun trackScreenStart() {
        val fallbackScreen = screenNameForFlow(userFlow)
        LeadgenAnalytics.trackScreen(
            this,
            screenName = fallbackScreen,
            remoteConfigKey = remoteConfigKey(userFlow),
            pageName = "address_capture_screen",
            trackingScreenName = trackingScreenName(userFlow),
            params = listOf(buildApplicationParams(), buildAnalyticsParams())
        )
    }

    private fun trackingScreenName(flow: UserFlow): String = when (flow) {
        UserFlow.Registration -> "registration"
        UserFlow.Intercept -> "intercept"
    }
}

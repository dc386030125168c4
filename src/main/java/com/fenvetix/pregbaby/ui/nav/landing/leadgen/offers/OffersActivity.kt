/*
 * Shows a scrolling list of lead-generation and bounty offers, lets the user fill in and submit
 * them, and leaves the screen on back, up or the call-to-action. onCreate injects dependencies,
 * binds views, subscribes to the view model, builds the presenter and adapter, then asks the view
 * model to load offers with the user info from the launch intent. Results come back through
 * showOffers, showProgress, hideLoading, onFailure and handleEvent. Submissions pass the
 * presenter's validation first, then go to the view model, either directly or after an address
 * capture dialog whose answer returns in onUserInfoReceived. Date fields open a picker whose
 * arguments carry the offer and field ids back to onDateSelected.
 */
package com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers

import unnamed.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import unnamed.OffersHost
import unnamed.BaseActivity
import base.OffersView
import datepicker.DatePickerFactory
import datepicker.OffersUi
import com.fenvetix.authentication.model.LeadgenUserInfo
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.offer.BountyOffer
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.Offer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import databinding.OffersBinding
import decorations.DimensionPadding
import leadgen.AddressCaptureFactory
import com.fenvetix.pregbaby.api.model.leadgen.OfferAction
import leadgen.OffersLayoutHelper
import leadgenadapter.OffersAdapter
import leadgenform.OffersPresenter
import leadgenform.SubmitOfferResult
import leadgenoffers.OffersData
import leadgenoffers.OffersListener
import com.fenvetix.theme.snackbar.makeErrorSnackbar
import com.fenvetix.theme.snackbar.makeInfoSnackbar
import unnamed.ExternalLinks
import unnamed.DimensionUtils
import unnamed.Logger
import unnamed.UserSession
import android.os.Build
import common.applyPadding
import utils.handleBackPressed
import com.fenvetix.pregbaby.util.navigateUpToParent
import utils.LocaleHelper
import unnamed.loadImage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Used as the log tag and as the key passed to viewModel.subscribe.
 */
private const val TAG = "OffersActivity"

/**
 * The overrides below receive loading state, events and offers from the view model, picked dates
 * from the date picker, and user info from the address capture dialog.
 */
class OffersActivity : BaseActivity(), OffersView<OffersData, OffersEvent>, OffersUi, OffersListener, OffersHost {

    /**
     * Filled by the Dagger inject call in onCreate, which must run before ViewModelProvider reads
     * it or the lateinit access throws.
     */
    @Inject
    lateinit var vmFactory: OffersViewModel.Factory

    /**
     * Null until onCreate, so every use goes through a safe call and calls made earlier do
     * nothing.
     */
    var viewModel: OffersViewModel? = null

    lateinit var binding: OffersBinding

    /**
     * Created in initViews; holds the form state that onSaveInstanceState writes out and initViews
     * restores.
     */
    private var presenter: OffersPresenter? = null

    /**
     * Null before initViews; showOffers returns early and the other callbacks do nothing while it
     * is null.
     */
    var adapter: OffersAdapter? = null

    // User info received from the address capture dialog
    private var cachedUserInfo: LeadgenUserInfo? = null

    /**
     * Read once, on first use, from KEY_USER_INFO. API 33+ uses the typed getParcelable, older
     * versions the deprecated one; any throwable is logged and leaves the value null, as does a
     * missing intent or extras bundle.
     */
    private val userInfo: LeadgenUserInfo? by lazy {
        intent?.let { intent ->
            var parcelable: Parcelable? = null
            val extras = intent.extras
            if (extras != null) {
                try {
                    parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable(KEY_USER_INFO, LeadgenUserInfo::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<LeadgenUserInfo>(KEY_USER_INFO)
                    }
                } catch (e: Throwable) {
                    Logger.i("BundleUtils", e) { "While extracting parcelable" }
                }
            }
            // A null parcelable passes the nullable cast as null.
            parcelable as LeadgenUserInfo?
        }
    }

    /**
     * False when the intent or the extra is missing; goToMain reads it to choose between finish
     * and rebuilding the parent task.
     */
    private val disableNavigationToParent: Boolean by lazy {
        intent?.getBooleanExtra(KEY_DISABLE_NAVIGATION_TO_PARENT, false) ?: false
    }

    /**
     * Remote config is read on first use only; a null value becomes an empty action text in the
     * adapter.
     */
    private val ctaVariant by lazy {
        remoteConfig.leadgenCta()
    }

    /**
     * Its value is the header image source; loadImage falls back to logo_splash.
     */
    private val imageVariant by lazy {
        remoteConfig.leadgenImage()
    }

    /**
     * Passed to the adapter as the disclaimer, with null turned into an empty string.
     */
    private val titleVariant by lazy {
        remoteConfig.leadgenTitle()
    }

    /**
     * Order matters: inject before ViewModelProvider uses vmFactory, inflate before initViews
     * touches binding, and subscribe before loadOffers so the activity is registered when loading
     * starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses do not take the default path: they log a cancel through handleAction and
        // leave via goToMain.
        handleBackPressed { handleAction(OfferAction.BackNavigation) }

        PregBabyApplication.getDaggerComponent().inject(this)

        binding = OffersBinding.inflate(layoutInflater)

        setContentView(binding.root)

        viewModel = ViewModelProvider(this, vmFactory).get(OffersViewModel::class.java)
        viewModel?.subscribe(this, this, TAG)

        initViews(savedInstanceState)

        loadOffers()
    }

    /**
     * The toolbar home button takes the same exit path as back, tagged as UpNavigation; other
     * items go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleAction(OfferAction.UpNavigation)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's form state goes into the same bundle that initViews later passes to
        // restoreInstanceState.
        presenter?.saveInstanceState(outState)
    }

    /**
     * Data rows are hidden only when the adapter is not in its empty state, so an empty state
     * stays on screen under the spinner.
     */
    override fun showProgress() {
        binding.progress.isVisible = true

        val adapter = adapter
        if (adapter != null && adapter.isEmptyState.not()) {
            adapter.hideData()
        }
    }

    override fun hideLoading() {
        binding.progress.isVisible = false

        // showData is called with null here, unlike showOffers, which passes the loaded data.
        adapter?.showData(null)
    }

    /**
     * Like onError, returns true after showing the snackbar.
     */
    override fun onInfoMessage(message: String) = run {
        showInfoSnackbar(message)
        true
    }

    override fun onError(message: String, throwable: Throwable?): Boolean {
        showErrorSnackbar(message, throwable)
        return true
    }

    /**
     * With an empty list the error goes to a snackbar; with offers on screen a retry row is shown
     * instead. A null adapter fails the == true check and the safe call then does nothing.
     */
    override fun onFailure(message: String, throwable: Throwable?) {
        binding.progress.isVisible = false

        if (adapter?.isEmptyState == true) {
            showErrorSnackbar(message, throwable)
        } else {
            adapter?.showRetry()
        }
    }

    /**
     * Only Action events exist here; their action and values go to the presenter's tracking, and
     * the method always returns true.
     */
    override fun handleEvent(event: OffersEvent): Boolean {
        when (event) {
            is OffersEvent.Action -> presenter?.handleTrackingEvent(event.action, event.values)
        }
        return true
    }

    override fun showOffers(data: OffersData, isFirstPage: Boolean) {
        binding.progress.isVisible = false
        val adapter = adapter ?: return
        // Tracking info is handed to the adapter on every delivery, before any rows are shown.
        viewModel?.trackingManager?.let { adapter.setTrackingInfo(it) }
        // No offers and an empty disclaimer gives showNoData; no offers with a disclaimer gives
        // showEmptyState; any offers give showData.
        if (data.data.isEmpty()) {
            if (data.disclaimer.isEmpty()) {
                adapter.showNoData()
            } else {
                adapter.showEmptyState()
            }
        } else {
            adapter.showData(data)
        }
    }

    /**
     * The tag is the picker's arguments from onDateFieldClick. Bundle.getLong gives 0 for a
     * missing key, so both ids are non-null whenever the tag is, and only a null tag skips the
     * update.
     */
    override fun onDateSelected(selection: Long, tag: Bundle?) {
        val offerId = tag?.getLong(ARGS_OFFER_ID)
        val fieldId = tag?.getLong(ARGS_CUSTOM_FIELD_ID)
        Logger.v(TAG) { "onDateSelected: offerId=$offerId, fieldId=$fieldId, selected=${Date(selection)}" }

        if (offerId != null && fieldId != null) {
            // The picked millis become a Calendar in the default time zone before reaching the
            // presenter.
            val calendar = Calendar.getInstance().also {
                it.timeInMillis = selection
            }
            presenter?.onDateSelected(offerId, fieldId, calendar)
        }
    }

    override fun onUserInfoReceived(offer: LeadGenOffer, userInfo: LeadgenUserInfo) {
        // Cached so that the next address dialog in this activity is prefilled with these values
        // instead of the member profile.
        cachedUserInfo = userInfo

        val presenter = presenter ?: return
        // The form is validated again; only SubmitReady submits, using the dialog's user info
        // rather than the intent's, and any other result is only logged.
        val result = presenter.getSubmitResult(offer)
        when (result) {
            is SubmitOfferResult.SubmitReady -> {
                viewModel?.submitOffer(offer, userInfo, result.usStateId, result.usCountryId, result.responses, result.consents)
            }
            else -> {
                reportError { "Receive user info but not able to submit the offer: $result" }
            }
        }
    }

    override fun trackScreen() {
        super.trackScreen()
        // Nothing is sent unless the view model, its tracking manager and both events are present.
        val eventState = viewModel?.trackingManager?.generalEvent() ?: return
        val lastAction = viewModel?.trackingManager?.lastActionEvent() ?: return
        AnalyticsTracker.trackScreen(
            this,
            "b62110daf6f54d978583c5871a9ae580",
            "leadgen_offers",
            "offers",
            listOf(eventState, lastAction)
        )
    }

    private fun initViews(savedInstanceState: Bundle?) {
        // The toolbar becomes the action bar with its title cleared, so the home button reaches
        // onOptionsItemSelected.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null

        window.also { window ->
            WindowCompat.getInsetsController(window, binding.root)?.let {
                // False asks for light status bar icons.
                it.isAppearanceLightStatusBars = false
            }
        }
        // The toolbar takes the top inset, the root view the bottom inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val topInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The toolbar takes the status bar inset as top padding and the root the navigation
            // bar inset as bottom padding.
            binding.toolbar.applyPadding(top = topInsets.top)
            val bottomInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.root.updatePadding(bottom = bottomInsets.bottom)
            // Returning CONSUMED stops the insets from reaching child views, so these two paddings
            // are the only inset handling.
            WindowInsetsCompat.CONSUMED
        }

        binding.image.loadImage(imageVariant.value, defaultImageRes = R.drawable.logo_splash)

        // Receives the app bar, toolbar and list together.
        OffersLayoutHelper.addTopPadding(
            binding.appBar,
            binding.toolbar,
            binding.content
        )

        binding.content.layoutManager = LinearLayoutManager(this)
        // 16dp above and below each item and 104dp horizontally, converted to pixels for the
        // decoration.
        val top = DimensionUtils.dpToPx(16, this)
        val bottom = DimensionUtils.dpToPx(16, this)
        val horizontal = DimensionUtils.dpToPx(104, this)
        binding.content.addItemDecoration(
            DimensionPadding(
                innerHorizontal = 0,
                innerVertical = 0,
                horizontal = horizontal,
                top = top,
                bottom = bottom,
            )
        )

        // The date format pattern comes from a string resource and uses the device's default
        // locale.
        val eventSdf = SimpleDateFormat(getString(R.string.leadgen_date_format), Locale.getDefault())
        // Built before the adapter, which takes it as a constructor argument; date-field clicks
        // are routed to onDateFieldClick.
        val offersPresenter = OffersPresenter(this, eventSdf, this@OffersActivity::onDateFieldClick)
        presenter = offersPresenter

        if (savedInstanceState != null) {
            // Restored before the adapter is built, so the adapter receives a presenter that
            // already holds the saved form state.
            offersPresenter.restoreInstanceState(savedInstanceState)
        }

        // Each adapter callback maps to a private handler below; the action click leaves the
        // screen as a Cta exit.
        adapter = OffersAdapter(
            activity = this,
            isDummy = false,
            presenter = offersPresenter,
            disclaimer = titleVariant.value ?: "",
            privacyPolicy = getString(R.string.leadgen_privacy_policy),
            termsOfUse = getString(R.string.leadgen_terms_of_use),
            dataPrivacyNotice = getString(R.string.leadgen_data_privacy_notice),
            actionText = ctaVariant.value ?: "",
            onToggleOffer = this@OffersActivity::onExpandCollapseOffer,
            onToggleDataSharing = this@OffersActivity::onExpandCollapseDataSharing,
            onPrivacyLinkClick = this@OffersActivity::onPrivacyPolicyLinkClick,
            onTermsLinkClick = this@OffersActivity::onTermsOfUseLinkClick,
            onSubmitClick = this@OffersActivity::onSubmitOffer,
            onBountyCtaClick = this@OffersActivity::onBountyOfferCtaClick,
            onActionClick = { handleAction(OfferAction.Cta) },
        ).also {
            binding.content.adapter = it
        }
    }

    private fun loadOffers() {
        // Loads with the intent's user info, which may be null.
        Logger.v(TAG) { "loadOffers: userInfo=$userInfo" }
        viewModel?.loadOffers(userInfo)
    }

    private fun onExpandCollapseOffer(offer: Offer) {
        // Only lead-gen offers are tracked, but every toggle, bounty offers included, reaches the
        // view model.
        if (offer is LeadGenOffer) {
            viewModel?.trackingManager?.onToggleOffer(offer)
        }

        viewModel?.toggleOffer(offer)
    }

    private fun onExpandCollapseDataSharing(offer: LeadGenOffer) {
        viewModel?.toggleDataSharing(offer)
    }

    /**
     * The picker can't know which field opened it, so the offer and field ids ride in its
     * arguments and come back in onDateSelected.
     */
    private fun onDateFieldClick(
        offer: LeadGenOffer,
        customField: OfferCustomField.Date,
        initialValue: Calendar?,
        min: Calendar?,
        max: Calendar?
    ) {
        Logger.v(TAG) {
            "onDateFieldClick: offer=${offer.id}, field=${customField.id}, selected=${initialValue?.time}, min=${min?.time}, max=${max?.time}"
        }

        val picker = DatePickerFactory.newInstance(initialValue, min, max)

        // Arguments the factory already set are kept and extended; otherwise a new bundle sized
        // for the two ids is used.
        val arguments = picker.arguments ?: Bundle(2)

        arguments.putLong(ARGS_OFFER_ID, offer.id)
        arguments.putLong(ARGS_CUSTOM_FIELD_ID, customField.id)

        picker.arguments = arguments

        picker.show(supportFragmentManager, DATE_PICKER_FIELD_TAG)
    }

    private fun onPrivacyPolicyLinkClick(offer: LeadGenOffer, link: String) {
        Logger.v(TAG) { "onPrivacyPolicyLinkClick: ${offer.id}, link: $link" }
        // Tracking happens before the link opens; openUrl then drops empty links.
        viewModel?.trackingManager?.onPrivacyPolicyLinkClick(offer)
        openUrl(link)
    }

    private fun onTermsOfUseLinkClick(offer: LeadGenOffer, link: String) {
        Logger.v(TAG) { "onTermsOfUseLinkClick: ${offer.id}, link: $link" }
        viewModel?.trackingManager?.onTermsOfUseLinkClick(offer)
        openUrl(link)
    }

    private fun onSubmitOffer(offer: LeadGenOffer) {
        Logger.v(TAG) { "onSubmitOffer: ${offer.id}" }
        // Tracked before validation, so attempts that fail validation are counted as well.
        viewModel?.trackingManager?.onSubmitOffer(offer)
        val userInfo = this.userInfo
        val presenter = presenter ?: return
        val result = presenter.getSubmitResult(offer)
        when (result) {
            is SubmitOfferResult.SubmitReady -> {
                // The address dialog is used when the offer needs an address and either no user
                // info came with the intent or the intent forces address capture. Otherwise the
                // intent's user info is submitted as is, which may be null.
                val forceAddressCapture = intent?.getBooleanExtra(KEY_FORCE_ADDRESS_CAPTURE, false) == true
                // With no intent user info and an address-requiring offer, the dialog opens; with
                // intent info and no forcing, the offer submits directly; when no address is
                // required, it submits with the intent info even if that is null.
                if ((userInfo == null || forceAddressCapture) && offer.addressRequired) {
                    val factory = AddressCaptureFactory
                    // Prefill prefers the last dialog answer, then the signed-in member's profile;
                    // with no session user it is null.
                    val effectiveUserInfo = cachedUserInfo ?: buildUserInfoFromMember()
                    val captureDialog = factory.create(
                        activity = this,
                        leadgenUserInfo = null,
                        offer = offer,
                        userInfo = effectiveUserInfo,
                    )
                    // The factory may return null; that case is only reported and nothing is
                    // submitted.
                    if (captureDialog == null) {
                        reportError {
                            """
                                Offer requires address but address capture dialog is NULL
                                    locale: ${LocaleHelper.getCurrent(this)}
                                    showPhysicalAddressScreen: ${resources.getBoolean(R.bool.leadgen_show_physical_address_screen)}
                            """.trimIndent()
                        }
                    } else {
                        showAddressCaptureDialog(captureDialog)
                    }
                } else {
                    viewModel?.submitOffer(
                        offer = offer,
                        userInfo = userInfo,
                        usStateId = result.usStateId,
                        usCountryId = result.usCountryId,
                        responses = result.responses,
                        consents = result.consents,
                    )
                }
            }
            is SubmitOfferResult.FieldError -> highlightInvalidField(offer, result.field)
            is SubmitOfferResult.ConsentError -> highlightNonGrantedConsent(result.consent)
            else -> return
        }
    }

    private fun onBountyOfferCtaClick(offer: BountyOffer, link: String) {
        // The log shows the offer's trackingUrl, while the link opened is the parameter; unlike
        // openUrl there is no empty-link check.
        Logger.v(TAG) { "onBountyOfferCtaClick: ${offer.id}: ${offer.trackingUrl}" }
        // The link is passed to ExternalLinks.openUrl together with a lambda that opens it in
        // WebViewActivity.
        ExternalLinks.openUrl(this, link) {
            val intent = WebViewActivity.getLaunchIntent(this@OffersActivity, link, "", false)
            startActivity(intent)
        }
    }

    /**
     * Every exit goes through here: onCancel gets true for back and up navigation and false for
     * the call-to-action, then the screen closes.
     */
    private fun handleAction(action: OfferAction) {
        Logger.v(TAG) { "onSkipClick: $action" }
        viewModel?.trackingManager?.onCancel(action != OfferAction.Cta)
        goToMain()
    }

    private fun goToMain() {
        Logger.v(TAG) { "goToMain: disableNavigationToParent=$disableNavigationToParent" }
        // When set, finish returns to whatever is beneath this activity; otherwise the parent is
        // started with NEW_TASK and CLEAR_TASK, leaving it as the task's only activity.
        if (disableNavigationToParent) {
            finish()
        } else {
            navigateUpToParent {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }

    private fun openUrl(link: String) {
        // Empty links are ignored, so offers without a policy or terms URL do nothing on click.
        if (link.isEmpty()) return
        ExternalLinks.openUrl(this, link) {
            val intent = WebViewActivity.getLaunchIntent(this@OffersActivity, link, "", false)
            startActivity(intent)
        }
    }

    private fun highlightInvalidField(offer: LeadGenOffer, field: OfferCustomField) {
        // NO_POSITION results when the adapter is null or cannot find the field; then the list
        // does not scroll.
        val position = adapter?.getCustomFieldPosition(
            offer = offer,
            customField = field,
        ) ?: RecyclerView.NO_POSITION

        Logger.v(TAG) { "highlightInvalidField: fieldId=${field.id}, position=$position" }

        if (position != RecyclerView.NO_POSITION) {
            binding.content.smoothScrollToPosition(position)
        }
    }

    private fun highlightNonGrantedConsent(consent: LeadGenOffer.Consent) {
        // Same lookup as highlightInvalidField, keyed only by the consent.
        val position = adapter?.getConsentPosition(consent) ?: RecyclerView.NO_POSITION

        Logger.v(TAG) { "highlightNonGrantedConsent: consentId=${consent.id}, position=$position" }

        if (position != RecyclerView.NO_POSITION) {
            binding.content.smoothScrollToPosition(position)
        }
    }

    /**
     * Returns null without a signed-in member. Missing names and address parts become empty
     * strings, stateOfResidence fills the state name, the state code stays empty and the last two
     * constructor arguments are null.
     */
    private fun buildUserInfoFromMember(): LeadgenUserInfo? {
        val member = UserSession.currentUser() ?: return null

        val firstName = member.firstName.orEmpty()
        val lastName = member.lastName.orEmpty()
        val address1 = member.address.addressLine1.orEmpty()
        val address2 = member.address.addressLine2.orEmpty()
        val city = member.address.city.orEmpty()
        val state = member.stateOfResidence.orEmpty()
        val county = member.address.county.orEmpty()
        val postcode = member.address.postalCode.orEmpty()
        val country = member.address.country.orEmpty()
        val leadgenAddress = LeadgenUserInfo.LeadgenAddress(
            addressLine1 = address1,
            addressLine2 = address2,
            town = city,
            stateCode = "",
            stateName = state,
            county = county,
            postcode = postcode,
            country = country,
        )

        return LeadgenUserInfo(firstName, lastName, leadgenAddress, null, null)
    }

    private fun showInfoSnackbar(message: String) {
        Logger.d(TAG) { "onInfoMessage: $message" }

        makeInfoSnackbar(binding.root, message, -1).show()
    }

    private fun showAddressCaptureDialog(dialog: DialogFragment) {
        val fragmentManager = supportFragmentManager
        // Showing a dialog after state is saved throws IllegalStateException, so that case returns
        // early, as do a destroyed manager and a dialog already showing under the same tag, which
        // stops double taps from stacking dialogs.
        if (fragmentManager.isStateSaved) return
        if (fragmentManager.isDestroyed) return
        if (fragmentManager.findFragmentByTag(ADDRESS_CAPTURE_TAG) != null) return
        dialog.show(fragmentManager, ADDRESS_CAPTURE_TAG)
    }

    private fun showErrorSnackbar(message: String, throwable: Throwable?) {
        Logger.w(TAG, throwable) { "onError, message: $message" }

        makeErrorSnackbar(binding.root, message, 0).show()
    }

    private fun reportError(render: () -> Any?) {
        // The exception is never thrown; it only carries the caller's stack trace to Logger.e
        // under the Offers tag, with render producing the message.
        val throwable = RuntimeException("Leadgen screen issue").fillInStackTrace()
        Logger.e("Offers", throwable, render)
    }

    companion object {
        /**
         * The EXTRA keys link createIntent to the lazy readers above; the ARGS keys link
         * onDateFieldClick to onDateSelected.
         */
        private const val KEY_USER_INFO = "EXTRA.user_info"
        private const val KEY_DISABLE_NAVIGATION_TO_PARENT = "EXTRA.disable_navigation_to_parent"
        private const val KEY_FORCE_ADDRESS_CAPTURE = "EXTRA.force_address_capture"

        private const val ARGS_OFFER_ID = "ARGS.offer_id"
        private const val ARGS_CUSTOM_FIELD_ID = "ARGS.custom_field_id"

        private const val DATE_PICKER_FIELD_TAG = "MaterialDatePicker.OfferCustomField.Date"
        private const val ADDRESS_CAPTURE_TAG = "BaseAddressCaptureDialog"

        /**
         * userInfo may be null; the two flags default to false, which keeps parent navigation and
         * only captures an address when none is supplied.
         */
        fun createIntent(
            context: Context,
            userInfo: LeadgenUserInfo?,
            disableNavigationToParent: Boolean = false,
            forceAddressCapture: Boolean = false,
        ): Intent {
            val intent = Intent(context, OffersActivity::class.java)
            intent.putExtra(KEY_USER_INFO, userInfo)
            intent.putExtra(KEY_DISABLE_NAVIGATION_TO_PARENT, disableNavigationToParent)
            intent.putExtra(KEY_FORCE_ADDRESS_CAPTURE, forceAddressCapture)
            return intent
        }

        /**
         * Starts the activity from the given context with the same extras as createIntent.
         */
        fun launch(
            context: Context,
            userInfo: LeadgenUserInfo?,
            disableNavigationToParent: Boolean = false,
            forceAddressCapture: Boolean = false,
        ) {
            context.startActivity(
                createIntent(
                    context,
                    userInfo,
                    disableNavigationToParent,
                    forceAddressCapture
                )
            )
        }
    }
}

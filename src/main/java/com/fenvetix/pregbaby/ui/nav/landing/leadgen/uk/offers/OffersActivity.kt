/*
 * Shows lead-generation and bounty offers for a user passed in through the launching intent, lets
 * the user fill in and submit offer forms, and sends every exit either to the parent screen or
 * back to the caller. onCreate checks the user info, injects dependencies, builds the views,
 * presenter and adapter in setupViews, then gets the view model and starts loading. The view model
 * reports back through the listener callbacks (onLoading, onDataLoaded, onNoData, onError), which
 * toggle the progress view and switch the adapter between loading, empty, error and data states.
 * The form presenter is shared by the adapter and the activity: the adapter renders fields through
 * it, and the activity validates with it, writes picked dates into it and saves its state across
 * recreation. Tracking goes through the view model's tracker, and each call is skipped when that
 * tracker is null.
 */
package com.fenvetix.pregbaby.ui.nav.landing.leadgen.uk.offers

import adapter.OffersAdapter
import com.fenvetix.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import appbar.AppBarHelper

import com.fenvetix.abtests.entity.RemoteConfigVariant
import com.fenvetix.authentication.model.LeadgenUserInfo
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.offer.BountyOffer
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.Offer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.google.android.material.snackbar.Snackbar

import common.BaseActivity
import common.OnDateSelectedListener
import common.createDatePicker

import databinding.ActivityOffersBinding

import form.OfferValidationResult
import form.OffersFormPresenter

import images.loadImage

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import list.SpacingItemDecoration

import resources.R

import snackbars.makeErrorSnackbar
import snackbars.makeInfoSnackbar

import state.StatefulViewModel

import unnamed.Logger
import utils.addBackPressedHandler
import utils.dpToPx
import utils.isAtLeastTiramisu
import com.fenvetix.pregbaby.util.navigateUpToParent
import utils.openUrl

import viewmodel.OffersData
import viewmodel.OffersViewModel
import viewmodel.OffersViewModelFactory

class OffersActivity :
    BaseActivity(), OnDateSelectedListener,
    StatefulViewModel.Listener<OffersData, Unit> {

    /**
     * Read lazily from the launch extras. From Tiramisu on it uses the typed getParcelable
     * overload, and the untyped one below that. Any exception while unparcelling is logged and
     * gives null, which onCreate treats as no user and leaves the screen.
     */
    private val userInfo: LeadgenUserInfo? by lazy {
        intent?.extras?.let { extras ->
            try {
                if (isAtLeastTiramisu()) {
                    extras.getParcelable("EXTRA.user_info", LeadgenUserInfo::class.java)
                } else {
                    extras.getParcelable<LeadgenUserInfo>("EXTRA.user_info")
                }
            } catch (e: Throwable) {
                Logger.warn("BundleUtils", e) { "While extracting parcelable" }
                null
            }
        }
    }
    /**
     * False when the intent or the extra is missing. When true, goToMain finishes this activity
     * instead of navigating to the parent.
     */
    private val disableNavigationToMain: Boolean by lazy {
        intent?.getBooleanExtra("EXTRA.disable_navigation_to_main", false) ?: false
    }

    /**
     * Field-injected in onCreate, which must run before the ViewModelProvider call that reads it.
     */
    @Inject
    lateinit var vmFactory: OffersViewModelFactory

    /**
     * Null until onCreate has finished its setup, and it stays null after the early return for a
     * missing user. Every callback reaches it through safe calls, so events in that state do
     * nothing.
     */
    private var offersViewModel: OffersViewModel? = null
    /**
     * Assigned only when onCreate gets past the missing-user check.
     */
    private lateinit var binding: ActivityOffersBinding
    /**
     * The three remote config variants are read on first use in setupViews. Their values are cast
     * to String?, so a null value leaves the image with its placeholder and turns the header and
     * data-sharing texts into "".
     */
    private val imageVariant: RemoteConfigVariant by lazy {
        remoteConfig.leadgenOffersImageVariant()
    }
    private val descriptionVariant: RemoteConfigVariant by lazy {
        remoteConfig.leadgenOffersDescriptionVariant()
    }
    private val footerVariant: RemoteConfigVariant by lazy {
        remoteConfig.leadgenOffersFooterVariant()
    }

    /**
     * Holds the values entered into the offer forms. This is why it is saved in
     * onSaveInstanceState and restored in setupViews before the adapter that renders through it is
     * built.
     */
    private var offersPresenter: OffersFormPresenter? = null

    private var offersAdapter: OffersAdapter? =
        null

    companion object {
        /**
         * The extra keys here must match the ones read by userInfo and disableNavigationToMain
         * above.
         */
        fun start(context: Context, userInfo: LeadgenUserInfo, disableNavigationToMain: Boolean) {
            val intent = Intent(context, OffersActivity::class.java)
            intent.putExtra("EXTRA.user_info", userInfo)
            intent.putExtra("EXTRA.disable_navigation_to_main", disableNavigationToMain)
            context.startActivity(intent)
        }
    }

    /**
     * Brings the row of an invalid field into view. positionOf gives NO_POSITION, or the adapter
     * is null, when the field is not in the current list, and then nothing happens.
     */
    private fun highlightInvalidField(field: OfferCustomField) {
        val position = offersAdapter?.positionOf(field) ?: RecyclerView.NO_POSITION
        Logger.debug("OffersActivity") {
            "highlightInvalidField: fieldId=${field.id}, position=$position"
        }
        if (position != RecyclerView.NO_POSITION) {
            binding.content.C1(position)
        }
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.y(null)

        // The image URL comes from remote config and may be null; the placeholder resource is
        // passed for that case.
        with(binding.image) {
            (imageVariant.value as String?)
                .let {
                    loadImage(
                        it,
                        null,
                        placeHolder = R.drawable.offers_image_placeholder
                    )
                }
        }

        AppBarHelper.attach(binding.appBar, binding.toolbar, binding.content)

        // The decoration sizes are given in dp and converted for the screen density; for example,
        // 16 dp becomes 32 px at density 2.0. The 104 dp top value is the largest of the offsets
        // passed.
        with(binding.content) {
            layoutManager = LinearLayoutManager(this@OffersActivity)
            j(
                SpacingItemDecoration(
                    offerButtonBottomOffset = 0,
                    errorTextBottomOffset = 0,
                    removeMarginBottom = dpToPx(16, this@OffersActivity),
                    removeMarginHorizontal = dpToPx(16, this@OffersActivity),
                    removeMarginTop = dpToPx(104, this@OffersActivity)
                )
            )
        }

        // Built from a localized pattern resource and the default locale; the presenter uses it to
        // display picked dates in date fields.
        val dateDisplayFormat =
            SimpleDateFormat(getString(R.string.core_formats_medium_date), Locale.getDefault())

        // Date-field taps are routed to onDateFieldClick with the current selection and its
        // bounds. State is restored here, before the adapter exists, so the first bind already
        // shows the restored values.
        val presenter = OffersFormPresenter(this, dateDisplayFormat) { offer, field, selected, min, max ->
            onDateFieldClick(offer, field, selected, min, max)
        }.also { presenter ->
            offersPresenter = presenter
            if (savedInstanceState != null) {
                presenter.restoreState(savedInstanceState)
            }
        }

        // Wires every list click to a method of this activity. A footer CTA tap counts as
        // Continue, so it is tracked as not skipped before leaving.
        offersAdapter = OffersAdapter(
            context = this@OffersActivity,
            isShowDummyContent = false,
            offersPresenter = presenter,
            listHeaderTextFirst = descriptionVariant.value as String? ?: "",
            listHeaderTextSecond = getString(R.string.leadgen_uk_offers_view_offers),
            listSubHeader = getString(R.string.leadgen_uk_offers_fill_form),
            listFooterText = getString(R.string.leadgen_uk_offers_list_footer),
            dataSharingParagraph = footerVariant.value as String? ?: "",
            onExpandCollapseOffer = { offer -> onExpandCollapseOffer(offer) },
            onExpandCollapseDataSharing = { offer -> onExpandCollapseDataSharing(offer) },
            onPrivacyPolicyLinkClick = { offer, url ->
                onPrivacyPolicyLinkClick(
                    offer,
                    url
                )
            },
            onTermsOfUseLinkClick = { offer, url -> onTermsOfUseLinkClick(offer, url) },
            onSubmitOfferClick = { offer -> onSubmitOffer(offer) },
            onBountyOfferCtaClick = { offer, url -> onBountyOfferCtaClick(offer, url) },
            onFooterCtaClick = { onNavigation(NavigationAction.Continue) }
        ).also { offersAdapter ->
            binding.content.adapter = offersAdapter
        }
    }

    private fun loadOffers() {
        Logger.debug("OffersActivity") {
            "loadOffers"
        }
        offersViewModel?.loadOffers()
    }

    /**
     * openUrl receives a fallback that opens the URL in WebViewActivity with an empty title.
     */
    private fun onBountyOfferCtaClick(offer: BountyOffer, finalUrl: String) {
        Logger.debug("OffersActivity") {
            "onBountyOfferCtaClick: ${offer.id}: ${offer.title}"
        }

        openUrl(this, finalUrl) {
            startActivity(WebViewActivity.createIntent(this@OffersActivity, finalUrl, "", false))
        }
    }

    /**
     * Opens a date picker for a date field of an offer. The offer and field ids are stored in the
     * picker's arguments so that onDateSelected can find the field to update. Arguments already
     * set by createDatePicker are kept and extended, and a new Bundle is created only when there
     * are none.
     */
    private fun onDateFieldClick(
        offer: LeadGenOffer,
        field: OfferCustomField.Date,
        initialDate: Calendar?,
        minDate: Calendar?,
        maxDate: Calendar?
    ) {
        Logger.debug("OffersActivity") {
            "onDateFieldClick: offer=${offer.id}, field=${field.id}, selected=${initialDate?.time}, min=${minDate?.time}, max=${maxDate?.time}"
        }
        val datePicker = createDatePicker(initialDate, minDate, maxDate)
        val args = datePicker.arguments ?: Bundle(2)
        args.putLong("ARGS.offer_id", offer.id)
        args.putLong("ARGS.custom_field_id", field.id)
        datePicker.arguments = args

        datePicker.t0(supportFragmentManager, "MaterialDatePicker.OfferCustomField.Date")
    }

    private fun showError(message: String, throwable: Throwable?) {
        Logger.error("OffersActivity", throwable) {
            "onError, message: $message"
        }
        makeErrorSnackbar(binding.root, message, Snackbar.LENGTH_LONG).Z()
    }

    private fun onExpandCollapseDataSharing(offer: LeadGenOffer) {
        offersViewModel?.expandCollapseDataSharing(offer)
    }

    /**
     * Only lead-gen offers are tracked, but bounty offers still expand or collapse.
     */
    private fun onExpandCollapseOffer(item: Offer) {
        if (item is LeadGenOffer) {
            offersViewModel?.run {
                tracker?.trackExpandCollapseOffer(item)
            }
        }
        offersViewModel?.expandCollapseOffer(item)
    }

    private fun showInfoMessage(message: String) {
        Logger.info("OffersActivity") {
            "onInfoMessage: $message"
        }
        makeInfoSnackbar(binding.root, message, Snackbar.LENGTH_SHORT).Z()
    }

    /**
     * Empty links are ignored, so an offer without a privacy or terms URL opens nothing.
     */
    private fun openLink(link: String) {
        if (link.isEmpty()) return

        openUrl(this, link) {
            startActivity(WebViewActivity.createIntent(this@OffersActivity, link, "", false))
        }
    }

    private fun onPrivacyPolicyLinkClick(offer: LeadGenOffer, link: String) {
        Logger.debug("OffersActivity") {
            "onPrivacyPolicyLinkClick: ${offer.id}, link: $link"
        }
        offersViewModel?.run {
            tracker?.trackPrivacyPolicyClick(offer)
        }
        openLink(link)
    }

    /**
     * All three actions end in goToMain and differ only in the tracked flag. For example, a system
     * back press sends trackSkip(true), while the footer CTA sends trackSkip(false).
     */
    private fun onNavigation(action: NavigationAction) {
        Logger.debug("OffersActivity") {
            "onSkipClick: $action"
        }
        val isSkipped =
            when (action) {
                NavigationAction.Continue -> false
                NavigationAction.UpNavigation -> true
                NavigationAction.BackNavigation -> true
            }
        offersViewModel?.run {
            tracker?.trackSkip(isSkipped)
        }

        goToMain()
    }

    /**
     * The click is tracked before any checks, so it is recorded even when userInfo or the
     * presenter is missing or validation fails. Valid values go to the view model together with
     * the user info. An invalid result scrolls to the first reported field, and None does nothing.
     */
    private fun onSubmitOffer(offer: LeadGenOffer) {
        Logger.debug("OffersActivity") {
            "onSubmitOffer: ${offer.id}"
        }
        offersViewModel?.run {
            tracker?.trackSubmitOffer(offer)
        }
        val userInfo = userInfo ?: return
        val offersPresenter = offersPresenter ?: return

        when (val result = offersPresenter.validate(offer)) {
            is OfferValidationResult.Valid -> {
                offersViewModel?.submitOffer(offer, result.values, userInfo)
            }

            is OfferValidationResult.Invalid -> {
                highlightInvalidField(result.field)
            }

            OfferValidationResult.None -> {
                // No-op
            }
        }
    }

    private fun onTermsOfUseLinkClick(offer: LeadGenOffer, link: String) {
        Logger.debug("OffersActivity") {
            "onTermsOfUseLinkClick: ${offer.id}, link: $link"
        }
        offersViewModel?.run {
            tracker?.trackTermsOfUseClick(offer)
        }
        openLink(link)
    }

    private fun goToMain() {
        Logger.debug("OffersActivity") {
            "goToMain"
        }
        // With navigation to main disabled, finishing returns to whatever started this screen.
        if (disableNavigationToMain) {
            finish()
            return
        }
        // NEW_TASK with CLEAR_TASK removes the existing task, so the parent screen starts as the
        // new root.
        navigateUpToParent {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    /**
     * The back handler is registered before the user check, so back presses are routed through
     * onNavigation from the start. Without user info, the activity leaves at once and skips
     * injection, binding and loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addBackPressedHandler {
            onNavigation(NavigationAction.BackNavigation)
        }

        if (userInfo == null) {
            goToMain()
            return
        }

        PregBabyApplication.getAppComponent().inject(this)
        binding = ActivityOffersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews(savedInstanceState)

        // ViewModelProvider returns the same view model across configuration changes. observe
        // registers this activity as its listener under the given tag.
        offersViewModel = ViewModelProvider(this, vmFactory)[OffersViewModel::class.java]
            .also { viewModel: OffersViewModel ->
                viewModel.observe(this, this, "OffersActivity")
            }

        // Runs on every creation, including recreation after a configuration change.
        loadOffers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onNavigation(NavigationAction.UpNavigation)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Saves the presenter's form values so that setupViews can restore them after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        offersPresenter?.saveState(outState)
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so the ids are null only when args itself is
     * null. For example, a null args bundle skips the update, while a bundle without the keys
     * passes ids 0 and 0 to setDate.
     */
    override fun onDateSelected(dateMillis: Long, args: Bundle?) {
        val offerId = args?.getLong("ARGS.offer_id")
        val fieldId = args?.getLong("ARGS.custom_field_id")
        Logger.debug("OffersActivity") {
            "onDateSelected: offerId=$offerId, fieldId=$fieldId, selected=${Date(dateMillis)}"
        }
        if (offerId != null && fieldId != null) {
            val selectedDate = Calendar.getInstance()
                .apply { timeInMillis = dateMillis }
            offersPresenter?.setDate(offerId, fieldId, selectedDate)
        }
    }

    /**
     * The page view is sent only when the tracker exists and has both a start event and a view
     * event; otherwise the run block returns early without tracking.
     */
    override fun onTrackPageView() {
        super.onTrackPageView()
        offersViewModel?.run {
            val start = tracker?.startEvent ?: return@run
            val view = tracker?.viewEvent ?: return@run

            Analytics.trackPageView(
                this@OffersActivity,
                pageName = "b62110daf6f54d978583c5871a9ae580",
                section = "leadgen_offers",
                subSection = "offers",
                events = listOf(
                    start,
                    view
                )
            )
        }
    }

    /**
     * The tracker is handed to the adapter before it shows anything. The branches are checked in
     * order: no offers and no submitted offers shows the empty state; offers empty but submitted
     * offers present, for example offers=[] and submitted=[one], shows no available offers;
     * anything else submits the full data.
     */
    override fun onDataLoaded(data: OffersData, isLoadingNewData: Boolean) {
        with(binding.progress) {
            visibility = View.GONE
        }
        offersAdapter?.run {
            offersViewModel?.tracker?.let { tracker ->
                setTracker(tracker)
            }
            when {
                data.offers.isEmpty() && data.submittedOffers.isEmpty() -> {
                    showEmptyState()
                }

                data.offers.isEmpty() -> {
                    showNoAvailableOffers()
                }

                else -> {
                    submitData(data)
                }
            }
        }
    }

    /**
     * Maps each way of leaving the screen to the skip flag computed in onNavigation.
     */
    private enum class NavigationAction {
        BackNavigation,
        UpNavigation, // Top left back arrow
        Continue
    }

    /**
     * Hides progress and clears the list by submitting null.
     */
    override fun onNoData() {
        with(binding.progress) {
            visibility = View.GONE
        }
        offersAdapter?.submitData(null)
    }

    /**
     * When the list already has items, a snackbar reports the error and the content stays visible.
     * An empty list switches to the adapter's error state instead.
     */
    override fun onError(message: String, throwable: Throwable?) {
        with(binding.progress) {
            visibility = View.GONE
        }
        if (offersAdapter?.hasItems() == true) {
            showError(message, throwable)
        } else {
            offersAdapter?.showErrorState()
        }
    }

    /**
     * Shows a short info snackbar and returns true.
     */
    override fun onInfo(message: String): Boolean {
        showInfoMessage(message)
        return true
    }

    /**
     * Shows a long error snackbar and returns true, using the same path as showError.
     */
    override fun onErrorMessage(message: String, throwable: Throwable?): Boolean {
        showError(message, throwable)
        return true
    }

    /**
     * The adapter's loading state is shown only for an empty list; existing rows stay visible
     * under the progress view while new data loads.
     */
    override fun onLoading() {
        with(binding.progress) {
            visibility = View.VISIBLE
        }
        offersAdapter?.run {
            if (!hasItems()) {
                showLoadingState()
            }
        }
    }
}

package com.fenvetix.pregbaby.ui.nav.home

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.abtests.entity.HomeScreenModule
import com.fenvetix.abtests.entity.PromoModule
import com.fenvetix.advertisement.AdConstants
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.bannerAdContainer
import com.fenvetix.advertisement.bannerAdSlot
import com.fenvetix.advertisement.nativeAdContainer
import com.fenvetix.advertisement.nativeAdSlot
import com.fenvetix.analytics.LocalyticsManager
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory
import com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy.AddPregnancyConfirmationDialog
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import com.fenvetix.pregbaby.ui.nav.home.marble.MarbleDataProvider
import com.fenvetix.pregbaby.ui.nav.home.marble.ScrollControllerMarble
import com.fenvetix.pregbaby.ui.nav.home.polls.PollsFragment
import com.fenvetix.pregbaby.ui.nav.home.product.ProductCarouselFragment
import com.fenvetix.pregbaby.ui.nav.home.tooltip.TooltipController
import com.fenvetix.pregbaby.ui.nav.home.tooltip.TooltipDataProvider
import com.fenvetix.pregbaby.ui.nav.more.profile.ChildSwitcherDialog
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity
import com.fenvetix.pregbaby.util.AdHelper
import com.fenvetix.pregbaby.util.customview.BadgeDrawable
import com.fenvetix.pregbaby.util.customview.CircleImageView
import com.fenvetix.pregbaby.util.exhaustive
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil
import com.fenvetix.stagemapper.stageutil.dto.StageDay
import com.google.android.gms.ads.AdSize
import java.util.Locale
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class HomeFragment : BaseFragment(), MarbleDataProvider, TooltipDataProvider {

    private var promoFragment: PromoFragment? = null
    private var dailyReadsFragment: DailyReadsFragment? = null

    private var marbleFragment: MarbleFragment? = null
    private var bumpieFragment: BumpieModuleFragment? = null
    private var badgeCount: Int = 0
    override var marbleController: ScrollControllerMarble? = null
        private set

    private var tooltipController: TooltipController? = null

    @Inject
    internal lateinit var ageUpdateUtil: AgeUpdateUtil

    private lateinit var toolbar: Toolbar

    @Inject
    internal lateinit var factory: CalendarViewModelFactory

    override lateinit var scrollView: NestedScrollView
        private set
    private lateinit var childImageView: CircleImageView
    private lateinit var titleView: TextView
    override var tooltipView: View? = null
        private set

    private lateinit var feedContainer: ViewGroup

    private lateinit var calendarViewModel: CalendarViewModel

    var calendarModel: CalendarModel? = null
    var todayStageDay: StageDay? = null

    private var salutationFragment: SalutationFragment? = null
    private var measurementsFragment: MeasurementsFragment? = null
    private var dashboardFragment: DashboardFragment? = null
    private var weekSelectionBottomFragment: WeekSelectionBottomFragment? = null

    private var videosFragment: VideosFragment? = null
    private var productCarouselFragment: ProductCarouselFragment? = null
    private var babyArrivedFragment: BabyArrivedFragment? = null
    private var ttcFragment: TTCFragment? = null
    private var agedOutFragment: AgedOutFragment? = null
    private var toolsModuleFragment: ToolsModuleFragment? = null
    private var pollsFragment: PollsFragment? = null

    @VisibleForTesting
    val ads: MutableMap<AdFragment, AdRequest> = linkedMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PregBabyApplication.getDaggerComponent().inject(this)
        calendarViewModel = ViewModelProvider(
            requireActivity(),
            factory
        ).get(CalendarViewModel::class.java)

        refreshCalendarModel()
        setHasOptionsMenu(true)

        // The saved offset is applied only when there is an active child to position the calendar
        // for.
        if (savedInstanceState != null) {
            application?.member?.activeChild?.let { activeChild ->
                calendarModel?.setInstanceState(
                    activeChild, savedInstanceState.getInt(KEY_CURRENT_OFFSET)
                )
            }
        }
      
        // refresh content on calendar feed
        context?.let { FullCalendarDownloadWorker.enqueueWork(it, datastore, false) }        
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.home_fragment, container, false)
        toolbar = view.findViewById(R.id.toolbar)
        scrollView = view.findViewById(R.id.nestedScrollView)
        childImageView = view.findViewById(R.id.child_image)
        titleView = view.findViewById(R.id.title)
        tooltipView = view.findViewById(R.id.tooltipView)
        // No-op listener; makes the tooltip view consume clicks
        tooltipView?.setOnClickListener { }
        marbleFragment =
            childFragmentManager.findFragmentById(R.id.marbleFragment) as MarbleFragment
        tooltipController = TooltipController(this)
        feedContainer = view.findViewById(R.id.feedContainer)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calendarViewModel.contentLoaded
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                onContentLoaded(it)
            }

        setUpToolbar()
        childImageView.setOnClickListener {
            ChildSwitcherDialog.show(activity as AppCompatActivity)
        }
        salutationFragment =
            childFragmentManager.findFragmentById(R.id.salutationFragment) as SalutationFragment
        measurementsFragment =
            childFragmentManager.findFragmentById(R.id.measurementsFragment) as MeasurementsFragment
        dashboardFragment =
            childFragmentManager.findFragmentById(R.id.dashboardFragment) as DashboardFragment

        promoFragment =
            childFragmentManager.findFragmentById(R.id.fragmentPromo) as PromoFragment

        dailyReadsFragment =
            childFragmentManager.findFragmentById(R.id.dailyReadsFragment) as DailyReadsFragment
        weekSelectionBottomFragment =
            childFragmentManager.findFragmentById(R.id.weekSelectionBottomFragment) as WeekSelectionBottomFragment
        ttcFragment =
            childFragmentManager.findFragmentById(R.id.fragmentTtc) as TTCFragment
        agedOutFragment =
            childFragmentManager.findFragmentById(R.id.agedOutFragment) as AgedOutFragment

        babyArrivedFragment =
            childFragmentManager.findFragmentById(R.id.didYourBabyArriveFragment) as BabyArrivedFragment

        initScrollController()
        updateFragments()
        trackHomeScreenViewed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.calendar_toolbar_button_menu, menu)
        // When notifications are disabled by resource, the item is removed and no unread-count
        // observer is attached.
        if (!requireContext().resources.getBoolean(R.bool.bc_notification_enabled)) {
            menu.removeItem(R.id.calendar_notification_button_item)
        } else {
            val notifMenuItem =
                menu.findItem(R.id.calendar_notification_button_item).icon as LayerDrawable

            // An existing BadgeDrawable layer is reused. Otherwise a new one is created and
            // swapped into the layer.
            val badge = notifMenuItem.findDrawableByLayerId(R.id.ic_badge).let { drawable ->
                return@let if (drawable is BadgeDrawable) drawable else BadgeDrawable(activity)
            }

            // Observe unread notifications and show number to user if they exist
            calendarViewModel.notificationUnreadCount?.observe(this) {
                if (it != null) {
                    // Kept so that tapping the notification item acknowledges notifications only
                    // when some are unread.
                    badgeCount = it
                    badge.setBadgeCount(it.toString())
                    // mutate() makes the layer change apply only to this icon, not to other users
                    // of the same drawable state.
                    notifMenuItem.mutate()
                    notifMenuItem.setDrawableByLayerId(R.id.ic_badge, badge)
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.calendar_search_button_item -> {
                startActivity(Intent(context, CalendarSearchActivity::class.java))
                return true
            }

            R.id.calendar_notification_button_item -> {
                if (badgeCount > 0) calendarViewModel.acknowledgeNotifications()
                startActivity(Intent(context, NotificationActivity::class.java))
                return super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setUpToolbar() {
        if (view == null) {
            return
        }
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)

        (activity as MainTabActivity).setViewColors(
            context, childImageView, titleView,
            application
        )
        appCompatActivity.supportActionBar?.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to 0 when no calendar model exists.
        outState.putInt(KEY_CURRENT_OFFSET, calendarModel?.currentIndex ?: 0)
        outState.putInt(KEY_TOTAL_PREG_WEEKS, calendarModel?.totalPregnancyWeeks ?: 0)
    }

    private fun refreshCalendarModel() {

        calendarModel =
            CalendarModel(
                context,
                resources.getInteger(R.integer.total_pregnancy_weeks),
                stageGenerator?.getStagesMaster(
                    getString(R.string.content_locale),
                    resources.getBoolean(R.bool.preg_phase_only)
                )
            )

        // resources and the application are reachable only while attached. Without a host,
        // calendarModel is left with no active child and todayStageDay is not updated.
        if (host != null) {
            application.member?.activeChild?.let { activeChild ->
                activeChild.setStageDay(
                    ageUpdateUtil.getTodayStageDay(
                        activity, activeChild
                    ), requireContext().resources.getBoolean(R.bool.preg_phase_only)
                )
                calendarModel?.setActiveChild(activeChild)
                todayStageDay = calendarModel?.currentStageDay
            }
        }
    }

    private fun initScrollController() {
        val marble = marbleFragment?.view ?: return
        this.marbleController = ScrollControllerMarble(this, scrollView, marble, requireView().findViewById(R.id.app_bar_layout))
    }

    private fun showAddPregnancyDialog(): Boolean {
        val member = application?.member
        if (member != null && member.isPreconceptionMode) {
            if (calendarModel?.currentStageName.equals(
                    "preg08",
                    true
                ) && isAdded
            ) {
                AddPregnancyConfirmationDialog().apply {
                    show(parentFragmentManager, "dialog")
                }
                return true
            }
        }
        return false
    }

    fun onPrevWeekSelected() {
        hideTooltip()
        calendarModel?.adjustOffsetPrevious()
        updateFragments()
        scrollToTop()
        trackHomeScreenViewed()
    }

    fun onNextWeekSelected() {
        hideTooltip()
        // If currently on preconception week 8 show dialog to start a new pregnancy
        if (!showAddPregnancyDialog()) {
            calendarModel?.adjustOffsetNext()
            updateFragments()
            scrollToTop()
            trackHomeScreenViewed()
        }
    }

    /** Rebuilds the calendar model and the feed's fragments (after returning from a stage page). */
    fun refreshHome() {
        refreshCalendarModel()
        updateFragments()
    }

    fun onProfileInfoChanged() {
        babyArrivedFragment?.updateBanner()
        refreshCalendarModel()
        updateFragments()

        (activity as MainTabActivity).setViewColors(
            context,
            childImageView,
            titleView,
            application
        )
    }

    private fun onContentLoaded(contentLoaded: Boolean) {
        // The feed is always cleared first. When contentLoaded is false it stays empty.
        clearContentFeed {
            if (contentLoaded) {
                renderContentFeed(getCurrentStageDay())
            }
        }
    }

    /**
     * Remove all content feed fragments: cards and ads
     */
    private fun clearContentFeed(onCommit: (() -> Unit)?) {
        Log.d("ContentFeed", "removeContentFeed")

        childFragmentManager.beginTransaction().apply {
            // Only fragments placed in the feed container are removed. The modules declared with
            // their own ids in the layout stay attached.
            childFragmentManager.fragments
                .filter { it.id == feedContainer.id }
                .forEach { remove(it) }

            // The removed cards are dropped so that updateFragments and hideAgedOutModules do not
            // render or hide detached fragments.
            productCarouselFragment = null
            videosFragment = null
            bumpieFragment = null
            pollsFragment = null
            toolsModuleFragment = null
            // This must stay before renderContentFeed runs. Otherwise ads.size stays at 3 and
            // getAdFragment returns no ads.
            ads.clear()

            // The callback is registered before commitNow(), so it runs only after the old feed
            // has been removed synchronously.
            onCommit?.run {
                runOnCommit { invoke() }
            }

            commitNow()
        }
    }

    internal fun renderContentFeed(stageDay: StageDay?) {
        Log.d("ContentFeed", "renderContentFeed")

        val cardFragments = mutableMapOf<HomeScreenModule, BaseFragment>()
        val minimumCardsCount = 3

        childFragmentManager.beginTransaction().apply {

            remoteConfig.homeScreenModules
                .filter {
                    when (it) {
                        HomeScreenModule.Tools -> {
                            calendarViewModel.weeklyTools.futureValue()?.isNotEmpty() == true
                        }
                        HomeScreenModule.Poll -> {
                            calendarViewModel.weeklyPolls.futureValue()?.isNotEmpty() == true
                        }
                        HomeScreenModule.Videos -> {
                            calendarViewModel.weeklyVideos.futureValue()?.isNotEmpty() == true
                        }
                        HomeScreenModule.ProductsSlideshow -> {
                            true
                        }
                        HomeScreenModule.Bumpie -> {
                            val stageWeek = stageDay?.week ?: -1
                            val todayStageWeek = todayStageDay?.week ?: -1

                            // A null selected stage day hides the card. A null todayStageDay makes
                            // todayStageWeek -1, which also hides it. Otherwise the card is shown
                            // only for pregnancy weeks up to and including today's week.
                            stageDay?.isPregnancy == true
                                    && resources.getBoolean(R.bool.show_preg_tool_bumpie)
                                    && (stageWeek <= todayStageWeek)
                        }
                        // The other modules are fixed parts of the home screen, not feed cards.
                        else -> false
                    }.exhaustive
                }
                .map { module ->
                    val fragment = when (module) {
                        HomeScreenModule.Tools -> ToolsModuleFragment()
                        HomeScreenModule.Videos -> VideosFragment()
                        HomeScreenModule.ProductsSlideshow -> ProductCarouselFragment()
                        HomeScreenModule.Bumpie -> BumpieModuleFragment()
                        HomeScreenModule.Poll -> PollsFragment.getInstance(-1, null, false)
                        else -> return@map
                    }.exhaustive
                    // cardFragments is insertion-ordered, so cards follow the order of
                    // remoteConfig.homeScreenModules. A module listed twice keeps its first
                    // position, but only the last fragment created for it is added and bound.
                    cardFragments[module] = fragment
                }

            // Add cards with an ad fragment before each card
            cardFragments.values.forEach { card ->

                // Add an ad
                getAdFragment()?.let { adFragment ->
                    add(feedContainer.id, adFragment, adFragment::class.qualifiedName)
                }

                // Add a card
                add(feedContainer.id, card, card::class.qualifiedName)
            }

            // Add any remaining ads; getAdFragment() returns null once all ad slots are taken
            repeat(minimumCardsCount) {
                getAdFragment()?.let { adFragment ->
                    add(feedContainer.id, adFragment, adFragment::class.qualifiedName)
                }
            }

            // commit() runs later, so the fields and ads are bound only after the new fragments
            // are attached. Passing reload as false keeps the feed's own binding from requesting
            // the weekly calendar feed again.
            runOnCommit { bindFeedFragments(cardFragments, this@HomeFragment) }
            commit()
        }
    }

    private fun bindFeedFragments(
        cardFragments: Map<HomeScreenModule, BaseFragment>,
        fragment: HomeFragment
    ) {
        cardFragments.forEach { (module, cardFragment) ->
            when (module) {
                HomeScreenModule.Tools -> {
                    fragment.toolsModuleFragment = cardFragment as ToolsModuleFragment
                }
                HomeScreenModule.Poll -> {
                    fragment.pollsFragment = cardFragment as PollsFragment
                }
                HomeScreenModule.Videos -> {
                    fragment.videosFragment = cardFragment as VideosFragment
                }
                HomeScreenModule.ProductsSlideshow -> {
                    fragment.productCarouselFragment = cardFragment as ProductCarouselFragment
                }
                HomeScreenModule.Bumpie -> {
                    fragment.bumpieFragment = cardFragment as BumpieModuleFragment
                }
                else -> Unit
            }.exhaustive
        }

        fragment.loadAdvertisements()
        fragment.updateFragments(false)
    }

    /**
     * Create and hold relevant ad fragment and request instances.
     */
    @VisibleForTesting
    fun getAdFragment(): Fragment? {
        val hasThreeHomeScreenNativeAds = remoteConfig.hasThreeHomeScreenNativeAds
        val isBannerNativeDesignAdsEnabled = remoteConfig.isBannerNativeDesignAdsEnabled
        val stageName = todayStageDay?.stageName.orEmpty()
        val stageWeek = getCurrentStageDay()?.stageName.orEmpty()
        // The slot is chosen by how many ads are already held, so each call takes the next slot
        // and a fourth call returns null. This only starts again from slot 0 after
        // clearContentFeed empties the map.
        val index = ads.size
        val ad: Pair<AdFragment, AdRequest>
        // With hasThreeHomeScreenNativeAds false the slots are native1, an MREC banner at position
        // "2", then native2. With it true they are native1, native2 and native3.
        // isBannerNativeDesignAdsEnabled swaps each native slot for a FLUID banner at the same
        // position, but never the MREC.
        when (index) {
            0 -> {
                ad = if (isBannerNativeDesignAdsEnabled) {
                    BannerAdFragment.instance() to buildBannerAdRequest(AdSize.FLUID, "native1")
                } else {
                    NativeAdFragment.homeScreenInstance(
                        "first_native_ad_cell_viewed",
                        stageName,
                        stageWeek
                    ) to buildNativeAdRequest("native1")
                }
            }

            1 -> {
                if (hasThreeHomeScreenNativeAds) {
                    ad = if (isBannerNativeDesignAdsEnabled) {
                        BannerAdFragment.instance() to buildBannerAdRequest(AdSize.FLUID, "native2")
                    } else {
                        NativeAdFragment.homeScreenInstance(
                            "second_native_ad_cell_viewed",
                            stageName,
                            stageWeek
                        ) to buildNativeAdRequest("native2")
                    }
                } else {
                    ad = BannerAdFragment.instance(
                        "mrec_ad_cell_viewed",
                        stageName,
                        stageWeek
                    ) to buildBannerAdRequest(AdSize.MEDIUM_RECTANGLE, "2")
                }
            }

            2 -> {
                ad = if (isBannerNativeDesignAdsEnabled) {
                    val adPosition = if (hasThreeHomeScreenNativeAds) "native3" else "native2"
                    BannerAdFragment.instance() to buildBannerAdRequest(AdSize.FLUID, adPosition)
                } else {
                    val adMetric = if (hasThreeHomeScreenNativeAds) {
                        "third_native_ad_cell_viewed"
                    } else "second_native_ad_cell_viewed"
                    val adPosition = if (hasThreeHomeScreenNativeAds) "native3" else "native2"
                    NativeAdFragment.homeScreenInstance(
                        adMetric,
                        stageName,
                        stageWeek
                    ) to buildNativeAdRequest(adPosition)
                }
            }

            else -> {
                return null
            }
        }

        val (fragment, request) = ad
        ads[fragment] = request
        return fragment as Fragment
    }

    @VisibleForTesting
    fun buildBannerAdRequest(
        adSize: AdSize,
        @AdConstants.BCAdPosition position: String,
    ): AdRequest.Banner {
        // ageWeek is null when there is no calendar model or no stage day. In that case the
        // artifact params are built without it.
        val ageWeek = calendarModel?.getStageDay(1)?.let { ChildViewModel.buildStageKey(it) }
        return AdRequest.Banner(
            adSize = adSize,
            contentUrl = getString(R.string.base_endpoint),
            spot = "calendar",
            position = position,
            container = bannerAdContainer(adSize, position),
            slot = bannerAdSlot(adSize, position),
            contentParams = AdHelper.getAdArtifactParams(null, ageWeek, null, null),
        )
    }

    @VisibleForTesting
    fun buildNativeAdRequest(@AdConstants.BCAdPosition position: String): AdRequest.Native {
        val ageWeek = calendarModel?.getStageDay(1)?.let { ChildViewModel.buildStageKey(it) }
        return AdRequest.Native(
            contentUrl = getString(R.string.base_endpoint),
            spot = "calendar",
            position = position,
            container = nativeAdContainer("calendar", position),
            slot = nativeAdSlot("calendar", position),
            contentParams = AdHelper.getAdArtifactParams(null, ageWeek, null, null),
            templates = listOf("12022452", "11980904")
        )
    }

    fun loadAdvertisements() {
        // Aged-out users get every held ad hidden and none loaded. Otherwise ads load only when a
        // datastore and an active child are present.
        if (calendarModel?.isUserAgedOut == true) {
            ads.keys.forEach {
                it.hide()
            }
        } else if (datastore != null && application.hasActiveChild()) {
            ads.forEach { (ad, request) ->
                ad.loadAd(request)
            }
        }

        // The carousel's native ad is rendered only when the carousel is visible.
        if (productCarouselFragment?.isFragmentVisible() == true) {
            productCarouselFragment?.renderNativeAd(getCurrentStageDay())
        }
    }

    /* Update functions */

    /**
     * Re-render the home modules for the selected stage day.
     * When [reload] is true the weekly calendar feed is loaded again as well.
     */
    private fun updateFragments(reload: Boolean = true) {
        calendarModel?.let {
            val childDetailsStageDay = it.getStageDay(1)
            val selectedStageDay = getCurrentStageDay()
            // Stage-specific modules render only when a stage day is available. The week selector,
            // promo, aged-out hiding and scroll still run on null.
            if (selectedStageDay != null) {
                measurementsFragment?.updateStageDay(selectedStageDay)
                dashboardFragment?.bindStageDay(selectedStageDay, it.currentHeroImageKey)
                salutationFragment?.updateStageDay(
                    selectedStageDay,
                    childDetailsStageDay,
                    it.getStageDay(7)
                )
                ttcFragment?.updateVisibility()
                agedOutFragment?.updateContent()
                bumpieFragment?.renderView(selectedStageDay)
                dailyReadsFragment?.setStageDay(selectedStageDay)
                marbleFragment?.showWeekNumber(selectedStageDay)
            }

            weekSelectionBottomFragment?.updateWeekSelection(selectedStageDay)
            updatePromoModule()
            hideAgedOutModules()
            marbleController?.invalidate()
            scrollToTop()
            // A re-render that triggers loading the weekly feed leads to the content feed being
            // rebuilt through contentLoaded.
            if (reload) {
                calendarViewModel.loadWeeklyCalendarFeed(it)
            }
        }
    }

    private fun updatePromoModule() {
        var promoModule: PromoModule? = null
        val todayStageName = todayStageDay?.stageName
        // The pattern expects a date, a literal 'T', hours and minutes, then a zone. Locale.US
        // keeps parsing the same whatever the device locale is.
        val dateFormat =
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mmz").withLocale(Locale.US)

        // Pick the first promo module that targets today's stage and whose date range includes now.
        var selectedStageName: String? = null
        // Promos are considered only while the calendar shows today's stage. Any other selected
        // week hides the promo.
        if (todayStageName != null && todayStageName == calendarModel?.currentStageName) {
            selectedStageName = todayStageName
        }
        if (selectedStageName != null && remoteConfig.hasPromoModule) {
            val promoModules = remoteConfig.promoModules
            for (module in promoModules) {
                if (module.stageNames.contains(selectedStageName)) {
                    // A missing or unparsable start date becomes -1, so the module counts as
                    // already started. A missing or unparsable end date also becomes -1, which is
                    // always before now, so that module never matches.
                    val startDateMillis = module.startDate?.let {
                        parsePromoDate(it, dateFormat)
                    } ?: -1
                    val endDateMillis = module.endDate?.let {
                        parsePromoDate(it, dateFormat)
                    } ?: -1
                    val now = System.currentTimeMillis()
                    if (startDateMillis <= now && now <= endDateMillis) {
                        promoModule = module
                        break
                    }
                }
            }
        }
        if (promoModule == null) {
            promoFragment?.hidePromoModule()
        } else {
            promoFragment?.bindPromoModule(promoModule)
        }
    }

    /**
     * Returns -1 instead of throwing, so one bad date only removes that module from selection.
     */
    private fun parsePromoDate(date: String, dateFormat: DateTimeFormatter): Long = try {
        dateFormat.parseDateTime(date)?.millis ?: -1
    } catch (e: Exception) {
        Log.e("PromoModule", "While parsing promo module date: $date", e)
        -1
    }

    private fun hideAgedOutModules() {
        calendarModel?.let { calendarModel ->
            if (calendarModel.isUserAgedOut) {
                videosFragment?.hideVideosFragment()
                promoFragment?.hidePromoModule()
                dailyReadsFragment?.hideDailyReads()
                toolsModuleFragment?.hideToolsModule()
                productCarouselFragment?.hideProductCarouselFragment()
                ads.keys.forEach {
                    it.hide()
                }
            }
        }
    }

    fun scrollBackToToday() {
        // The model is reset and re-rendered only when the selected week differs from today's. The
        // scroll to top happens in either case.
        if (todayStageDay?.phaseWeekIndex != calendarModel?.currentIndex) {
            calendarModel?.setCalendarModelToBase()
            updateFragments()
        }
        scrollToTop()
    }
    /* Update functions end */

    /* User event tracking functions */
    private fun trackHomeScreenViewed() {
        application?.member?.activeChild?.let { activeChild ->
            LocalyticsManager.trackHomeScreenViewedEvent(
                getTitle(getCurrentStageDay()),
                calendarModel?.currentStageName,
                todayStageDay?.stageName,
                activeChild.phaseName
            )
        }
    }

    fun sendHomeScreenTapEvent(
        moduleName: String,
        tapArea: String,
        title: String,
        cardId: String,
        artifactId: String,
        shareUrl: String
    ) {
        LocalyticsManager.trackHomeScreenTapEvent(
            moduleName,
            tapArea,
            calendarModel?.currentStageName,
            todayStageDay?.stageName,
            title,
            cardId,
            artifactId,
            shareUrl
        )
    }
    /* User event tracking functions end */

    /* Other functions */
    private fun scrollToTop() {
        Log.d("ContentFeed", "scrollToTop")
        marbleController?.scrollToTop()
    }

    fun getTitle(stageDay: StageDay?): String {
        var title = ""
        if (stageDay != null) {
            // For example, a pregnancy stage at week 12 gives "You're 12 weeks pregnant". A null
            // stage day, or one that is neither pregnancy nor baby, gives an empty string.
            title = if (stageDay.isPregnancy) {
                "You're " + stageDay.week + " weeks pregnant"
            } else if (stageDay.isBaby) {
                "You're " + stageDay.month + " months and " + stageDay.week + " weeks old"
            } else {
                ""
            }
        }

        return title
    }

    fun showTooltip() {
        tooltipController?.showTooltip()
    }

    fun hideTooltip() {
        tooltipController?.hideTooltip()
    }

    fun getCurrentStageDay(): StageDay? {
        // On today's stage this returns today's exact stage day. Any other stage falls back to
        // calendarModel.getStageDay(1).
        return if (todayStageDay?.stageName == calendarModel?.currentStageName) {
            todayStageDay
        } else {
            calendarModel?.getStageDay(1)
        }
    }

    /* Other functions end */

    /* Interface implementation functions */
    override val currentStageWeek: Int
        get() = getCurrentStageDay()?.takeIf { it.isPregnancy }?.week ?: -1

    override val userWeekOfPregnancy: Int
        get() = todayStageDay?.takeIf { it.isPregnancy }?.week ?: -1

    override val marbleDependency: View?
        get() = dashboardFragment?.view

    override val marbleView: View?
        get() = marbleFragment?.view

    override fun stageId(): Long? = getCurrentStageDay()?.stageId

    override val isMarbleEnabled: Boolean
        get() = currentStageWeek != -1 && remoteConfig.isMarbleExperienceEnabled

    override val datastore: Datastore
        get() = datastore

    override val remoteConfig: BcRemoteConfig
        get() = remoteConfig
    /* Interface implementation functions end */

    companion object {
        const val KEY_CURRENT_OFFSET = "key_current_offset"
        const val KEY_TOTAL_PREG_WEEKS = "key_total_preg_weeks"
    }
}

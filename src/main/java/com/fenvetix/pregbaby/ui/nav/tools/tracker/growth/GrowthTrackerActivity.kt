/*
 * Shows one baby's growth records in four chart tabs under a header with the baby's photo, name
 * and age. It also requests a footer banner ad and reports tab views to analytics. onCreate passes
 * any target-date extra to the view-model factory before the view model is created, then launches
 * and observes it. After that, state arrives through render and one-off events through
 * handleEvent, which can open the records dialog, start setup or close the screen. pageViewId is
 * read by the pager adapter, the ad targeting and the screen tracking, so all of them carry the
 * same id for this activity instance.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth

import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider

import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.info.GrowthTrackerInfoActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthTrackerSetupActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.microsoft.clarity.Clarity

import java.util.UUID
import javax.inject.Inject

import com.fenvetix.advertisement.AdConstants
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.bannerAdContainer
import com.fenvetix.advertisement.bannerAdSlot
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.fenvetix.pregbaby.util.AdHelper
import com.google.android.gms.ads.admanager.AdManagerAdView
import unnamed.AppUtils8
import unnamed.AddRecordEvent
import unnamed.AppInjector
import unnamed.AppUtils5
import unnamed.AppViewModelFactory2
import unnamed.BaseActivity
import unnamed.DateFormatter
import unnamed.EdgeToEdgeHelper
import unnamed.EditRecordEvent
import unnamed.Gender3
import unnamed.GrowthTrackerClickListener
import unnamed.GrowthTrackerClickListener2
import unnamed.GrowthTrackerEvent
import unnamed.GrowthTrackerState
import unnamed.HeightWeightPagerAdapter
import unnamed.LoadAdEvent
import unnamed.LocalyticsTracker
import unnamed.Logger
import unnamed.BottomBarBase
import unnamed.MaskViewMessage
import unnamed.MediaNavigationHelper
import unnamed.MiscHelpers
import unnamed.NoActiveBabyEvent
import unnamed.ParamFactory
import unnamed.PlatformContext
import unnamed.ResourceColors
import unnamed.ActivityInsetsListener
import unnamed.SetupRequiredEvent
import unnamed.ShowTooltipEvent
import unnamed.SnowplowManager
import unnamed.PagerCallback
import unnamed.ViewStateObserver
import unnamed.UserSession
import unnamed.defaultAvatarRes
import com.fenvetix.pregbaby.util.dp
import unnamed.loadImage
import unnamed.AppHelpers2
import com.google.android.material.tabs.TabLayoutMediator

class GrowthTrackerActivity : BaseActivity(), ViewStateObserver<GrowthTrackerState, GrowthTrackerEvent> {

    /**
     * Assigned in onCreate right after inflation. Every other method reads it, so none of them may
     * run before onCreate.
     */
    lateinit var binding: ActivityGrowthTrackerBinding
    /**
     * Created in onCreate from viewModelFactory. onResume, the menu handlers and loadChart all
     * read childId, childDob or launch() from it.
     */
    lateinit var viewModel: GrowthTrackerScreenViewModel

    /**
     * Filled by the appComponent.inject call in onCreate, which must run before targetDate is
     * written to it below.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory2

    /**
     * Generated once, on first read, and then kept for the life of this activity instance. A new
     * instance gets a new random id.
     */
    val pageViewId by lazy {
        UUID.randomUUID().toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        AppInjector.appComponent.inject(this)

        binding = ActivityGrowthTrackerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When is_light_mode is true, the status-bar icons are drawn dark to suit a light
        // background.
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars =
            resources.getBoolean(R.bool.is_light_mode)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ActivityInsetsListener(this, 21))

        setupToolbar()

        // The photo, name and age views are each masked in Clarity session recordings, with a log
        // entry before each mask call.
        val babyImage = binding.babyImage
        Logger.log("ClarityManager", null, MaskViewMessage(babyImage, 2))
        Clarity.maskView(babyImage)
        val babyName = binding.babyName
        Logger.log("ClarityManager", null, MaskViewMessage(babyName, 2))
        Clarity.maskView(babyName)
        val babyStage = binding.babyStage
        Logger.log("ClarityManager", null, MaskViewMessage(babyStage, 2))
        Clarity.maskView(babyStage)

        // The order of the tab titles must match the index mapping in trackTab (0 all, 1 weight, 2
        // height, 3 head). Reordering one without the other mislabels the analytics.
        val pages = listOf(
            getString(R.string.growth_tracker__tab__all),
            getString(R.string.growth_tracker__tab__weight),
            getString(R.string.growth_tracker__tab__height),
            getString(R.string.growth_tracker__tab__head)
        )

        // The adapter gets a lambda instead of the id itself, so pageViewId is read only when the
        // adapter invokes it.
        val adapter = HeightWeightPagerAdapter(
            context = this, pages = pages,
            snowplowProvider = { pageViewId }
        )
        binding.pages.adapter = adapter
        // With four pages, a limit of 3 on each side keeps every page alive while any one is
        // shown.
        binding.pages.offscreenPageLimit = 3

        // The tabs take their labels from the adapter, so they show the same strings as the pages
        // list.
        TabLayoutMediator(binding.tabs, binding.pages) { tab, position -> tab.text = adapter.getTitle(position) }.attach()

        binding.tabs.addOnTabSelectedListener(PagerCallback(this, 2))

        binding.pullToRefresh.setColorSchemeColors(ResourceColors.getColor(this, R.color.colorPrimary))
        binding.editBaby.setOnClickListener(GrowthTrackerClickListener(this, 0))
        binding.fab.setOnClickListener(GrowthTrackerClickListener(this, 1))

        // Long.MIN_VALUE marks a missing extra. Example: with no extra, getLongExtra returns
        // MIN_VALUE and null is chosen; any other value is kept and passed on.
        val targetDate = intent?.getLongExtra("EXTRA.targetDate", Long.MIN_VALUE)
        if (targetDate != null && targetDate != Long.MIN_VALUE) {
            // The target date is taken only once; the extra is dropped after reading it.
            intent?.removeExtra("EXTRA.targetDate")
            targetDate
        } else {
            // This must happen before ViewModelProvider runs. The factory is only used when no
            // view model exists yet for this owner, so a retained view model does not see a new
            // targetDate.
            null
        }.also { viewModelFactory.targetDate = it }

        viewModel = ViewModelProvider(this, viewModelFactory)[GrowthTrackerScreenViewModel::class.java]

        with(viewModel) {
            // launch() starts loading before the observer is attached, with this activity as both
            // lifecycle owner and observer.
            launch()
            observe(this@GrowthTrackerActivity, this@GrowthTrackerActivity, "GrowthTracker")
        }
    }

    /**
     * The toolbar shows no title, only the up arrow. Tapping it reaches android.R.id.home in
     * onOptionsItemSelected, which forwards to the back dispatcher.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.growth_tracker, menu)
        return true
    }

    /**
     * Refresh just re-runs launch(). The info item returns true even when the feature flag is off
     * and nothing opens. Unknown items fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.menu_item_refresh -> {
                viewModel.launch()
            }

            R.id.menu_item_info -> {
                if (resources.getBoolean(R.bool.feature_flag__tools__growth_tracker)) {
                    startActivity(Intent(this, GrowthTrackerInfoActivity::class.java))
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // An ad is requested only once both childId and childDob are known. If either is null,
        // this resume requests no ad.
        if (viewModel.childId != null && viewModel.childDob != null) {
            viewModel.emitEvent(LoadAdEvent)
        }
        viewModel.onResume()
    }

    /**
     * Every branch yields a Boolean. The add and edit branches return whatever loadChart returns.
     */
    override fun handleEvent(event: GrowthTrackerEvent): Boolean {
        return when (event) {
            is NoActiveBabyEvent -> {
                // Without an active baby, the content and the button are hidden. The snackbar is
                // indefinite and cannot be swiped away, so it stays up until it is dismissed some
                // other way, for example by tapping its action.
                setContentVisible(false)

                val root = binding.root
                AppHelpers2.makeErrorSnackbar(
                    root,
                    root.resources.getString(R.string.growth_tracker__error__tool_not_available),
                    Snackbar.LENGTH_INDEFINITE
                ).apply {
                    setAction(
                        R.string.update_family_info,
                        GrowthTrackerClickListener(this@GrowthTrackerActivity, 2)
                    )
                    behavior = object : BaseTransientBottomBar.Behavior() {
                        override fun canSwipeDismissView(child: View): Boolean {
                            return false
                        }
                    }
                    addCallback(object : BaseTransientBottomBar.BaseCallback<BottomBarBase>() {})
                    show()
                }
                true
            }

            is SetupRequiredEvent -> {
                val baby = event.baby
                // Setup opens only when the flag is on, but finish() runs either way. With the
                // flag off, the screen simply closes.
                if (resources.getBoolean(R.bool.feature_flag__tools__growth_tracker)) {
                    startActivity(
                        Intent(this, GrowthTrackerSetupActivity::class.java)
                            .apply {
                                putExtra("STATE.baby", baby)
                            }
                    )
                }

                finish()
                true
            }

            is AddRecordEvent -> {
                // Adding opens the dialog in first-time mode with no date. Editing opens it for
                // the event's date.
                loadChart(true, null)
            }

            is EditRecordEvent -> {
                loadChart(false, event.date)
            }

            is ShowTooltipEvent -> {
                val date = event.date
                // Showing the tooltip also makes the content and button visible again, which
                // undoes a hide from NoActiveBabyEvent.
                setContentVisible(true)
                binding.tooltip.visibility = View.VISIBLE
                binding.fab.tag = date
                binding.tooltip.setOnClickListener(GrowthTrackerClickListener2(this, date))
                true
            }

            is LoadAdEvent -> {
                // A standard banner at position "1". The request, its container and its slot all
                // use the same size and position. The pageviewid targeting ties the ad to this
                // screen view.
                val size = AdSize.BANNER
                val endpoint = getString(R.string.endpoint__fenvetix__prod)
                val targeting = mapOf("pageviewid" to listOf(pageViewId))
                val request = AdRequest.Banner(
                    size,
                    contentUrl = endpoint,
                    spot = AdConstants.BCAdSpot.CHILD_GROWTH,
                    position = "1",
                    container = bannerAdContainer(size, "1"),
                    slot = bannerAdSlot(size, "1"),
                    contentParams = targeting,
                )
                // This activity is passed as the context and as the second bannerAd argument.
                Advertisement.bannerAd(request, this).loadAd(this, object : AdRendererListener {
                    override fun onBannerAd(ad: AdManagerAdView?, request: AdRequest.Banner) {
                        // The footer banner; without an ad the footer is hidden.
                        val footer = binding.adFooterBinding
                        AdHelper.loadViewWithBannerAd(
                            this@GrowthTrackerActivity,
                            ad,
                            footer.adView,
                            footer.tvCommunityTitle,
                            footer.root,
                            request,
                            debugPrefs.d.currentValue()
                        )
                    }
                })
                true
            }
        }
    }

    fun trackTab(index: Int) {
        // An index outside 0 to 3, such as -1 from a tab row with no selection, gives an empty
        // name: "Growth tracker  tab", with two spaces.
        val pageName = when (index) {
            0 -> "all"
            1 -> "weight"
            2 -> "height"
            3 -> "head"
            else -> ""
        }
        val name = "Growth tracker $pageName tab"

        LocalyticsTracker.tagScreenViewed(
            name,
            "Growth tracker",
            "Tools"
        )

        // The same tab view is sent to Snowplow under pageViewId, the same id used by the pager
        // and the ad request.
        SnowplowManager.trackScreenView(
            context = this,
            screenName = "growth_tracker_chart",
            screenType = "tools",
            screenId = pageViewId,
            customEvaluators = listOf(
                ParamFactory.buildUserContext(
                    AppUtils5.getAppState()
                ),
                PlatformContext(
                    this,
                    "tools",
                    pageName,
                    ParamFactory.currentUserType(),
                    "growth_tracker_chart",
                    "",
                    "",
                    "",
                    "",
                    resources.getBoolean(R.bool.is_light_mode)
                )
            )
        )
    }

    fun setContentVisible(visible: Boolean) {
        // Content and button always change together. GONE also removes them from the layout.
        binding.content.visibility = if (visible) View.VISIBLE else View.GONE
        binding.fab.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun render(state: GrowthTrackerState, isLoading: Boolean) {
        val baby = state.baby
        // Without a baby, all three header views are hidden and only the refresh indicator is
        // updated.
        binding.babyImage.visibility =
            if (baby == null) View.GONE else View.VISIBLE
        binding.babyName.visibility =
            if (baby == null) View.GONE else View.VISIBLE
        binding.babyStage.visibility =
            if (baby == null) View.GONE else View.VISIBLE

        if (baby != null) {
            // The photo is loaded at 65dp square, with the baby's default avatar as the image
            // fallback.
            binding.babyImage.loadImage(
                imageUrl = baby.imageUrl,
                defaultImageRes = baby.defaultAvatarRes(),
                size = 65.dp(this).let { Size(it, it) },
            )
            binding.babyName.apply {
                text = baby.name
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    /* start = */ 0, /* top = */ 0,
                    /* end = */if (baby.gender == Gender3.Male) R.drawable.ic_growth_tracker_gender_male
                    else R.drawable.ic_growth_tracker_gender_female,
                    /* bottom = */ 0
                )
            }
            // The age is measured from the birth timestamp to today, so it changes as days pass
            // even when the data does not.
            binding.babyStage.text = DateFormatter.formatAge(
                resources, baby.birthdateTimestamp, MiscHelpers.todayMillis()
            )
        }
        binding.pullToRefresh.isRefreshing = isLoading
    }

    /**
     * Re-sends the screen-view tracking for whichever tab is currently selected.
     */
    override fun resetTheme() = trackTab(binding.tabs.selectedTabPosition)

    /**
     * Returns false without opening anything when the birth date, the signed-in user, that user's
     * globalId or the child id is missing. Each `?: return false` leaves before the helper is
     * called. Otherwise it returns the helper's result.
     */
    fun loadChart(isLast: Boolean, ghDate: Long?): Boolean {
        if (viewModel.childDob == null) return false
        // The records dialog is the signed-in user's: adding (isLast) or editing the record of ghDate.
        return MediaNavigationHelper.showGrowthTrackerRecordsDialog(
            supportFragmentManager,
            userId = UserSession.currentUser()?.globalId ?: return false,
            childId = viewModel.childId ?: return false,
            isFirstTimeAddingRecord = isLast,
            targetDate = ghDate
        )
    }

    companion object {
        const val INITIAL_TAB = 0

        /**
         * The growth tracker screen, or null when the growth tracker flag is off (callers must
         * handle a null intent); callers add EXTRA.targetDate for the day to open.
         */
        @JvmStatic
        fun growthTrackerIntent(context: android.content.Context): Intent? =
            if (context.resources.getBoolean(R.bool.feature_flag__tools__growth_tracker)) {
                Intent(context, GrowthTrackerActivity::class.java)
            } else {
                null
            }
    }
}

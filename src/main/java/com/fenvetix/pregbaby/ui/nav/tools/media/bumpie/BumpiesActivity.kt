/*
 * Hosts the bumpie gallery and the timelapse as two pages of a tabbed pager, with a banner ad
 * footer and a photo picker feeding an image editor. The view model is given the activity in setup
 * and reports back through the override callbacks. onEmptyFeatureResult, onEmptyState and onError
 * switch the pager, progress bar and sync bar between loading and content, and onFeatureResult
 * shows the content and consumes one-shot intent extras. Picking a photo for a week goes through
 * selectWeekAndPick, which records selectedWeek (kept across recreation) and prepares the
 * launcher's pending file. onResume refreshes the page view id that both the ad request and the
 * resetTheme analytics read.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.ActivityBumpiesBinding
import com.fenvetix.advertisement.AdConstants
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.bannerAdContainer
import com.fenvetix.advertisement.bannerAdSlot
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.fenvetix.pregbaby.util.AdHelper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.enableEdgeToEdge
import unnamed.LocalyticsTracker
import unnamed.AnalyticsTracker3
import unnamed.AppComponentHolder
import unnamed.AppUtils5
import unnamed.BaseActivity
import unnamed.BumpiesData
import unnamed.Bumpie2
import unnamed.BumpiesFilter
import unnamed.LoyaltyNavigator
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity
import unnamed.BumpiesActivityListener
import unnamed.BumpiesHostCallbacks
import unnamed.BumpiesLayoutListener
import unnamed.CaseRunnable
import unnamed.CelebrateDialogFragment
import unnamed.BumpieAction
import unnamed.ConfiguredWidget
import unnamed.DeepLinkListener2
import unnamed.DispatchFunction
import unnamed.ImageSource
import com.fenvetix.analytics.TrackPageView
import unnamed.Logger2
import unnamed.BumpiesFragment
import unnamed.MediaSource2
import unnamed.ContextObservableValue
import unnamed.ObserverFunctionAdapter
import unnamed.PageChangeDispatcher
import unnamed.PagerCallback
import unnamed.ParamFactory
import unnamed.RequestInput
import com.fenvetix.pregbaby.ui.nav.tools.media.PhotoEditorLauncher
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.AppCalendarTabCallbacks
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter
import unnamed.TimelapseFragment
import unnamed.User2
import unnamed.createWeeklyBumpie
import unnamed.setMargins

/**
 * Screen states arrive untyped through AppCalendarTabCallbacks<Any> and are cast to BumpiesData in
 * onFeatureResult, so a state of any other type throws ClassCastException there.
 */
@TrackPageView("Bumpie | Gallery")
class BumpiesActivity : BaseActivity(),
    AppCalendarTabCallbacks<Any>,
    DeepLinkListener2 {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created lazily through BumpiesViewModelFactory and kept in the activity's ViewModelStore, so
     * it and its actions value outlive configuration changes.
     */
    val viewModel: BumpiesHostCallbacks by viewModels(factoryProducer = { BumpiesViewModelFactory() })
    lateinit var binding: ActivityBumpiesBinding
    /**
     * Null until the first onResume; while null, the ad gets no custom targeting and
     * trackScreenView receives null.
     */
    private var pageViewId: String? = null
    private lateinit var bumpieImageEditorLauncher: PhotoEditorLauncher
    /**
     * Week that the last photo pick targeted; 2 is used whenever no positive value was saved.
     */
    private var selectedWeek = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        AppComponentHolder.appComponent.injectActivityFields(this)
        // getInt returns 0 for a missing key, which takeIf rejects; a fresh start gives 0, then
        // null, then 2, and a saved 14 restores 14.
        selectedWeek = savedInstanceState?.getInt("KEY.selected_week")?.takeIf { it > 0 } ?: 2

        binding = ActivityBumpiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // registerForActivityResult must run before the activity reaches STARTED, otherwise
        // AndroidX throws IllegalStateException, so the launcher is built here in onCreate.
        bumpieImageEditorLauncher = PhotoEditorLauncher(
            this,
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BumpiesActivityListener(this))
        )

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(getString(R.string.bumpies__title))
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // With is_light_mode true the status bar icons are drawn dark, so they stay readable on a
        // light background.
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars =
            resources.getBoolean(R.bool.is_light_mode)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, BumpiesActivityListener(this))

        // Initialize data
        val fragments = arrayListOf<Fragment>(
            BumpiesFragment(),
            TimelapseFragment(),
        )
        val labels = arrayListOf(
            getString(R.string.bumpies__label__bumpies),
            getString(R.string.timelapse__label__my_timelapse),
        )
        // Pages are served by index from the list built above, so position 0 is the gallery and 1
        // the timelapse, and labels must keep the same order because tab titles come from
        // adapter.getTitle(position).
        val adapter = FragmentFactoryStateAdapter(this, labels) { position -> fragments[position] }
        binding.viewPager.adapter = adapter
        // attach() binds each tab to the pager page of the same position.
        TabLayoutMediator(binding.bumpieTabs, binding.viewPager) { tab, position -> tab.text = adapter.getTitle(position) }.attach()
        binding.bumpieTabs.post(CaseRunnable(this, 7))
        binding.bumpieTabs.addOnTabSelectedListener(PagerCallback(this, 1))
        binding.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 4))

        viewModel.setup(this, this, "Bumpies")
        // The view model's screen events: the first bumpie of an empty gallery is celebrated once.
        viewModel.actions.observe(this) { action ->
            if (action != null) {
                // LiveData hands its latest value to every new observer, so after a rotation the
                // same action would show the sheet again; clearing it first makes the redelivered
                // value null, which the check skips.
                viewModel.actions.value = null
                showCelebrateSheet(action)
            }
        }
        // distinctUntilChanged forwards a value only when it differs from the previous one, so
        // repeated equal values do not reach the dispatcher.
        ContextObservableValue(this).distinctUntilChanged()
            .observe(this, ObserverFunctionAdapter(2, DispatchFunction(this, 15)))
    }

    override fun onResume() {
        val pageViewIdStore = viewModel.homeFeedStore
        pageViewIdStore.refreshSessionId()
        // The cast throws if sessionId holds something other than a String or null.
        pageViewId = pageViewIdStore.sessionId as String?

        super.onResume()

        binding.adLayout.root.setBackgroundColor(getColor(R.color.backgroundBannerAd))

        val adSize = AdSize.BANNER
        val endpoint = getString(R.string.endpoint__fenvetix__prod)
        // An id of "p1" gives mapOf("pageviewid" to listOf("p1")); a null id gives an empty map.
        val customTargeting = pageViewId?.let { mapOf("pageviewid" to listOf(it)) } ?: emptyMap()
        // A new banner request is built on every resume; container and slot are both derived from
        // the same size and position "1" as the request itself.
        val adRequest = AdRequest.Banner(
            adSize,
            contentUrl = endpoint,
            spot = AdConstants.BCAdSpot.BUMPIE,
            position = "1",
            container = bannerAdContainer(adSize, "1"),
            slot = bannerAdSlot(adSize, "1"),
            contentParams = customTargeting,
        )
        Advertisement.bannerAd(adRequest, this).loadAd(this, object : AdRendererListener {
            override fun onBannerAd(ad: AdManagerAdView?, request: AdRequest.Banner) {
                // The footer banner; without an ad the whole footer is hidden.
                val footer = binding.adLayout
                AdHelper.loadViewWithBannerAd(
                    this@BumpiesActivity,
                    ad,
                    footer.adView,
                    footer.tvCommunityTitle,
                    footer.root,
                    request,
                    debugPrefs.d.currentValue()
                )
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate, where a non-positive value falls back to 2.
        outState.putInt("KEY.selected_week", selectedWeek)
    }

    override fun handleUri(uri: Uri, source: ImageSource, extra: Bundle?) {
        // The extra bundle is ignored; only the uri and its source reach the editor.
        bumpieImageEditorLauncher.launchIntent(uri, source)
    }

    override fun onError(message: String, error: Throwable?) {
        // Only the sync bar is hidden; the pager and progress bar keep their current visibility.
        binding.syncProgress.visibility = View.GONE
    }

    override fun onEmptyFeatureResult() {
        // The pager stays hidden until onFeatureResult receives a week other than -1.
        binding.viewPager.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.syncProgress.apply {
            visibility = View.VISIBLE
            isIndeterminate = true
        }
    }

    /**
     * Same as onEmptyFeatureResult except that the sync bar is hidden rather than shown.
     */
    override fun onEmptyState() {
        binding.viewPager.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.syncProgress.visibility = View.GONE
    }

    override fun onFeatureResult(state: Any, animate: Boolean) {
        state as BumpiesData
        val week = state.week
        val currentPage = state.currentPage

        // Leaves the loading views unchanged and both intent extras unconsumed, so they are
        // handled on a later result that has a real week.
        if (week == -1) return

        // Page and tab selection both follow state.currentPage, keeping the tabs in step with the
        // pager.
        binding.viewPager.setCurrentItem(currentPage)
        binding.viewPager.visibility = View.VISIBLE
        binding.bumpieTabs.getTabAt(currentPage)?.select()

        binding.progressBar.visibility = View.GONE
        binding.syncProgress.apply {
            when (val syncProgressState = state.syncProgressState) {
                null -> visibility = View.GONE
                else -> {
                    visibility = View.VISIBLE
                    val progress = syncProgressState.progress
                    val max = syncProgressState.max
                    // Indeterminate if either value is missing; in that case the previous max and
                    // progress stay set but are not drawn.
                    isIndeterminate = progress == null || max == null
                    if (progress != null && max != null) {
                        // ProgressBar clamps progress to the current max, so max is set first;
                        // with an old max of 5, progress 8 of 10 would otherwise be clamped to 5.
                        setMax(max)
                        setProgress(progress)
                    }
                }
            }
        }

        // The launching intent may ask to open the image picker once; the extra is consumed when handled
        intent?.getStringExtra("EXTRA.imagePickerSource")?.let {
            // An unknown name makes valueOf throw, which gives null; the extra is then kept and
            // tried again on every later result.
            val source = runCatching { MediaSource2.valueOf(it) }.getOrNull()
            // selectWeekAndPick returns Unit, so the extra is removed whenever the source parsed,
            // even if no user was available and the picker never started.
            source?.let { selectWeekAndPick(week, it) }?.let {
                intent.removeExtra("EXTRA.imagePickerSource")
            }
        }

        // getIntExtra returns the default -1 when the extra is absent; removing the extra
        // afterwards means the listener is added only once per intent.
        intent?.getIntExtra("EXTRA.bumpieContentType", -1)?.takeIf { it != -1 }?.let {
            binding.viewPager.addOnLayoutChangeListener(BumpiesLayoutListener(this, it))

            intent.removeExtra("EXTRA.bumpieContentType")
        }
    }

    fun showCelebrateSheet(event: Any): Boolean {
        // Throws ClassCastException if the event is not a BumpieAction; the sheet receives the
        // bumpie's user, child and bumpie ids as arguments.
        event as BumpieAction
        val bumpie = event.bumpie
        val userId = bumpie.userId
        val childId = bumpie.childId
        val bumpieId = bumpie.id
        val fragment = CelebrateDialogFragment()
        fragment.arguments = Bundle().apply {
            putString("ARGS.userId", userId)
            putLong("ARGS.childId", childId)
            putLong("ARGS.bumpieId", bumpieId)
        }
        fragment.show(supportFragmentManager, "BumpieCelebrateBottomSheetFragment")
        // The result is always true.
        return true
    }

    fun selectWeekAndPick(week: Int, source: MediaSource2) {
        Logger2.logLazy("Bumpies", null) { "selectWeekAndPick($week, $source)" }
        // selectedWeek is updated before the user check, so it changes even when no picker opens.
        selectedWeek = week
        val user: User2?
        user = viewModel.user
        if (user == null) return
        // The pending file is set before the picker starts.
        bumpieImageEditorLauncher.pendingMediaFile = createWeeklyBumpie(user, week)
        bumpieImageEditorLauncher.imagePicker.start(source)
    }

    /** The bumpies tab's snap button and empty week cells: pick a photo (camera or gallery) for [week]. */
    fun widgetSnapBumpierAction(week: Int) {
        selectWeekAndPick(week, MediaSource2.All)
    }

    /** The bumpies tab's filter chips: the checked chip's trimester filters the gallery. */
    fun filterSelectedAction(checkedId: Int) {
        // Any id other than the three trimester chips, such as View.NO_ID when no chip is checked,
        // selects All.
        val filter = when (checkedId) {
            R.id.chip_tri_1 -> BumpiesFilter.TrimesterOne
            R.id.chip_tri_2 -> BumpiesFilter.TrimesterTwo
            R.id.chip_tri_3 -> BumpiesFilter.TrimesterThree
            else -> BumpiesFilter.All
        }
        viewModel.selectFilter(filter)
    }

    /** A bumpie of the gallery opens in the bumpie details screen. */
    fun viewBumpieAction(bumpie: Bumpie2) {
        startActivity(BumpieDetailsActivity.createIntent(this, bumpie.userId, bumpie.childId, bumpie.id))
    }

    /** The loyalty charm opens the loyalty program, as on the other content screens. */
    fun onLoyaltyCharmClicked(loyaltyCharmType: LoyaltyCharmType, isOptedIn: Boolean) {
        LoyaltyNavigator.open(this, loyaltyCharmType, isOptedIn)
    }

    override fun resetTheme() {
        // Sends one screen view to AnalyticsTracker3 with the user context and a widget for
        // tools/bumpie, then tags the same screen in Localytics; pageViewId comes from the latest
        // onResume.
        val userContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        val userType = ParamFactory.currentUserType()
        val sectionName = "tools"
        val subsectionName = "bumpie"
        val isLightMode = resources.getBoolean(R.bool.is_light_mode)
        AnalyticsTracker3.trackScreenView(
            this,
            "bumpie_gallery",
            sectionName,
            pageViewId,
            listOf(
                userContext, ConfiguredWidget(
                    this,
                    sectionName,
                    subsectionName,
                    userType,
                    "bumpie_gallery",
                    "", "", "", "", isLightMode
                )
            )
        )

        LocalyticsTracker.tagScreenViewed(
            "Bumpie gallery",
            "Bumpie",
            "Tools"
        )
    }

    fun highlightTab(selected: Int) {
        // A missing tab or tab view stops the loop, leaving later tabs unchanged; each visited tab
        // gets an end margin of 10, and with 2 tabs and selected 1, tab 1 gets the indicator
        // drawable while tab 0 has its background cleared; a selected index out of range clears
        // every tab.
        for (i in 0..<binding.bumpieTabs.tabCount) {
            val tab = binding.bumpieTabs.getTabAt(i) ?: break
            val tabView = tab.view ?: break
            tabView.setMargins(end = 10)
            if (i == selected) tabView.setBackgroundResource(R.drawable.selected_tab_indicator) else tabView.background =
                null
        }
    }

}

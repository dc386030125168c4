/*
 * Runs the growth tracker screen: it injects a view-model factory, hands it an optional target
 * date read once from the launch intent, then creates the view model, loads data and observes it.
 * Delivered states fill in the child header and stop the pull-to-refresh indicator. Delivered
 * events open the setup screen, show the no-child snackbar, load a banner, show a tooltip or open
 * the measurement dialog. Tab selection and page-view tracking both go through showChartForTab,
 * which turns a tab index into a page type for analytics and ad parameters. The companion builds
 * launch intents only when a feature-flag resource is true.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.tracker

import adextras.AdRequestExtras
import adrender.AdLoadListener
import adrender.AdRenderer
import ads.AdSlot
import ads.BannerAdLoader
import ads.buildAlias
import ads.buildConfig
import adview.BannerRenderer
import analytics.AnalyticsEvents
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import unnamed.BaseActivity
import com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.info.GrowthTrackerInfoActivity
import com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.setup.GrowthTrackerSetupActivity
import com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.vm.GrowthTrackerEvent
import com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.vm.GrowthTrackerState
import com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.vm.GrowthTrackerViewModel
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import databinding.ActivityGrowthTrackerBinding
import di.AppComponentHolder
import display.ImageLoader
import display.TimeFormatter
import images.ImageSource
import javax.inject.Inject
import model.ActiveChild
import model.Gender
import pagetracking.PageTracker
import pager.GrowthTrackerPagerAdapter
import com.fenvetix.pregbaby.R
import snackbar.Snackbars
import state.StateObserver
import tabs.bindTabs
import time.CalendarUtils
import tracking.AdConfig
import tracking.AdRequestBuilder
import util.applyInsetSpacing
import util.dpToPx

class GrowthTrackerActivity : BaseActivity(), StateObserver.Listener<GrowthTrackerState, GrowthTrackerEvent> {

    /**
     * Assigned in onCreate before setupViews runs, so any view access before that point throws.
     */
    private lateinit var binding: ActivityGrowthTrackerBinding

    @Inject
    lateinit var vmFactory: GrowthTrackerViewModel.Factory
    private lateinit var vm: GrowthTrackerViewModel
    /**
     * Holds the current no-active-child snackbar so a later one can replace it, and so it can be
     * dismissed once a state with a child arrives.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the factory is used to create the view model a few lines
        // below.
        AppComponentHolder.component.inject(this)

        // The window draws behind the system bars, so the insets listener in setupViews supplies
        // the toolbar and root padding instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).d(false)

        binding = ActivityGrowthTrackerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()

        // The factory gets the date before ViewModelProvider asks it for an instance. After
        // recreation the extra has already been removed, so null is passed.
        vmFactory.setTargetDate(getTargetDate())
        vm = ViewModelProvider(this, vmFactory).get(GrowthTrackerViewModel::class.java)
        vm.loadData()
        vm.observe(this, this, "GrowthTracker")
    }

    private fun setupViews() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val topInsets = windowInsets.getInsets(WindowInsetsCompat.Type.e())
            binding.toolbar.applyInsetSpacing(top = topInsets.top)
            val bottomInsets = windowInsets.getInsets(WindowInsetsCompat.Type.d())
            binding.root.applyInsetSpacing(bottom = bottomInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            w(true)
            s(true)
        }

        val adapter = GrowthTrackerPagerAdapter(this@GrowthTrackerActivity)
        binding.pages.apply {
            this.adapter = adapter
            // If the adapter has the four pages that showChartForTab names (indices 0 to 3), a
            // limit of 3 keeps every page built whichever one is shown.
            offscreenPageLimit = 3
        }
        bindTabs(binding.pages, binding.tabs, adapter::getTitle)
        // Only the first of the three callbacks acts. It passes the tab's g() value to
        // showChartForTab as the tab index; the other two are empty.
        binding.tabs.h(
            object : TabLayout.d_2 {
                override fun a(tab: TabLayout.g_2?) {
                    tab?.g()?.let { showChartForTab(it) }
                }

                override fun b(tab: TabLayout.g_2?) {}
                override fun c(tab: TabLayout.g_2?) {}
            },
        )

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.refreshIndicator))

        binding.profileButton.setOnClickListener {
            startActivity(Intent(this@GrowthTrackerActivity, ProfileActivity::class.java))
        }

        binding.fab.setOnClickListener {
            // Clicking a visible tooltip runs its own listener first, which clears the fab tag and
            // records the tooltip as shown, before the create dialog opens.
            if (binding.tooltip.isVisible) binding.tooltip.performClick()
            showMeasurementDialog(isCreate = true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.growth_tracker, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home button is routed through onBackPressedDispatcher rather than finishing
                // directly.
                onBackPressedDispatcher.k()
                true
            }

            R.id.actionRefresh -> {
                // The refresh indicator is not stopped here; onStateReceived clears it when the
                // next state arrives.
                vm.loadData()
                true
            }

            R.id.actionInfo -> {
                GrowthTrackerInfoActivity.start(this)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        vm.onResumed()
    }

    override fun trackPageView() {
        // Page views reuse the tab analytics, so the currently selected tab is reported again each
        // time tracking fires.
        showChartForTab(binding.tabs.selectedTabPosition)
    }

    /**
     * Builds a standard banner slot whose alias and config both derive from the same size and
     * group "1", with no targeting entries.
     */
    fun createAdRequest(): AdSlot.Config {
        val adSize = AdSize.BANNER
        return AdSlot.Config(
            adUnit = adSize,
            path = getString(R.string.adUnitPath),
            tag = "child-growth",
            group = "1",
            alias = buildAlias(adSize, "1"),
            config = buildConfig(adSize, "1"),
            targeting = emptyMap(),
            extras = AdRequestExtras(null),
        )
    }

    private fun showChartForTab(index: Int) {
        // For example, index 2 gives "height" and the label "Growth tracker height tab". An index
        // outside 0 to 3 gives an empty type and the label "Growth tracker  tab" with a double
        // space.
        val pageType = when (index) {
            0 -> "all"
            1 -> "weight"
            2 -> "height"
            3 -> "head"
            else -> ""
        }
        AnalyticsEvents.logEvent(
            label = "Growth tracker $pageType tab",
            section = "Growth tracker",
            subsection = "Tools",
        )

        // The page type becomes the fourth argument to AdRequestBuilder, so ad requests vary with
        // the selected chart.
        PageTracker.trackPage(
            this,
            pageName = "growth_tracker_chart",
            section = "tools",
            adParams = listOf(
                AdConfig.create(),
                AdRequestBuilder.build(
                    this,
                    "tools",
                    pageType,
                    AdConfig.placement(),
                    "growth_tracker_chart",
                    "",
                    "",
                    "",
                    "",
                ),
            ),
        )
    }

    private fun getTargetDate(): Long? {
        // Long.MIN_VALUE marks a missing extra and is mapped to null, so a real date equal to it
        // is also treated as missing. When a date is found, the extra is removed so the same
        // intent cannot apply it twice.
        return intent?.getLongExtra(EXTRA_TARGET_DATE, Long.MIN_VALUE)
            ?.takeIf { it != Long.MIN_VALUE }
            ?.also { intent?.removeExtra(EXTRA_TARGET_DATE) }
    }

    override fun onStateReceived(data: GrowthTrackerState, isNoData: Boolean) {
        bindBaby(data.child)
        // The snackbar is dismissed only when a child exists; a null child keeps it on screen
        // while the header views are hidden.
        if (data.child != null) snackbar?.dismiss()
        // The refresh indicator is hidden once a state has been delivered.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Each branch returns the Boolean produced by its handler. The measurement branches can return
     * false when the child's id or birth date is unavailable.
     */
    override fun onEvent(event: GrowthTrackerEvent): Boolean = when (event) {
        is GrowthTrackerEvent.NoActiveBaby -> onNoActiveBaby()
        is GrowthTrackerEvent.SetupRequired -> navigateToSetup(event.child)
        is GrowthTrackerEvent.LoadAd -> loadAd()
        is GrowthTrackerEvent.ShowTooltip -> showTooltip(event.pageNumber)
        is GrowthTrackerEvent.AddMeasurement -> showMeasurementDialog(isCreate = true)
        is GrowthTrackerEvent.EditMeasurement -> showMeasurementDialog(isCreate = false, date = event.date)
    }

    /**
     * Both the child id and the birth date must be non-null; if either is missing no dialog opens
     * and the result is false. Edit passes the measurement date, while create leaves it null.
     */
    private fun showMeasurementDialog(isCreate: Boolean, date: Long? = null) = vm.getChildId()?.let { childId ->
        vm.getChildBirthDate()?.let { birthDate ->
            MeasurementDialog.show(
                supportFragmentManager,
                childId,
                birthDate,
                isCreate,
                date,
            )
        }
    } ?: false

    private fun onNoActiveBaby() = true.also {
        // Content and fab are hidden, and an indefinite snackbar with a profile action stands in
        // for the screen.
        setContentVisible(false)
        Snackbars.make(binding.root, R.string.noActiveBabyMessage, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.profileAction) { startActivity(Intent(this, ProfileActivity::class.java)) }
            .apply {
                // Swipe-to-dismiss is disabled, so the snackbar leaves only through code such as
                // the dismiss in onStateReceived.
                behavior = object : BaseTransientBottomBar.Behavior() {
                    override fun canSwipeDismissView(child: View): Boolean = false
                }
            }
            .s(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // The old snackbar is dismissed just before the field is set to the new one.
                    // If the old one's callback runs after that, the identity check keeps the
                    // newer reference.
                    if (snackbar === transientBottomBar) {
                        snackbar = null
                    }
                }
            })
            .also { snackbar?.dismiss(); snackbar = it }
            .Z()
    }

    private fun navigateToSetup(activeChild: ActiveChild) = GrowthTrackerSetupActivity.newIntent(
        this,
        activeChild,
    ).let {
        startActivity(it)
        // Finishing here means going back from setup does not return to this screen.
        finish()
        true
    }

    private fun loadAd() = true.also {
        BannerAdLoader.create(createAdRequest(), this).load(
            this,
            object : AdLoadListener {
                override fun onAdLoaded(
                    ad: AdManagerAdView?,
                    request: AdSlot,
                    renderer: AdRenderer,
                ) {
                    // Rendering is passed the app setting for interstitials along with the slot
                    // that was loaded.
                    BannerRenderer.render(
                        this@GrowthTrackerActivity,
                        ad,
                        binding.ad.adContainer,
                        binding.ad.adIcon,
                        binding.ad.adLabel,
                        request,
                        getAppSettings().canLoadInterstitial(),
                    )
                }
            },
        )
    }

    private fun showTooltip(pageNumber: Long) = true.also {
        // The content is made visible first, because the no-child path may have hidden it.
        setContentVisible(true)
        binding.tooltip.visibility = View.VISIBLE
        // The fab's tag holds the tooltip's page number until the tooltip is clicked, and is then
        // reset to null.
        binding.fab.tag = pageNumber
        binding.tooltip.setOnClickListener {
            binding.fab.tag = null
            // Persisting the page number records that this page's tooltip has been shown.
            getAppSettings().markTooltipShown(pageNumber)
            binding.tooltip.visibility = View.GONE
        }
    }

    /**
     * Content and fab are always toggled together.
     */
    private fun setContentVisible(visible: Boolean) {
        binding.content.visibility = if (visible) View.VISIBLE else View.GONE
        binding.fab.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun bindBaby(baby: ActiveChild?) {
        // All three header views are hidden for a null child before the early return, so no
        // earlier child's data stays visible.
        binding.babyImage.visibility = if (baby == null) View.GONE else View.VISIBLE
        binding.babyName.visibility = if (baby == null) View.GONE else View.VISIBLE
        binding.babyStage.visibility = if (baby == null) View.GONE else View.VISIBLE
        if (baby == null) return
        with(ImageLoader) {
            binding.babyImage.loadImage(
                baby.imageUrl,
                ImageSource.placeholder(baby),
                size = Size(dpToPx(65, this@GrowthTrackerActivity), dpToPx(65, this@GrowthTrackerActivity)),
            )
        }
        binding.babyName.apply {
            text = baby.name
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                /* @DrawableRes start = */ 0,
                /* top = */ 0,
                /* @DrawableRes end = */ if (baby.gender == Gender.Male) {
                    R.drawable.ic_growth_tracker_gender_male
                } else {
                    R.drawable.ic_growth_tracker_gender_female
                },
                /* bottom = */ 0,
            )
        }
        // The age text runs from the birth date to the current time, so it stays current only as
        // often as a state is bound.
        binding.babyStage.text = TimeFormatter.formatAge(
            baby.birthDate,
            CalendarUtils.now(),
        )
    }

    companion object {
        /**
         * Returns null when the feature is off, in which case no extra is attached.
         */
        fun newIntent(context: Context, targetDate: Long): Intent? = buildBaseIntent(context)?.apply {
            putExtra(EXTRA_TARGET_DATE, targetDate)
        }

        /**
         * The flag is a boolean resource, so its value can differ by resource configuration.
         */
        fun buildBaseIntent(context: Context): Intent? =
            if (context.resources.getBoolean(R.bool.feature_flag__tools__growth_tracker)) {
                Intent(context, GrowthTrackerActivity::class.java)
            } else {
                null
            }

        private const val EXTRA_TARGET_DATE = "EXTRA.targetDate"
    }
}

/*
 * Hosts the four stage-detail tabs (summary, baby size, your baby, your body) for one pregnancy
 * stage day, swapping a fragment per tab under a bottom navigation bar. onCreate picks the first
 * tab from saved state or the launching intent, then routes every tab change through selectTab,
 * which logs leaving the old tab, retitles the toolbar and replaces the fragment. The view model
 * loads the stage details and reports back through the UiStateObserver callbacks. resetTheme sends
 * the screen-view analytics for whichever tab currentTab holds.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.fenvetix.pregbaby.util.FirebaseUtil
import unnamed.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import javax.inject.Inject
import unnamed.AnalyticsTracker
import unnamed.App
import com.localytics.androidx.Localytics
import unnamed.BabySizeStageDetailsFragment
import unnamed.BaseActivity
import unnamed.Logger
import unnamed.StageDay
import unnamed.StageDetailsActivityBinding
import unnamed.SectionAnalytics
import unnamed.StageDetailsData
import unnamed.StageDetailsViewModel
import unnamed.ViewModelFactory13
import unnamed.ProfileRepository
import unnamed.StageDetailsYourBodyFragment
import unnamed.SummaryStageDetailsFragment
import com.fenvetix.pregbaby.ui.UiState
import unnamed.UiStateObserver
import unnamed.YourBabyStageDetailsFragment
import unnamed.ParamFactory.buildUserContext
import unnamed.UserSession
import unnamed.getParcelableCompat
import unnamed.AppUtils5.getAppState
import com.fenvetix.theme.snackbar.makeErrorSnackbar
import unnamed.shareText

class StageDetailsActivity :
    BaseActivity(),
    StageDetailsCallbacks,
    StageDetailsHost,
    UiStateObserver<StageDetailsData, Any?> {

    /**
     * Null until onCreate inflates the layout, so every later use goes through a safe call.
     */
    var binding: StageDetailsActivityBinding? = null
    @Inject
    lateinit var vmFactory: ViewModelFactory13
    var viewModel: StageDetailsViewModel? = null

    /**
     * Null until the first selectTab call; selectTab compares against it to skip reselecting the
     * same tab.
     */
    var currentTab: StageTab? = null

    /**
     * Set only when selectTab builds a new fragment, so it keeps its last value if the tab's
     * fragment already existed.
     */
    private var fragmentTitle: String? = null
    /**
     * Read on each access, so it follows fragmentTitle across tab switches.
     */
    val stageTitle: String? get() = fragmentTitle

    /**
     * Prefers the stage day passed in the launch intent and otherwise uses the session child's
     * stage day; it may return null, and it is read anew on each call.
     */
    fun getStageDay(): StageDay? {
        var stageDay = getIntent()?.extras?.getParcelableCompat<StageDay>("KEY.content_stage_day")
        if (stageDay != null) return stageDay
        stageDay = UserSession.child()?.stageDay
        return stageDay
    }

    /** The stage details the view model has loaded, or null while none are. */
    fun getSectionData(): StageDetailsData? =
        (viewModel?.state?.value as? UiState.Data<*>)?.data as StageDetailsData?

    /** The label of the stage shown (for example its week), or null without a stage day. */
    fun getStageLabel(): String? = getStageDay()?.label

    override fun render(data: StageDetailsData, isRequest: Boolean) {
        // No-op
    }

    override fun showLoading(state: UiState<StageDetailsData>) {
        // The progress view shows only in the Loading state and hides for every other state.
        binding?.progress?.isVisible = state is UiState.Loading<*>
    }

    /**
     * Returns true only when a binding exists to hold the snackbar; the indefinite snackbar stays
     * until dismissed, and its retry action repeats the attach call made in onCreate.
     */
    override fun showError(message: String, cause: Throwable?): Boolean {
        binding?.let { binding ->
            makeErrorSnackbar(binding.errorContainer, message, BaseTransientBottomBar.LENGTH_INDEFINITE)
                .setAction(R.string.error_try_again) { viewModel?.attach(this, this, "StageDetailsBase") }
                .show()
        }
        return binding != null
    }

    override fun resetTheme() {
        // Stops with no analytics sent when neither the intent nor the session supplies a stage
        // day, or when the session child has none.
        val stageDay = getStageDay() ?: return
        val pregnancyWeek = stageDay.weekNumber
        val stageName = stageDay.name
        val content = UserSession.child()?.stageDay ?: return
        // A null tab is reported as Summary, matching the default tab chosen in onCreate.
        val sectionName = when (currentTab ?: StageTab.Summary) {
            StageTab.Summary -> "Stage detail - summary"
            StageTab.BabySize -> "Stage detail - size of"
            StageTab.YourBaby -> "Stage detail - your baby"
            StageTab.YourBody -> "Stage detail - your body"
        }
        // For example, on the your-baby tab in week 12 this tags "Stage detail - your baby - week
        // 12".
        Localytics.tagScreen("$sectionName - week $pregnancyWeek")
        FirebaseUtil.sendContentViewedEvent(this, "stage page", content.key, content.name, stageName)
        val contentType = when (currentTab ?: StageTab.Summary) {
            StageTab.Summary -> "summary"
            StageTab.YourBaby -> "your-baby"
            StageTab.YourBody -> "your-body"
            StageTab.BabySize -> "baby-size"
        }
        Localytics.tagEvent(
            "Content viewed",
            mapOf(
                "Title" to "Stage detail - $contentType - week $pregnancyWeek",
                "Card type" to "Hero",
                "Content stage" to stageName,
                "Content position" to "Hero",
                "App area" to "Hero",
                "Image included" to "Yes",
                "Video included in body" to "No",
            ),
        )

        // The event title falls back to an empty string, while the section argument below passes a
        // null fragmentTitle through unchanged.
        val title = stageTitle ?: ""
        val section = fragmentTitle

        val sectionId = when (currentTab ?: StageTab.Summary) {
            StageTab.Summary -> "highlights"
            StageTab.BabySize -> "baby_size"
            StageTab.YourBaby -> "your_baby"
            StageTab.YourBody -> "your_body"
        }
        AnalyticsTracker.trackScreenView(
            this,
            sectionId,
            "stage_detail",
            section,
            listOf(
                buildUserContext(getAppState()),
                SectionAnalytics.buildSectionEvent(this, currentTab ?: StageTab.Summary, stageDay, 0L, title),
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before super.onCreate, so the window is drawn behind the
        // system bars and the insets listener below supplies the padding instead.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The activity fields, then the stage page's view model factory (ViewModelFactory13 kind 7:
        // the stage-details repository and the profile repository).
        val component = App.appComponent
        // Injection must run before vmFactory is built and before ViewModelProvider reads it.
        component.injectActivityFields(this)
        vmFactory = ViewModelFactory13(
            app,
            component.stageDetailsRepositoryProvider.get(),
            component.providerP.get() as ProfileRepository
        )

        val binding = StageDetailsActivityBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars =
            resources.getBoolean(R.bool.is_light_mode)
        // Pads the app bar by the status-bar height and the bottom container by the navigation-bar
        // height, then returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBar.updatePadding(top = systemBars.top)
            binding.bottomContainer.updatePadding(bottom = systemBars.bottom)
            insets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A restored bundle always yields a tab (Summary if no tab was saved), so the intent is
        // read only on a fresh start.
        val iniTab = getStageTabFromState(savedInstanceState)
            ?: getStageTabFromIntent(intent = intent)
        // trackingEvent true skips the tab-leave event; at this point currentTab is null anyway,
        // so no previous tab exists to report.
        selectTab(tab = iniTab, trackingEvent = true)

        with(binding) {
            bottomNav.setItemIconTintList(null)
            // Set before the listener is installed, so this initial selection does not call
            // selectTab a second time.
            bottomNav.selectedItemId = when (iniTab) {
                StageTab.Summary -> R.id.summary
                StageTab.BabySize -> R.id.babySize
                StageTab.YourBaby -> R.id.yourBaby
                StageTab.YourBody -> R.id.yourBody
            }
            bottomNav.setOnItemSelectedListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.summary -> selectTab(tab = StageTab.Summary)
                    R.id.babySize -> selectTab(tab = StageTab.BabySize)
                    R.id.yourBaby -> selectTab(tab = StageTab.YourBaby)
                    R.id.yourBody -> selectTab(tab = StageTab.YourBody)
                    else -> return@setOnItemSelectedListener false
                }
                true
            }
        }

        val viewModel = ViewModelProvider(this, vmFactory)[StageDetailsViewModel::class.java]
        this.viewModel = viewModel

        // The stage day is handed to the view model before attach, so the first load uses it.
        viewModel.onIntent(getStageDay())
        viewModel.attach(this, this, "StageDetailsBase")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.stage_details, menu)
        // Prev and Next are added only when this flag is true; they carry no item ids, so
        // onOptionsItemSelected leaves them to the base class.
        if (debugPrefs.j.blockingGet()) {
            menu.add("Prev")
                .setIcon(R.drawable.ic_baseline_chevron_left_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            menu.add("Next")
                .setIcon(R.drawable.ic_baseline_chevron_right_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_share) {
            // Sharing needs loaded data; while loading or after an error the click is still
            // consumed but nothing is shared.
            val data = (viewModel?.state?.value as? UiState.Data<*>)?.data as StageDetailsData?
            if (data != null) {
                val title = data.pageTitle
                val body = getString(R.string.share__body)
                val url = data.pageUrl
                // trimIndent drops the shared indentation and the blank first and last lines,
                // giving body, a blank line, title, a blank line, then the URL.
                shareText(
                    title,
                    """
                $body
                
                $title
                
                $url
            """.trimIndent(),
                )
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null tab writes no usable name, and getStageTabFromState then restores Summary.
        outState.putString("KEY.tab", currentTab?.name)
    }

    /**
     * duration is passed into the tab-leave analytics for the previous tab; trackingEvent true
     * suppresses that event.
     */
    fun selectTab(tab: StageTab, duration: Long = 0, trackingEvent: Boolean = false) {
        val previousTab = currentTab
        // Reselecting the current tab does nothing: no analytics, no retitle, no fragment swap.
        if (tab === previousTab) return

        if (!trackingEvent && previousTab != null) {
            getStageDay()?.let { stageDay ->
                val section = SectionAnalytics.getSectionId(previousTab)
                // The nav type names the tab being entered while the section tag names the tab
                // being left, so going from Summary to YourBody sends "body_stage_nav" tagged
                // "highlights".
                val navType = when (tab) {
                    StageTab.Summary -> "highlights_stage_nav"
                    StageTab.BabySize -> "babysize_stage_nav"
                    StageTab.YourBaby -> "baby_stage_nav"
                    StageTab.YourBody -> "body_stage_nav"
                }
                val sectionTag = when (previousTab) {
                    StageTab.Summary -> "highlights"
                    StageTab.BabySize -> "baby_size"
                    StageTab.YourBaby -> "your_baby"
                    StageTab.YourBody -> "your_body"
                }
                AnalyticsTracker.trackEvent(
                    this,
                    section,
                    "native",
                    "n/a",
                    navType,
                    listOf(sectionTag),
                    listOf(
                        buildUserContext(getAppState()),
                        SectionAnalytics.buildSectionEvent(this, previousTab, stageDay, duration, ""),
                    ),
                )
            }
        }

        currentTab = tab

        val stageDay = getStageDay()

        val title: CharSequence? = when (tab) {
            StageTab.Summary -> getString(R.string.stage_pages__summary__highlights_title)
            StageTab.BabySize -> getString(R.string.stage_pages__baby_size__title)
            StageTab.YourBaby -> getString(R.string.stage_pages__your_baby__title, stageDay?.weekNumber ?: 2)
            StageTab.YourBody -> getString(R.string.stage_pages__your_body__title, stageDay?.weekNumber ?: 2)
        }
        supportActionBar?.title = title

        // Committing a fragment transaction after state is saved throws IllegalStateException, so
        // the swap is skipped then and when the manager is destroyed.
        if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
            val tag = tab.fragmentTag
            // A fragment already registered under this tab's tag, for example one restored after
            // recreation, is reused rather than replaced.
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                val fragment = when (tab) {
                    StageTab.BabySize -> BabySizeStageDetailsFragment().also { fragmentTitle = it.screenName }
                    StageTab.YourBaby -> YourBabyStageDetailsFragment().also { fragmentTitle = it.screenName }
                    StageTab.Summary -> SummaryStageDetailsFragment().also { fragmentTitle = it.screenName }
                    StageTab.YourBody -> StageDetailsYourBodyFragment().also { fragmentTitle = it.screenName }
                }
                supportFragmentManager.commit {
                    replace(R.id.container, fragment, tag)
                }
            }
        }

        // hard reset app bar to expanded state
        binding?.appBar?.setExpanded(/*expanded*/ true)

        // When the inherited trackOnResume flag is set, screen-view analytics for the new tab are
        // sent right away and resumed is marked.
        if (trackOnResume) {
            this.resetTheme()
            resumed = true
        }
    }

    private fun getStageTabFromState(savedInstanceState: Bundle?): StageTab? {
        // A null bundle means a fresh start, and the null result lets onCreate fall back to the
        // intent.
        savedInstanceState ?: return null
        val key = savedInstanceState.getString("KEY.tab") ?: return StageTab.Summary
        // An unknown tab name is logged and falls back to Summary instead of crashing.
        return runCatching<StageTab> { StageTab.valueOf(key) }.onFailure { e ->
            Logger.log(TAG, e) { "Unknown StageTab $key" }
        }.getOrDefault(StageTab.Summary)
    }

    private fun getStageTabFromIntent(intent: Intent?): StageTab {
        // Missing extras, a missing key or an unknown name all give Summary, so this never returns
        // null.
        val extras = intent?.extras ?: return StageTab.Summary
        val key = extras.getString("KEY.tab") ?: return StageTab.Summary
        return runCatching<StageTab> { StageTab.valueOf(key) }.onFailure { e ->
            Logger.log(TAG, e) { "Unknown StageTab $key" }
        }.getOrDefault(StageTab.Summary)
    }

    enum class StageTab {
        Summary, BabySize, YourBaby, YourBody;

        /**
         * Built from the constant's name, for example "stage_details_YourBaby", so each tab's
         * fragment gets its own tag in the fragment manager.
         */
        val fragmentTag: String
            get() = "stage_details_$this"
    }

    private companion object {
        private const val TAG = "StageDetailsActivity"
    }

}

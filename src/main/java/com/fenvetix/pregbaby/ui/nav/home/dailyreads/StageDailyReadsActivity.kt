/*
 * Shows the daily reads for one stage day passed in the launch intent, with a title chosen from
 * that stage and a list of articles backed by DailyReadsViewModel. onCreate sets up dependencies,
 * the view model factory, the layout, the toolbar and the recycler. It then attaches the activity
 * to the view model, which reports load progress back through the ContentStateListener callbacks;
 * those callbacks drive the progress bar, the adapter and the error view. Loads go through
 * loadReads, which is called from onUserChanged, when connectivity returns, and from the error
 * view's retry. The lazily read stageDay supplies the load key, the title, the page name and the
 * analytics section, and article clicks open the read and award loyalty points.
 */
package com.fenvetix.pregbaby.ui.nav.home.dailyreads

import android.content.Intent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.fenvetix.abtests.entity.LoyaltyCharmType
import unnamed.CommonUtils2
import unnamed.DailyReads
import com.fenvetix.pregnancytracker.R
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.ActivityStageBinding
import unnamed.ParamFactory
import unnamed.AppComponentHolder
import unnamed.AppFeatureFlags
import unnamed.AppUtils5
import unnamed.BabyProfileUtils
import unnamed.BaseViewModelActivity
import unnamed.ContentStateListener
import unnamed.DailyReadsData
import unnamed.DailyReadsItemImpressionTracker
import unnamed.DailyReadsViewModel
import unnamed.ViewModelFactory5
import unnamed.Analytics2
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorViews
import unnamed.ForWeekStage
import unnamed.AnalyticsTracker
import unnamed.Logger2
import unnamed.LoyaltyNavigator
import unnamed.ContextObservableValue
import unnamed.PlatformContext
import unnamed.ReadSaveAction
import unnamed.LoyaltyRewardEvent
import unnamed.ReadSource
import unnamed.RecyclerViewUtils
import com.fenvetix.analytics.TrackPageView
import unnamed.SpacingItemDecoration
import unnamed.StageDay
import unnamed.StageDaysGenerator
import unnamed.User2
import unnamed.UserSession

@TrackPageView
class StageDailyReadsActivity : BaseViewModelActivity(), ContentStateListener<DailyReadsData> {

    @Inject
    lateinit var stageGenerator: StageDaysGenerator

    /** The factory whose daily reads constructor (kind 3) builds the screen's DailyReadsViewModel. */
    @Inject
    lateinit var vmFactory: ViewModelFactory5

    lateinit var binding: ActivityStageBinding
    /**
     * Read from the intent on first access and then cached; it may be null, and each use below
     * handles that with safe calls.
     */
    val stageDay by lazy { extractStageDay() }
    /**
     * Lazy, so the adapter, the spacing decoration, the impression tracker and the error handling
     * all see one remote config value for the life of the activity.
     */
    private val featureFlag by lazy {
        remoteConfig.isDailyReadsIterationsTeaser
    }

    /**
     * Created only when featureFlag is on; while it is null, article impressions and screen views
     * are not tracked.
     */
    private var impressionTracker: DailyReadsItemImpressionTracker? = null
    var readsViewModel: DailyReadsViewModel? = null
    private var adapter: DailyReadsArticlesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // With edge-to-edge on, the content draws behind the system bars, so the insets listener
        // below pads the header.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        // The activity fields, then the stage-days generator and the daily reads' view model factory
        // (ViewModelFactory5's daily reads kind: the daily reads repository, the loyalty repository
        // and the analytics), from the app graph; AppComponent has no inject for this screen.
        val component = AppComponentHolder.appComponent
        component.injectActivityFields(this)
        // These direct assignments replace whatever injectActivityFields put into the two fields,
        // so the instances built here are the ones used.
        stageGenerator = StageDaysGenerator()
        vmFactory = ViewModelFactory5(
            app,
            component.dailyReadsRepository(),
            component.loyaltyRepositoryProvider.get(),
            component.providerJ.get() as Analytics2
        )

        binding = ActivityStageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowCompat.getInsetsController(window, binding.root)?.isAppearanceLightStatusBars =
            resources.getBoolean(R.bool.is_light_mode)
        // Only the top system-bar inset is applied, and only to the header; the insets are
        // returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.header.updatePadding(top = bars.top)
            insets
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { ab ->
            val stageKey = stageDay?.key
            Logger2.debug("StageDailyReadsActivity", null) { "Stage key: $stageKey" }
            // The generator expands the opened stage's key, and the first resulting day chooses
            // the title; an empty result gives the default title. For example, a pregnancy day
            // with week number 12 formats the pregnancy title with 12.
            val actualDay = stageGenerator.generateStageDays(null, stageKey).firstOrNull()
            ab.setTitle(
                when {
                    actualDay == null -> {
                        getString(R.string.stage_daily_reads__title__default)
                    }
                    BabyProfileUtils.isTtc(actualDay) -> {
                        getString(R.string.stage_daily_reads__title__ttc)
                    }
                    BabyProfileUtils.isPregnancy(actualDay) -> {
                        getString(R.string.stage_daily_reads__title__pregnancy, actualDay.weekNumber)
                    }
                    BabyProfileUtils.isBaby(actualDay) -> {
                        getString(R.string.stage_daily_reads__title__baby)
                    }
                    else -> {
                        getString(R.string.stage_daily_reads__title__default)
                    }
                }
            )
            ab.setDisplayHomeAsUpEnabled(true)
        }

        with(binding.recycler) {
            RecyclerViewUtils.configure(this)

            // Clicks, impressions and loyalty indicator taps come back through the method
            // references below; the adapter is stored in the field so the load callbacks can
            // submit content to it.
            adapter = DailyReadsArticlesAdapter(
                context = this@StageDailyReadsActivity,
                hasUnlockedImages = featureFlag,
                handleArticleClick = ::onArticleClick,
                handleArticleImpression = ::onArticleImpression,
                handleLoyaltyProgramIndicatorClick = ::onLoyaltyProgramIndicatorClick,
            ).also { this@StageDailyReadsActivity.adapter = it }

            // Converts 16 dp to pixels for this screen's density; the spacing applies only while
            // featureFlag is on.
            addItemDecoration(
                SpacingItemDecoration(
                    vertical = CommonUtils2.dpToPx(16, this@StageDailyReadsActivity),
                    shouldApply = { featureFlag }
                )
            )
        }

        if (featureFlag) {
            impressionTracker = DailyReadsItemImpressionTracker(
                applicationContext,
                Objects.requireNonNull(lifecycle),
                "StageDailyReadsActivity",
                false,
                true,
                true,
            )
        }

        // The view model is created through vmFactory and scoped to this activity; attach passes
        // this activity, which implements ContentStateListener, to the view model.
        readsViewModel = ViewModelProvider(this, vmFactory)[DailyReadsViewModel::class.java].also {
            it.attach(this, this, "StageDailyReadsActivity")
        }

        // Reload only when the connectivity state actually changes
        ContextObservableValue(this).distinctUntilChanged().observe(this, ::onNetworkStateChange)
    }

    /**
     * Builds the stage request from the current user and the opened stage, then starts the view
     * model's load in its scope; it does nothing before the view model exists. The retry action
     * passes forced as true, while user and network changes pass false.
     */
    fun loadReads(forced: Boolean) {
        val user = UserSession.currentUser()
        val key = stageDay?.key
        Logger2.debug("StageDailyReadsActivity", null) { "Load reads: key=$key, forced=$forced" }

        readsViewModel?.let { viewModel ->
            val globalId = user?.globalId
            val legacyId = user?.legacyId
            val profileStageDay = user?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay
            // True when the opened stage's key equals the active child's stage key. Opening the
            // profile's own week gives true, and opening any other week gives false.
            val isDefaultStage = key == user?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay?.key

            // Falls back to no stage (the view model then shows no content) when either user id is
            // missing, the key is null or empty, or the active profile's stage description is empty. The description comes from the
            // profile, not from the opened stage day.
            val stageDaysImpression = if (globalId != null && legacyId != null && !key.isNullOrEmpty()) {
                val description = profileStageDay?.description
                if (description.isNullOrEmpty()) {
                    null
                } else {
                    ForWeekStage(
                        gid = globalId,
                        bid = legacyId,
                        key = key,
                        description = description,
                        isDefaultStage = isDefaultStage
                    )
                }
            } else {
                null
            }

            // Runs in viewModelScope, so the load is tied to the view model's lifetime rather than
            // to this activity instance.
            viewModel.viewModelScope.launch {
                viewModel.loadReads(forced, stageDaysImpression)
            }
        }
    }

    /**
     * Any change of user reloads the reads without forcing.
     */
    override fun onUserChanged(user: User2?) {
        loadReads(false)
    }

    /**
     * Fires only on real changes because of distinctUntilChanged, and reloads only when the new
     * state is online; going offline triggers nothing.
     */
    private fun onNetworkStateChange(isOnline: Boolean) {
        if (isOnline) {
            loadReads(false)
        }
    }

    /**
     * Shows the progress bar for the duration of the load; each of the other load callbacks hides
     * it again.
     */
    override fun onLoadingStarted() {
        binding.progress.visibility = View.VISIBLE
        resetTheme()
    }

    /**
     * The adapter receives the content first, then the feed is handed to the view model's
     * addArticleFeed in its scope.
     */
    override fun onContentLoaded(content: DailyReadsData, stateChanged: Boolean) {
        binding.progress.visibility = View.GONE
        resetTheme()
        adapter?.submit(content, null)

        readsViewModel?.let { viewModel ->
            val articles = content.feed
            viewModel.viewModelScope.launch {
                viewModel.addArticleFeed(articles)
            }
        }
    }

    /**
     * The error view appears only when featureFlag is on and the adapter exists but holds no
     * items; if content is already shown, the failure is only logged. Retrying from the error view
     * forces a reload.
     */
    override fun onLoadError(errorCode: String, e: Throwable?) {
        binding.progress.visibility = View.GONE

        Logger2.warn("StageDailyReadsActivity", e) {
            "Failed: [ $errorCode ]"
        }

        if (featureFlag) {
            if (e != null) {
                Logger2.error("DailyReadsFragment", e) {
                    "Load more daily reads failed."
                }
            }

            val adapter = adapter
            if (adapter?.hasItems() == false) {
                ErrorViews.showError(
                    this,
                    message = errorCode,
                    duration = -2,
                    error = e,
                    onRetry = { loadReads(true) }
                )
                return
            }
        }
    }

    /**
     * Unlike onContentLoaded, this passes no content to the adapter's submit.
     */
    override fun onLoadContent() {
        binding.progress.visibility = View.GONE
        resetTheme()

        this.adapter?.submit()
    }

    /**
     * Screen views are sent only when the impression tracker exists, that is, with featureFlag on.
     * The tracker's context is used for both the event and the page context.
     */
    override fun trackScreen() {
        impressionTracker?.let { tracker ->
            val context = tracker.context
            AnalyticsTracker.trackScreenView(
                context,
                "more_reads",
                "homescreen",
                null,
                listOf(
                    ParamFactory.buildUserContext(AppUtils5.getAppState()),
                    buildPageEvent(context)
                )
            )
        }
    }

    /**
     * With a stage in week 20 this gives "More daily reads - week 20"; with no stage day the week
     * shows as the text null.
     */
    fun getPageName(): String {
        return "More daily reads - week ${stageDay?.weekNumber}"
    }

    @Suppress("DEPRECATION")
    private fun extractStageDay(): StageDay? {
        // Missing extras or a failed parcel read both give null, which leads to the default title
        // and no stage for the reads.
        val extras = intent?.extras ?: return null
        // From API 33 (TIRAMISU) the class-typed getParcelable overload is used; older versions
        // fall back to the deprecated untyped form, hence the suppression.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRA.stage_day", StageDay::class.java)
            } else {
                extras.getParcelable<StageDay>("EXTRA.stage_day")
            }
        } catch (e: Throwable) {
            Logger2.warn("BundleUtils", e) { "Unable to read parcelable" }
            null
        }
    }

    /**
     * The read opens only when ReadSaveAction allows it, but points are awarded on every click by
     * a user with a global id, whether or not the read opened.
     */
    private fun onArticleClick(article: DailyReads, featurePosition: Int) {
        val action = ReadSaveAction(this@StageDailyReadsActivity, article)

        if (action.canDoIt()) {
            action.getClickIntent(featurePosition).let { startActivity(it) }
        }
        // The read earns her loyalty points (ReadSource.DailyReads), as the other form of
        // this click (CallbackDispatcher kind 27) saves the read event.
        val userId = UserSession.currentUser()?.globalId ?: return
        readsViewModel?.let { viewModel ->
            viewModel.viewModelScope.launch {
                viewModel.loyaltyRepository.awardRewardPoints(LoyaltyRewardEvent(userId, ReadSource.DailyReads, System.currentTimeMillis()))
            }
        }
    }

    private fun onArticleImpression(article: DailyReads, indexValue: Int) {
        impressionTracker?.trackImpression(article, indexValue)
    }

    private fun onLoyaltyProgramIndicatorClick(
        loyaltyCharmType: LoyaltyCharmType,
        articleTapped: Boolean,
    ) {
        LoyaltyNavigator.open(this, loyaltyCharmType, articleTapped)
    }

    /**
     * Section falls back to preg both when the stage is none of the three kinds and when there is
     * no stage day; a baby stage, for example, gives baby. The stage key, or an empty string, and
     * the light-mode flag complete the page context.
     */
    fun buildPageEvent(context: Context): PlatformContext {
        val section = when {
            stageDay?.let(BabyProfileUtils::isTtc) == true -> "ttc"
            stageDay?.let(BabyProfileUtils::isPregnancy) == true -> "preg"
            stageDay?.let(BabyProfileUtils::isBaby) == true -> "baby"
            else -> "preg"
        }

        return PlatformContext(
            context,
            "homescreen",
            "",
            section,
            "more_reads",
            "",
            "",
            "",
            stageDay?.key ?: "",
            context.resources.getBoolean(R.bool.is_light_mode)
        )
    }

    companion object {
        /** Opens the daily reads of [stageDay] (read back by extractStageDay under "EXTRA.stage_day"). */
        @JvmStatic
        fun createIntent(context: Context, stageDay: StageDay?): Intent =
            Intent(context, StageDailyReadsActivity::class.java).putExtra("EXTRA.stage_day", stageDay)
    }
}

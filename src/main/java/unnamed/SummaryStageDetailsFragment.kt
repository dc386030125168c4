/*
 * Summary tab of the stage-details screen. onAttach gathers dependencies from the app component
 * and builds the factory for a CalendarViewModel, which onViewCreated then fetches and attaches
 * with this fragment as its callbacks. Each StageSummary passed to onFeatureResult goes into a
 * StageDetailsSummaryDelegate adapter, and that adapter's taps come back here to open links,
 * dialogs and deep links and to send analytics events. onAttach must run before onViewCreated
 * because vmFactory is lateinit. The adapter exists only between configureRecyclerView and
 * onDestroyView, and currentItem keeps the latest stage day for tracking.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter
import com.fenvetix.pregbaby.ui.nav.appcalendar.AppCalendarTab
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.fenvetix.pregnancytracker.R
import java.util.UUID

class SummaryStageDetailsFragment : StageDetailsBaseFragment(), AppCalendarTabCallbacks<Any?> {

    /** The name its view model observer is tagged with. */
    override val screenName: String = "SummaryStageDetailsFragment"


    /**
     * Created once per fragment instance on first use and handed to the adapter, so every element
     * impression in this fragment's lifetime shares one id.
     */
    private val impressionId by lazy { UUID.randomUUID().toString() }

    /**
     * Null before configureRecyclerView and after onDestroyView, so each use goes through a safe
     * call.
     */
    private var adapter: StageDetailsSummaryDelegate? = null

    /**
     * Latest stage day from onFeatureResult; the tracking handlers send no event while it is null.
     */
    private var currentItem: StageDay? = null

    /**
     * The artifact of the summary the adapter is showing, or null when there is no adapter or no
     * source.
     */
    override fun getStageData(): MediaResource? = (adapter?.currentSource as StageSummary?)?.artifact

    /**
     * Expects item to be a StageSummary. The stage day is stored even with no view, but the list
     * update is skipped when the adapter is null.
     */
    override fun onFeatureResult(item: Any?, fromCache: Boolean) {
        val stage = item as StageSummary
        currentItem = stage.contentStageDay
        adapter?.submitSource(stage, null)
    }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        super.configureRecyclerView(recyclerView)

        recyclerView.setBackgroundColor(ContextCompat.getColor(recyclerView.context, R.color.backgroundStageDetailsSummaryBottom))

        // Every tap in the summary list is routed back to this fragment through these callbacks;
        // the symptom callback always opens the add-symptoms screen for the Summary tab.
        adapter = StageDetailsSummaryDelegate(
            remoteConfig,
            recyclerView.context,
            viewLifecycleOwner,
            ::onLinkClick,
            ::onImageCtaClick,
            ::onVideoClick,
            ::onSourcesToggle,
            ::onTabSelected,
            ::onLaunchIntentWithOptions,
            { symptom: SymptomItem2, pageViewId: String? -> openAddSymptoms(symptom, pageViewId, StageDetailsActivity.StageTab.Summary) },
            ::onFlexibleMessageClick,
            ::onGetElementImpressionId,
            impressionId,
            ::onPeekAheadSeeMoreClick,
            ::onPeekAheadLinkClick,
            ::onAddTimelineNoteClick,
        )

        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Drops the adapter, which was given this view's lifecycle owner, before the base class
        // tears the view down.
        adapter = null
        super.onDestroyView()
    }

    private var viewModel: CalendarViewModel? = null

    /**
     * Fills the base class's dependencies and builds vmFactory; each cast assumes its provider
     * yields that type, and the week range resolver is used only by the factory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = AppComponentHolder.appComponent
        navigation = appComponent.navigationProvider.get()
        application = appComponent.applicationHolder.value as PregBabyApplication
        prefs = appComponent.providerC.get() as AppPreferences
        debugPrefs = appComponent.providerD.get() as AppFeatureFlags
        val weekRangeResolver = appComponent.providerO.get() as WeekRangeResolver
        remoteConfig = appComponent.providerE.get() as BcRemoteConfig
        appConfig = appComponent.appConfigProvider.get()

        vmFactory = SummaryViewModelFactory(
            application, appComponent.stageDetailsRepositoryProvider.get(), appComponent.profileRepoProvider.get(), prefs, remoteConfig,
            appComponent.createCalendarRepository(),
            weekRangeResolver
        )
    }

    /**
     * Set only in onAttach and read in onViewCreated.
     */
    private lateinit var vmFactory: SummaryViewModelFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle. After a note is saved, a weeklyLens above zero (for example
        // 1) opens the baby weekly dashboard, and 0 or below opens the bump weekly dashboard.
        childFragmentManager.setFragmentResultListener(
            "AddNoteDialogFragment.result.noteSaved",
            viewLifecycleOwner
        ) { _, _ ->
            val weeklyLens = prefs.weeklyLens.get()
            if (weeklyLens > 0) onTabNavIntent(AppCalendarTab.BabyWeeklyDashboard)
            else onTabNavIntent(AppCalendarTab.BumpWeeklyDashboard)
        }

        // Fetched from the fragment's own store, so a recreated view reuses the existing view
        // model; attach ties it to the view lifecycle.
        viewModel = ViewModelProvider(viewModelStore, vmFactory, defaultViewModelCreationExtras)[CalendarViewModel::class.java].apply {
            attach(viewLifecycleOwner, this@SummaryStageDetailsFragment, "SummaryStageDetailsFragment")
        }
    }

    /**
     * The summary header's add-note button ([header] its label): the note dialog on its "other" form page (a saved note
     * comes back through the noteSaved result above), then the tap's event for the highlights section.
     */
    fun onAddTimelineNoteClick(header: String) {
        val fragmentManager = childFragmentManager
        // No dialog is shown if the manager is destroyed or its state is saved, or if a dialog
        // with this tag is already showing, so repeated taps open only one. The tap is still
        // tracked.
        if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("AddNoteDialogFragment") == null) {
            AddNoteDialogFragment().apply { arguments = Bundle(1).apply { putString("args.formPage", "other") } }
                .show(fragmentManager, "AddNoteDialogFragment")
        }
        // With no context or no stage day yet, the dialog may still open but no event is sent.
        val context = context ?: return
        val stageDay = currentItem ?: return
        val summary = StageDetailsActivity.StageTab.Summary
        SnowplowManager.trackEvent(
            context, SectionAnalytics.getSectionId(summary), "native", "n/a", StringUtils.toTrackingLabel(header), listOf("header"),
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), SectionAnalytics.buildSectionEvent(context, summary, stageDay, 0L, ""))
        )
    }

    /** The peek-ahead module's "see more": its event, then the app calendar's look-ahead. */
    fun onPeekAheadSeeMoreClick() {
        val context = context ?: return
        // The event needs a stage day, but the deep link opens even without one.
        currentItem?.let { SectionAnalytics.INSTANCE.trackPeekAhead(context, StageDetailsActivity.StageTab.Summary, it, "see_more", "n/a") }
        DeepLinkUtils.openDeepLink(context, DeepLinkRouter.PATH_APP_CALENDAR_LOOK_AHEAD)
    }

    /** The app calendar at [tab], through its deep link (as the peek-ahead's "see more" opens the look-ahead). */
    private fun onTabNavIntent(tab: AppCalendarTab) {
        val context = context ?: return
        DeepLinkUtils.openDeepLink(context, tab.deepLink)
    }

    /** A link in a peek-ahead week's text ([weekLabel] the week's): its event, then the link, as the tab's other links open. */
    fun onPeekAheadLinkClick(context: Context, url: String, weekLabel: String) {
        // As above, the event is skipped without a stage day while the link still opens.
        currentItem?.let { SectionAnalytics.INSTANCE.trackPeekAhead(context, StageDetailsActivity.StageTab.Summary, it, weekLabel, url) }
        onLinkClick(context, url)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

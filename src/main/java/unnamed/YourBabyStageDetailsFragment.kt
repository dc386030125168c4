package unnamed

import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.abtests.entity.KickCounterModule
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.fenvetix.pregnancytracker.R

class YourBabyStageDetailsFragment :
    StageDetailsBaseFragment(),
    AppCalendarTabCallbacks<Any?> {

    override val screenName: String by lazy { SCREEN_NAME }

    /**
     * Accessing this before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var vmFactory: StageDetailsViewModelFactory

    var adapter: StageDetailsItemFactory? = null
    /**
     * Stays null until configureRecyclerView has created the adapter and a source has been
     * submitted to it.
     */
    override fun getStageData(): MediaResource? = (adapter?.currentSource as YourBaby?)?.artifact

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = AppComponentHolder.appComponent
        navigation = component.navigationProvider.get()
        val app = component.applicationHolder.value as PregBabyApplication
        application = app
        prefs = component.providerC.get() as AppPreferences
        debugPrefs = component.providerD.get() as AppFeatureFlags
        // Resolved for its side effects only; the instance isn't kept.
        component.eagerDependencyProvider.get()
        remoteConfig = component.providerE.get() as BcRemoteConfig

        appConfig = component.appConfigProvider.get()

        vmFactory = StageDetailsViewModelFactory(
            app,
            component.stageDetailsRepositoryProvider.get(),
            component.providerC.get() as AppPreferences,
            component.providerE.get() as BcRemoteConfig,
        )
    }

    lateinit var vm: YourBabyViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model survives view recreation. It binds to
        // viewLifecycleOwner so its observers stop with the view. This relies on vmFactory having
        // been set in onAttach, which always runs first.
        vm = ViewModelProvider(this, vmFactory)[YourBabyViewModel::class.java].also {
            it.bind(viewLifecycleOwner, this, SCREEN_NAME)
        }
    }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        super.configureRecyclerView(recyclerView)
        with(recyclerView) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundStageDetailsYourBabyBottom))
            // Read eagerly; fails if the flag has no value yet.
            StoredValue.currentValue(prefs.stageDetailsYourBabySkinToneTooltipShown)
            // The Java factory takes its arguments by position: tracker, context, the view's
            // lifecycle owner, the rows' callbacks and the screen name.
            adapter = StageDetailsItemFactory(
                remoteConfig,
                context,
                viewLifecycleOwner,
                this@YourBabyStageDetailsFragment::onLinkClick,
                this@YourBabyStageDetailsFragment::onImageCtaClick,
                this@YourBabyStageDetailsFragment::onVideoClick,
                this@YourBabyStageDetailsFragment::onTrackYourBabyVideoClick,
                this@YourBabyStageDetailsFragment::onSourcesToggle,
                this@YourBabyStageDetailsFragment::onTabSelected,
                this@YourBabyStageDetailsFragment::onHideTooltip,
                this@YourBabyStageDetailsFragment::onLaunchIntentWithOptions,
                { symptom: SymptomItem2, pageViewId: String? ->
                    openAddSymptoms(symptom, pageViewId, StageDetailsActivity.StageTab.YourBaby)
                },
                this@YourBabyStageDetailsFragment::onFlexibleMessageClick,
                this@YourBabyStageDetailsFragment::onKickCounterMovementTap,
                this@YourBabyStageDetailsFragment::onKickCounterCtaTap,
                this@YourBabyStageDetailsFragment::onGetElementImpressionId,
                screenName
            ).also {
                this@YourBabyStageDetailsFragment.adapter = it
            }
        }
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onFeatureResult(item: Any?, fromCache: Boolean) {
        // Unchecked cast: a null item or any type other than YourBaby throws here.
        val yourBaby = item as YourBaby
        // If this runs before configureRecyclerView, adapter is null and the item is silently
        // dropped.
        adapter?.submitSource(yourBaby, null)
    }

    /** The baby's video play button: its event, before the video opens through onVideoClick. */
    fun onTrackYourBabyVideoClick() {
        trackKickCounterOrVideoEvent("your_baby_video", "video")
    }

    /** A movement chip of the kick counter module ([movement] chosen or cleared): its event. */
    fun onKickCounterMovementTap(movement: KickCounterModule.Movement) {
        trackKickCounterOrVideoEvent(movement.type.name, "kick_counter_module")
    }

    /** The kick counter module's CTA with [movement] chosen: its event, then the kick tracker. */
    fun onKickCounterCtaTap(movement: KickCounterModule.Movement) {
        trackKickCounterOrVideoEvent(movement.type.name, "kick_counter_module")
        val context = context ?: return
        DeepLinkUtils.openDeepLink(context, DeepLinkRouter.PATH_TOOLS_KICK_TRACKER)
    }

    /** A tap event of this tab's section ([label] the tapped element's, [element] its kind), as the summary tab tracks its own. */
    private fun trackKickCounterOrVideoEvent(label: String, element: String) {
        val context = context ?: return
        val stageDay = (adapter?.currentSource as YourBaby?)?.contentStageDay ?: return
        val tab = StageDetailsActivity.StageTab.YourBaby
        SnowplowManager.trackEvent(
            context, SectionAnalytics.getSectionId(tab), "native", "n/a", StringUtils.toTrackingLabel(label), listOf(element),
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), SectionAnalytics.buildSectionEvent(context, tab, stageDay, 0L, ""))
        )
    }

    /** The [tooltip] of the baby's image (its skin tone tooltip) was closed: it is not shown again. */
    fun onHideTooltip(@Suppress("UNUSED_PARAMETER") tooltip: TooltipType) {
        StoredValue.updateValue(prefs.stageDetailsYourBabySkinToneTooltipShown, true)
    }

    companion object {

        private const val SCREEN_NAME: String = "YourBabyStageDetailsFragment"
    }
}

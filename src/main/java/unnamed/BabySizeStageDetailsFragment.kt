/*
 * Shows the baby-size stage details as a list: onAttach pulls every dependency from the app
 * component, onViewCreated gets BabySizeStageDetailsViewModel through vmFactory and subscribes
 * this fragment, and render hands each state to the adapter. The adapter is created in
 * configureRecyclerView and dropped in onDestroyView. While it is null, render discards the state
 * and getStageData returns null. getStageData reads the page back out of whatever state the
 * adapter last received.
 */
package unnamed

import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.fenvetix.pregnancytracker.R

/**
 * Implementing StateObserver is what lets the view model push BabySizePageState values into
 * render.
 */
class BabySizeStageDetailsFragment : StageDetailsBaseFragment(), StateObserver<BabySizePageState> {

    /** The name its view model observer is tagged with. */
    override val screenName: String = "BabySizeStageDetailsFragment"

    /**
     * Null outside the view's lifetime; every use goes through ?. so late or early states are
     * ignored rather than crashing.
     */
    var adapter: StageDetailsAdapter2? = null
    /**
     * Set in onAttach, which runs before onViewCreated reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vmFactory: StageDetailsViewModelFactory
    lateinit var repository: StageDetailsRepository
    lateinit var datastore: Datastore
    lateinit var tracker: BcRemoteConfig

    @JvmField
    val variantName = lazy(ValueProvider2(21))

    /**
     * The flag is ignored; every state replaces the adapter's source.
     */
    override fun render(state: BabySizePageState, flag: Boolean) {
        adapter?.submitSource(state, null)
    }

    /**
     * A null adapter or source gives null. A source that is not a BabySizePageState throws
     * ClassCastException.
     */
    override fun getStageData(): Article3? {
        val currentItem = adapter?.currentSource as BabySizePageState?
        return currentItem?.page
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = App.appComponent
        repository = component.stageDetailsRepositoryProvider.get()
        // Throws ClassCastException if the holder's value is not a PregBabyApplication.
        val app = component.applicationHolder.value as PregBabyApplication
        application = app
        datastore = component.datastoreProvider.get()
        // The units switch (onMetricUnitsChecked) writes the app's measurement preferences.
        prefs = component.providerC.get() as AppPreferences
        tracker = component.providerE.get() as BcRemoteConfig
        component.stageDataProvider.get()
        remoteConfig = component.providerE.get() as BcRemoteConfig
        debugPrefs = component.providerD.get() as AppFeatureFlags
        // The factory takes its own fresh instances from the providers rather than the fields just
        // assigned above.
        vmFactory = StageDetailsViewModelFactory(app, component.stageDetailsRepositoryProvider.get(), component.datastoreProvider.get(), component.providerE.get() as BcRemoteConfig, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = vmFactory
        // The instance lives in the fragment's own viewModelStore, so it outlives view recreation;
        // the factory is used only when the store has none yet.
        val viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[BabySizeStageDetailsViewModel::class.java]
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, matching the
        // point where the adapter is cleared.
        viewModel.observeState(viewLifecycleOwner, this, "BabySizeStageDetailsFragment")
    }

    override fun configureRecyclerView(view: RecyclerView) {
        super.configureRecyclerView(view)
        view.setBackgroundColor(ResourceColors.getColor(view.context, R.color.backgroundStageDetailsBabySizeBottom))
        val config = remoteConfig
        val context = view.context
        val owner = viewLifecycleOwner
        // Each handler pairs this fragment with the name and signature of one of its callback
        // methods, so adapter rows can call back into the fragment.
        val linkClick = DispatchFunction6(2, this, BabySizeStageDetailsFragment::class.java, "onLinkClick", "onLinkClick(Landroid/content/Context;Ljava/lang/String;)V", 0, 13)
        val imageCtaClick = ReceiverDispatchFunction(1, this, BabySizeStageDetailsFragment::class.java, "onImageCtaClick", "onImageCtaClick(Ljava/lang/String;)V", 0, 28)
        val videoClick = ReferenceDispatcher(3, this, BabySizeStageDetailsFragment::class.java, "onVideoClick", "onVideoClick(Lcom/fenvetix/service/video/VideoPlatform;Ljava/lang/String;Lcom/fenvetix/pregbaby/ui/video/VideoAdPayload;)V", 0, 4)
        val sourcesToggle = ReceiverDispatchFunction3(0, this, BabySizeStageDetailsFragment::class.java, "onSourcesToggle", "onSourcesToggle()V", 0, 16)
        val tabSelected = StageDetailsClickHandler(2, this, BabySizeStageDetailsFragment::class.java, "onTabSelected", "onTabSelected(Lcom/fenvetix/pregbaby/ui/nav/home/stagedetails/StageDetailsActivity\$Tab;J)V", 0)
        val launchIntent = DispatchFunction6(2, this, BabySizeStageDetailsFragment::class.java, "onLaunchIntentWithOptions", "onLaunchIntentWithOptions(Landroid/content/Intent;Ljava/util/List;)V", 0, 14)
        val metricUnitsChecked = ReceiverDispatchFunction(1, this, BabySizeStageDetailsFragment::class.java, "onMetricUnitsChecked", "onMetricUnitsChecked(Z)V", 0, 29)
        val themeClick = DispatchFunction6(2, this, BabySizeStageDetailsFragment::class.java, "onChangeBabySizeImagesThemeClick", "onChangeBabySizeImagesThemeClick(Ljava/util/List;Ljava/lang/String;)V", 0, 15)
        val flexibleMessageClick = MessageClickHandler(2, this, BabySizeStageDetailsFragment::class.java, "onFlexibleMessageClick", "onFlexibleMessageClick(Landroid/view/View;Lcom/fenvetix/abtests/entity/StageDetailFlexibleMessages\$Message;)V", 0)
        val impressionId = ReceiverDispatchFunction3(0, this, BabySizeStageDetailsFragment::class.java, "onGetElementImpressionId", "onGetElementImpressionId()Ljava/lang/String;", 0, 15)
        val variant = variantName.value as String
        StoredValue.currentValue(prefs.isMeasurementsImperial)
        val newAdapter = StageDetailsAdapter2(config, context, owner, linkClick, imageCtaClick, videoClick, sourcesToggle, tabSelected, launchIntent, SwitchLambda(this, 3), themeClick, metricUnitsChecked, flexibleMessageClick, impressionId, variant)
        // Kept in the field so render and getStageData reach the same adapter the RecyclerView
        // shows.
        adapter = newAdapter
        view.adapter = newAdapter
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no adapter, with its context and lifecycle
        // owner, once the view is gone.
        adapter = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

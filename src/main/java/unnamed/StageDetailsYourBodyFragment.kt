/*
 * Shows the your-body stage details as a list. onAttach takes its services and a view model
 * factory from the app component. onViewCreated gets the YourBodyViewModel and registers the
 * fragment as its callbacks. configureRecyclerView builds a YourBodyAdapter wired to the
 * fragment's handlers. Content from onFeatureResult goes to that adapter, which also backs
 * getStageData; the adapter lives only as long as the view.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.fenvetix.pregnancytracker.R

class StageDetailsYourBodyFragment : StageDetailsBaseFragment(), AppCalendarTabCallbacks<Any?> {

    /** The name its view model observer is tagged with. */
    override val screenName: String = "YourBodyStageDetailsFragment"


    lateinit var vmFactory: StageDetailsViewModelFactory

    lateinit var viewModel: YourBodyViewModel

    var adapter: YourBodyAdapter? = null

    /**
     * The tab's page view id: made once per fragment instance on first use, then shared with the
     * adapter, as the summary tab's impression id.
     */
    val lazyDefaultKey: String by lazy { java.util.UUID.randomUUID().toString() }

    /**
     * Runs before any view exists, so the fields are filled here: configureRecyclerView reads
     * prefs and remoteConfig, onHideTooltip reads prefs, and onViewCreated needs the lateinit
     * vmFactory, which throws if it is read before it is set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = AppComponentHolder.appComponent
        val pregBabyApplication = component.applicationHolder.value as PregBabyApplication
        application = pregBabyApplication
        prefs = component.providerC.get() as AppPreferences
        remoteConfig = component.providerE.get() as com.fenvetix.abtests.BcRemoteConfig
        debugPrefs = component.providerD.get() as AppFeatureFlags
        vmFactory = StageDetailsViewModelFactory(
            pregBabyApplication,
            component.stageDetailsRepositoryProvider.get(),
            component.providerC.get() as AppPreferences,
            component.providerE.get() as com.fenvetix.abtests.BcRemoteConfig,
            2
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is kept in the fragment's own store, not the view's, so a recreated view
        // gets the same instance back for as long as the fragment lives.
        viewModel = ViewModelProvider(viewModelStore, vmFactory, defaultViewModelCreationExtras)
            .get(YourBodyViewModel::class.java)
        viewModel.observe(viewLifecycleOwner, this, "YourBodyStageDetailsFragment")
    }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        super.configureRecyclerView(recyclerView)
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                recyclerView.context,
                R.color.backgroundStageDetailsYourBodyBottom
            )
        )
        val tracker = remoteConfig
        val context = recyclerView.context
        val lifecycleOwner = viewLifecycleOwner
        val defaultKey = lazyDefaultKey
        // the value is checked but not used
        StoredValue.currentValue(prefs.stageDetailsYourBodySkinToneTooltipShown)
        // Each handler is a reference to one of this fragment's methods, so adapter events come
        // back here; defaultKey stays the same across every rebuild of the adapter within this
        // fragment instance.
        adapter = YourBodyAdapter(
            tracker,
            context,
            lifecycleOwner,
            ::onLinkClick,
            ::onImageCtaClick,
            ::onVideoClick,
            ::onSourcesToggle,
            ::onTabSelected,
            ::onHideTooltip,
            ::onLaunchIntentWithOptions,
            SwitchLambda(this, 26),
            ::onFlexibleMessageClick,
            ::onGetElementImpressionId,
            defaultKey
        )
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Cleared before super so that no adapter built with the view's context and lifecycle
        // owner outlives the view; after this, bindContent drops content and getStageData returns
        // null.
        adapter = null
        super.onDestroyView()
    }

    override fun onFeatureResult(content: Any?, fromCache: Boolean) {
        // The cast throws unless content is a YourBodyContent; fromCache is ignored, so cached and
        // fresh content bind the same way.
        bindContent(content as YourBodyContent)
    }

    override fun getStageData(): MediaResource? {
        // Null when no adapter exists yet or any more, or when the adapter has no current source.
        return (adapter?.currentSource as YourBodyContent?)?.artifact
    }

    private fun bindContent(
        content: YourBodyContent,
    ) {
        adapter?.submitSource(content, null)
    }

    /** The [tooltip] of the body's image (its skin tone tooltip) was closed: it is not shown again. */
    fun onHideTooltip(@Suppress("UNUSED_PARAMETER") tooltip: TooltipType) {
        StoredValue.updateValue(prefs.stageDetailsYourBodySkinToneTooltipShown, true)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows the records of one body metric (weight, height or head size) as a list. onAttach injects
 * fields and builds the view-model factory from the app component. onCreateView sets up the
 * recycler and its adapter. onViewCreated gives the view model the source name, starts loading the
 * chosen tab and attaches this fragment as the callback. Results then arrive through
 * onFeatureResult and are passed to the adapter. Both the tab and the source name come from
 * fragment arguments and are read lazily on first use.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * A [BaseFragment] subclass that shows Growth Tracker records list
 * for Height, Weight or Head of the child
 */
class GrowthTrackerRecordsFragment : BaseFragment(),
    AppCalendarTabCallbacks<GrowthTrackerRecordsByTypeData> {
    lateinit var vmFactory: ViewModelFactory
    private var adapter: GrowthTrackerAdapter? = null
    /**
     * Read once, on first access; the cast throws if the argument is missing.
     */
    private val tab by lazy { arguments?.getSerializable(ARG_TAB) as BodyMetric }
    /**
     * Throws IllegalArgumentException with this message when the argument is absent.
     */
    private val sourceName: String by lazy { requireNotNull(arguments?.getString(ARG_SOURCE_NAME)) { "Source name not passed" } }

    override fun onFeatureResult(source: GrowthTrackerRecordsByTypeData, fromCache: Boolean) {
        // Each result replaces the adapter's source. A result that arrives while the adapter is
        // still null is dropped.
        adapter?.submitSource(source, null)
    }

    override fun onFirstResume() {
        // The when covers all three metrics, so each tab is tagged with its own screen name.
        LocalyticsTracker.tagScreen(
            when (tab) {
                BodyMetric.Weight -> "Growth tracker | Weight tab"
                BodyMetric.Height -> "Growth tracker | Height tab"
                BodyMetric.HeadSize -> "Growth tracker | Head tab"
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = App.appComponent
        component.injectViewFields(this)
        // The factory must exist before onViewCreated asks ViewModelProvider for the view model.
        vmFactory = ViewModelFactory(
            application,
            component.providerP.get() as ProfileRepository,
            component.recordsRepository()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val recycler = RecyclerBinding.inflateGrowthTracker(inflater, container).recyclerView
        val context = recycler.context
        val layoutManager = LinearLayoutManager(context)
        recycler.layoutManager = layoutManager
        recycler.addItemDecoration(
            SpacingItemDecoration(
                listBottom = CommonUtils2.dpToPx(104, recycler.context)
            )
        )
        adapter = GrowthTrackerAdapter(context, this)
        recycler.adapter = adapter
        return recycler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel: GrowthTrackerViewModel =
            ViewModelProvider(this, vmFactory)[GrowthTrackerViewModel::class.java]
        val selectedTab = tab
        viewModel.sourceName.update { sourceName }
        // Loading runs in the view model's scope, not the view's, and starts again each time a
        // view is created.
        viewModel.viewModelScope.launch { viewModel.loadRecords(selectedTab) }
        viewModel.attach(
            this,
            this,
            GROWTH_TRACKER_BY_TYPE_TAG,
        )
    }

    companion object {
        private const val GROWTH_TRACKER_BY_TYPE_TAG = "GrowthTrackerRecordsByTypeFragment"
        private const val ARG_SOURCE_NAME = "source_name"
        private const val ARG_TAB = "tab_name"
    }
}

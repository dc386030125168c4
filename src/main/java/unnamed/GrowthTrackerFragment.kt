/*
 * Shows growth tracker records in a recycler list and supports multi-selection through an action
 * mode. onAttach builds the view model factory, and onCreateView builds the list and adapter.
 * onViewCreated then gets the view model, sets its filter to the fragment tag and attaches this
 * fragment to receive results. Each result goes to onFeatureResult, which submits it to the
 * adapter and then starts, retitles or finishes action mode. Clicks and long clicks from the
 * adapter come back here and are passed to the view model, which holds the selection.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.update

class GrowthTrackerFragment : BaseFragment(), AppCalendarTabCallbacks<GrowthTrackerRecordsData> {
    /**
     * Set in onCreateView; while it is null, onFeatureResult does not submit to it.
     */
    private var adapter: GrowthTrackerAndIsItSafeAdapter? = null
    /**
     * Holds the running action mode. It is created on the first result that is in action mode and
     * finished when a later result is not.
     */
    var actionMode: ActionMode? = null
    lateinit var viewModel: SelectedRecordsViewModel
    /**
     * Built in onAttach and read in onViewCreated, so attach must run first.
     */
    private lateinit var vmFactory: ViewModelFactory13
    private val actionModeCallback = FragmentActionCallback(this, 24)
    override
    fun onFirstResume() {
        LocalyticsTracker.tagScreen("Growth tracker | All tab")
    }
    override
    fun onFeatureResult(data: GrowthTrackerRecordsData, fromCache: Boolean) {
        adapter?.submitSource(data, null)
        if (data.isInActionMode) {
            // Action mode starts once and is then reused. It stays null when the activity is not an
            // AppCompatActivity, so the title is skipped.
            if (actionMode == null) actionMode = (activity as? AppCompatActivity)?.startSupportActionMode(actionModeCallback)
            actionMode?.setTitle(data.actionModeTitle)
        } else {
            actionMode?.finish()
        }
    }
    /**
     * Computed once, on first access; a null tag becomes an empty string.
     */
    private val recordsTag by lazy { tag.orEmpty() }
    fun onRecordsClick(data: GrowthTrackerRecord) {
        // In action mode a tap toggles the record's selection; otherwise it opens the record for editing, as the calendar does.
        if ((viewModel.selectedIds.value as Set<*>).isNotEmpty()) viewModel.toggleItem(data)
        else MediaNavigationHelper.showGrowthTrackerRecordsDialog(childFragmentManager, data.userId, data.childId, false, null, data)
    }
    /**
     * Returns true only when the view model entered action mode for this record, and the adapter's
     * long-click listener gets that value.
     */
    fun onRecordsLongClick(data: GrowthTrackerRecord): Boolean {
        if (viewModel.enterActionMode(data))
            return true
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Base fragment dependencies and the view model factory come from the app component
        val component = App.appComponent
        component.injectViewFields(this)
        // The factory gets the application, the profile repository and the records repository.
        vmFactory = ViewModelFactory13(
            application,
            component.providerP.get() as ProfileRepository,
            component.recordsRepository()
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated binding's recycler view is the whole fragment view.
        val recyclerView = RecyclerBinding.inflateGrowthTracker(inflater, container).recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Adds 104 dp of space below the list end, converted to pixels for this context's density.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                listBottom = CommonUtils2.dpToPx(104, recyclerView.context)
            )
        )
        val adapter = GrowthTrackerAndIsItSafeAdapter(
            context = recyclerView.context,
            clickSender = this,
            clickListener = ::onRecordsClick,
            longClickListener = ::onRecordsLongClick
        )
        // Kept so later results can be submitted to it.
        this.adapter = adapter
        recyclerView.adapter = adapter
        return recyclerView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment's view model store; onRecordsClick and onRecordsLongClick fail
        // if called before this assignment.
        val viewModel = ViewModelProvider(viewModelStore, vmFactory, defaultViewModelCreationExtras)[SelectedRecordsViewModel::class.java]
        this.viewModel = viewModel
        // Sets the filter to the fragment tag before this fragment is attached as the result
        // receiver.
        viewModel.filterState.update { recordsTag }
        viewModel.attach(this, this, "GrowthTrackerRecordsFragment")
    }

}

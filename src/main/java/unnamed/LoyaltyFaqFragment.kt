package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import model.FaqContent
import android.content.Intent
import android.net.Uri

class LoyaltyFaqFragment : BaseFragment(), BabyNameDetailsView<LoyaltyFaqState, Any?> {

    /**
     * Always reports completion as handled.
     */
    fun onCompleted(result: Any?): Boolean {
        return true
    }

    fun onDataLoaded(data: Any?, fromCache: Boolean) {
        // Does nothing while adapter is null, meaning before onViewCreated or when the root is not
        // a RecyclerView.
        adapter?.submitSource(data as LoyaltyFaqState, null)
    }

    /** Each state of the view model is shown as loaded data; only the first one is not an update. */
    override fun render(state: LoyaltyFaqState, isInitial: Boolean) {
        onDataLoaded(state, !isInitial)
    }

    override fun showError(message: String, cause: Throwable?): Boolean = onError(message, cause)

    fun onError(tag: String?, error: Throwable?): Boolean {
        // tag must not be null; it is what gets passed to showSnackbar.
        return showSnackbar(tag!!)
    }

    var adapter: ListItemController? = null

    // The loyalty program's view model (GroupsViewModel), as the opt-out dialog's buttons read it.
    val viewModel: GroupsViewModel by viewModels(factoryProducer = { PregBabyViewModelFactory(0) })

    // The loyalty landing tab this fragment stands for.
    val emptyState: LoyaltyTab = LoyaltyTab.FAQ

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loyalty_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the root is not a RecyclerView, nothing below runs and adapter stays null.
        val list = view as? RecyclerView ?: return
        list.layoutManager = LinearLayoutManager(list.context)
        // The 16 dp and 8 dp margins and the 16 dp item spacing are converted to pixels for this
        // context.
        list.addItemDecoration(
            SpacingItemDecoration(
            start = CommonUtils2.dpToPx(16, list.context),
            end = CommonUtils2.dpToPx(8, list.context),
            vertical = CommonUtils2.dpToPx(16, list.context)
        )
        )
        // A second decoration adds 104 dp of top padding.
        list.addItemDecoration(
            SpacingItemDecoration(
            firstTop = CommonUtils2.dpToPx(104, view.context)
        )
        )
        // Click callbacks are bound to this fragment's onToggleExpand, onButtonClick and
        // onLinkClick handlers.
        adapter = ListItemController(
            list.context,
            ::onToggleExpand,
            ::onButtonClick,
            ::onLinkClick
        )
        list.setAdapter(adapter)

        // Observes with the view lifecycle rather than the fragment's, since the adapter belongs
        // to the view.
        viewModel.observe(viewLifecycleOwner, this, "LoyaltyProgram.Faq.Vm")
    }

    /** A question was tapped: it opens, or closes when open. */
    fun onToggleExpand(id: String) {
        viewModel.toggleExpanded(id)
    }

    /**
     * The FAQ's opt-out button: asks first; confirming applies the opt-out (LoyaltyOptOutClickListener
     * kind 0), cancelling clears it (kind 1).
     */
    fun onButtonClick(action: FaqContent.FaqLinkType, title: String) {
        val context = context ?: return
        when (action) {
            FaqContent.FaqLinkType.OptOut -> MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setPositiveButton(R.string.ok, LoyaltyOptOutClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, LoyaltyOptOutClickListener(this, 1))
                .show()
        }
    }

    /** A link in an answer: a link one of the app's screens answers opens there, any other in the browser. */
    fun onLinkClick(url: String, title: String) {
        val activity = activity ?: return
        ExternalLinks.openUrl(activity, url) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}

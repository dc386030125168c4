package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

class LoyaltyFaqFragment : BaseFragment(), BabyNameDetailsView {

    /**
     * Always reports completion as handled.
     */
    override fun onCompleted(result: Any?): Boolean {
        return true
    }

    override fun onDataLoaded(data: Any?, fromCache: Boolean) {
        // Does nothing while adapter is null, meaning before onViewCreated or when the root is not
        // a RecyclerView.
        adapter?.submitList(data as LoyaltyFaq, null)
    }

    override fun onError(tag: String?, error: Throwable?): Boolean {
        // tag must not be null; it is what gets passed to showSnackbar.
        return showSnackbar(tag!!)
    }

    var adapter: ListItemController? = null

    private val viewModel: LoyaltyFaqViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(11))

    override val emptyState: AdapterHub = AdapterHub.LOYALTY_FAQ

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
            UnaryMethodReference(1, this, LoyaltyFaqFragment::class.java, "onToggleExpand", "onToggleExpand(Ljava/lang/String;)V", 0, 9),
            BinaryMethodReference(
                2, this, LoyaltyFaqFragment::class.java, "onButtonClick",
                "onButtonClick(Lcom/fenvetix/service/graphql/loyalty/model/LoyaltyFaq\$FaqButtonAction;Ljava/lang/String;)V",
                0, 25
            ),
            BinaryMethodReference(2, this, LoyaltyFaqFragment::class.java, "onLinkClick", "onLinkClick(Ljava/lang/String;Ljava/lang/String;)V", 0, 26)
        )
        list.setAdapter(adapter)

        // Observes with the view lifecycle rather than the fragment's, since the adapter belongs
        // to the view.
        viewModel.observe(viewLifecycleOwner, this, "LoyaltyProgram.Faq.Vm")
    }
}

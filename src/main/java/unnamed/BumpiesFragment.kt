/*
 * Builds a screen of bumpie items: it inflates the layout, checks that every required view is
 * present, and wires a two-column grid plus a snap widget. onAttach takes the host activity and
 * its view model. onViewCreated registers this fragment with that view model under TAG, and the
 * view model then calls onFeatureResult or onEmptyState. User actions from filter chips, the
 * widget button, item clicks and the loyalty charm are forwarded to the host activity. binding is
 * set only after every lookup succeeds and is cleared in onDestroyView.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class BumpiesFragment : BaseFragment(), AppCalendarTabCallbacks<Any> {

    /**
     * Non-null only between a successful onCreateView and onDestroyView, so the view updates in
     * onFeatureResult run only in that window.
     */
    private var binding: BumpiesBinding? = null
    private var hostCallbacks: BumpiesHostCallbacks? = null
    /**
     * Used both to submit data and by the span lookup, which asks it for each position's view
     * type.
     */
    private var adapter: NativeAdSection? = null
    private var host: BumpiesActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both host and hostCallbacks use safe casts, so they stay null when the fragment sits in
        // any other activity, and the ?. calls below then do nothing.
        this.host = this.context as? BumpiesActivity
        this.hostCallbacks = (this.context as? BumpiesActivity)?.viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_bumpies, container, false)
        // id of the layout view being looked up, reported when it is missing
        var missingId = R.id.chip_all
        // Each step records the id it is about to look up before searching, so an early
        // return@lookup leaves missingId naming the first absent view for the error after the
        // block.
        run lookup@{
            if ((ViewBindingUtils.findChildViewById(root, R.id.chip_all) as Chip?) == null) return@lookup
            missingId = R.id.chip_group
            val chipGroup = ViewBindingUtils.findChildViewById(root, R.id.chip_group) as ChipGroup?
                ?: return@lookup
            missingId = R.id.chip_tri_1
            if ((ViewBindingUtils.findChildViewById(root, R.id.chip_tri_1) as Chip?) == null) return@lookup
            missingId = R.id.chip_tri_2
            if ((ViewBindingUtils.findChildViewById(root, R.id.chip_tri_2) as Chip?) == null) return@lookup
            missingId = R.id.chip_tri_3
            if ((ViewBindingUtils.findChildViewById(root, R.id.chip_tri_3) as Chip?) == null) return@lookup
            missingId = R.id.loyaltyProgramIndicator
            val loyaltyIndicator =
                ViewBindingUtils.findChildViewById(root, R.id.loyaltyProgramIndicator) as LoyaltyCharmView?
                    ?: return@lookup
            missingId = R.id.loyaltyProgramIndicatorBarrier
            if ((ViewBindingUtils.findChildViewById(root, R.id.loyaltyProgramIndicatorBarrier) as Barrier?) == null) {
                return@lookup
            }
            missingId = R.id.recycler
            val recycler = ViewBindingUtils.findChildViewById(root, R.id.recycler) as RecyclerView?
                ?: return@lookup
            missingId = R.id.text_view_title
            if ((ViewBindingUtils.findChildViewById(root, R.id.text_view_title) as MaterialTextView?) == null) {
                return@lookup
            }
            missingId = R.id.widget
            val widgetView = ViewBindingUtils.findChildViewById(root, R.id.widget) ?: return@lookup

            // Same pattern for children of the widget view, tracked separately because their names
            // are resolved through widgetView.
            var missingWidgetId = R.id.button
            run widgetLookup@{
                val button = ViewBindingUtils.findChildViewById(widgetView, R.id.button) as Button?
                    ?: return@widgetLookup
                missingWidgetId = R.id.ivBottomRight
                if ((ViewBindingUtils.findChildViewById(widgetView, R.id.ivBottomRight) as ShapeableImageView?) == null) {
                    return@widgetLookup
                }
                missingWidgetId = R.id.ivTopLeft
                if ((ViewBindingUtils.findChildViewById(widgetView, R.id.ivTopLeft) as ShapeableImageView?) == null) {
                    return@widgetLookup
                }
                // Unlike the nullable lookups, this cast throws ClassCastException if the widget
                // root is not a ConstraintLayout.
                val widgetLayout = widgetView as ConstraintLayout
                missingWidgetId = R.id.textDescription
                if ((ViewBindingUtils.findChildViewById(widgetView, R.id.textDescription) as TextView?) == null) {
                    return@widgetLookup
                }
                missingWidgetId = R.id.textTerms
                val textTerms = ViewBindingUtils.findChildViewById(widgetView, R.id.textTerms) as TextView?
                    ?: return@widgetLookup
                missingWidgetId = R.id.textTitle
                val textTitle = ViewBindingUtils.findChildViewById(widgetView, R.id.textTitle) as TextView?
                    ?: return@widgetLookup

                // The click listener and onFeatureResult read this object's first member as the
                // snap button and its third member as the week title.
                val widget = ViewBindingTrio(widgetLayout, button, textTerms, textTitle, 8)
                val b = BumpiesBinding(root as NestedScrollView, chipGroup, loyaltyIndicator, recycler, widget, 9)
                binding = b

                val manager = GridLayoutManager(requireContext(), 2)
                // Native ad rows span both columns and every other item takes one. For example,
                // items [bumpie, bumpie, ad, bumpie] lay out as two bumpies, then a full-width ad,
                // then one bumpie alone.
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter?.getItemViewType(position) == R.layout.view_holder_ad_native)
                            2
                        else
                            1
                    }
                }
                recycler.layoutManager = manager

                // implicitly uses current session
                val defaultBirthday = UserSession.currentUser()?.let { BabyProfileUtils.getActiveChild(it) }?.birthdate ?: ""
                // The method references route item taps through onSnapBumpieClick and
                // onViewBumpieClick to the host.
                val adapter = NativeAdSection(
                    requireContext(),
                    this@BumpiesFragment,
                    ::onSnapBumpieClick,
                    ::onViewBumpieClick,
                    defaultBirthday,
                )
                // Stored before the recycler gets it so the span lookup can see it. While the
                // field is null, getSpanSize compares null against the ad layout and returns 1.
                this.adapter = adapter
                recycler.adapter = adapter

                // Without LinkMovementMethod, links in the compliance text would render but not
                // respond to taps.
                textTerms.movementMethod = LinkMovementMethod.getInstance()
                textTerms.text = ComplianceHelper.buildComplianceText(requireContext(), null)

                with(b.widget as ViewBindingTrio) {
                    // Sends the week that onFeatureResult stored in the button's tag.
                    first.setOnClickListener {
                        host!!.widgetSnapBumpierAction(it.tag as Int)
                    }
                }

                // The checked chip's id is forwarded as the selected filter (material 1.4's
                // single-selection listener).
                chipGroup.setOnCheckedChangeListener { _, checkedId ->
                    host!!.filterSelectedAction(checkedId)
                }

                // Returns root itself, the NestedScrollView that was wrapped into the binding.
                return binding?.root
            }
            // Reached only when the widget lookup returned early. missingWidgetId names the absent
            // child.
            Errors.throwNullPointer(
                "Missing required view with ID: " + widgetView.resources.getResourceName(missingWidgetId)
            )
            return null
        }
        // Reached only when the outer lookup returned early, including after a widget failure.
        Errors.throwNullPointer("Missing required view with ID: " + root.resources.getResourceName(missingId))
        return null
    }

    /** Tags a timelapse item's event (played or deleted) with its file, action and day. */
    fun sendItemAnalyticsDetailsPair(details: TitleToWeek) {
        // A null title is reported as "N/A".
        LocalyticsTracker.tagEvent("Bumpie timelapse", mapOf("Title" to (details.title ?: "N/A"), "Action" to details.action, "Day" to details.day))
    }

    private fun onSnapBumpieClick(week: Int) {
        host?.widgetSnapBumpierAction(week)
    }

    private fun onViewBumpieClick(bumpie: Bumpie2) {
        host?.viewBumpieAction(bumpie)
    }

    /**
     * The adapter and host are kept here. Later results still reach the adapter but skip the view
     * updates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onAttach because viewLifecycleOwner is only available once the
        // view exists.
        hostCallbacks?.attach(viewLifecycleOwner, this, TAG)
    }

    override fun onEmptyState() {
        // Passes a null state, leaving the adapter with no data to show.
        adapter?.submitSource(null, null)
    }

    override fun onFeatureResult(state: Any, isDeltaUpdate: Boolean) {
        // Smart-casts state for the rest of the method and throws ClassCastException for any other
        // type.
        state as BumpiesData

        binding?.run {
            loyaltyIndicator.visibility = if (state.isLoyaltyProgramEnabled)
                View.VISIBLE
            else
                View.GONE

            // The listener is replaced on every result so it uses the latest opt-in flag.
            loyaltyIndicator.setOnClickListener {
                host?.onLoyaltyCharmClicked(loyaltyIndicator.loyaltyCharmType, state.isLoyaltyProgramUserOptedIn)
            }

            // snapping is only allowed for a week that has no bumpie yet
            ((widget as ViewBindingTrio).first as Button).let { btn ->
                val widgetIdx = state.week
                // Stores the week for the widget click listener. If week is 12 and bumpies already
                // holds an entry at 12, the button is disabled.
                btn.tag = widgetIdx
                btn.isEnabled = state.bumpies[widgetIdx] == null
            }
            ((widget as ViewBindingTrio).third as TextView).text = getString(
                R.string.bumpie_widget__title,
                state.week
            )
            // Each filter maps to exactly one chip. For example, TrimesterTwo selects chip_tri_2.
            val filterChipId = when (state.filter) {
                BumpiesFilter.All -> R.id.chip_all
                BumpiesFilter.TrimesterOne -> R.id.chip_tri_1
                BumpiesFilter.TrimesterTwo -> R.id.chip_tri_2
                BumpiesFilter.TrimesterThree -> R.id.chip_tri_3
            }
            // Comparing first means a result whose filter is already checked does not call check
            // again.
            if (chipGroup.checkedChipId != filterChipId) {
                // checking a chip triggers the `setOnCheckedStateChangeListener` event
                chipGroup.check(filterChipId)
            }
        }

        // Runs even when binding is null, so the adapter always receives the newest state.
        adapter?.submitSource(state, null)
    }

    companion object {
        /**
         * Passed to hostCallbacks.attach when the view is created.
         */
        private const val TAG = "BumpiesFragment"
    }

}

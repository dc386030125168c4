/*
 * Shows a list of timelapse videos next to a widget, and when one is tapped opens a dialog that
 * plays it and offers to delete it. onCreate takes the host callbacks from the BumpiesActivity
 * view model, onCreateView inflates the layout and binds each required view by hand, and
 * onViewCreated registers this fragment with that host. BumpiesData then reaches onFeatureResult,
 * which fills the widget and switches between the list and the empty state. The binding exists
 * only between onCreateView and onDestroyView, so results arriving outside that window are
 * dropped.
 */
package unnamed

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

internal class TimelapseFragment : BaseFragment(), AppCalendarTabCallbacks<BumpiesData> {

    /**
     * Assigned in onCreateView together with the binding; onFeatureResult uses it only after
     * finding the binding non-null.
     */
    private lateinit var timelapseAdapter: ListItemBuilderAdapter

    private var binding: TimelapseTabBinding? = null

    /**
     * Null when the context is not a BumpiesActivity; each use goes through a safe call, so the
     * fragment then neither observes data nor deletes.
     */
    var bumpiesHost: BumpiesHostCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bumpiesHost = (context as? BumpiesActivity)?.viewModel
    }

    /**
     * Each lookup below is of a view the screen needs; a null result calls missing, which always
     * throws, so the return never hands back a value. The casts to ConstraintLayout and
     * NestedScrollView throw ClassCastException if the layout changes those root types.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reports a required view that is missing from the inflated layout.
        fun missing(root: View, id: Int): View? {
            // A required view missing from the layout is a programming error, as in the other
            // screens that bind by hand.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_timelapse, container, false)
        val emptyViewBinding = ViewBindings.findChildViewById<View>(view, R.id.emptyView)?.let {
            // This view is only checked for presence; no reference to it is kept.
            if (ViewBindings.findChildViewById<ImageView>(it, R.id.image_hanging_line) == null) {
                return missing(it, R.id.image_hanging_line)
            }
            val textDescription = ViewBindings.findChildViewById<MaterialTextView>(it, R.id.text_description)
                ?: return missing(it, R.id.text_description)
            val textHeadline = ViewBindings.findChildViewById<MaterialTextView>(it, R.id.text_headline)
                ?: return missing(it, R.id.text_headline)
            TextPairLayout(it as ConstraintLayout, textDescription, textHeadline, 0)
        } ?: return missing(view, R.id.emptyView)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
            ?: return missing(view, R.id.recycler)
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_view_title) == null) {
            return missing(view, R.id.text_view_title)
        }
        val widget = ViewBindings.findChildViewById<View>(view, R.id.widget)
            ?: return missing(view, R.id.widget)
        val buttonOpen = ViewBindings.findChildViewById<Button>(widget, R.id.button)
            ?: return missing(widget, R.id.button)
        // The two corner images and the description are checked here but are not kept in the
        // widget binding.
        if (ViewBindings.findChildViewById<ShapeableImageView>(widget, R.id.ivBottomRight) == null) {
            return missing(widget, R.id.ivBottomRight)
        }
        if (ViewBindings.findChildViewById<ShapeableImageView>(widget, R.id.ivTopLeft) == null) {
            return missing(widget, R.id.ivTopLeft)
        }
        val containerLayout = widget as ConstraintLayout
        if (ViewBindings.findChildViewById<TextView>(widget, R.id.textDescription) == null) {
            return missing(widget, R.id.textDescription)
        }
        val textTerms = ViewBindings.findChildViewById<TextView>(widget, R.id.textTerms)
            ?: return missing(widget, R.id.textTerms)
        val textTitle = ViewBindings.findChildViewById<TextView>(widget, R.id.textTitle)
            ?: return missing(widget, R.id.textTitle)
        val widgetBinding = TextFieldBinding(containerLayout, buttonOpen, containerLayout, textTerms, textTitle)
        binding = TimelapseTabBinding(view as NestedScrollView, emptyViewBinding, recycler, widgetBinding)
        // LinkMovementMethod makes clickable spans in the compliance text respond to taps; without
        // it links would show but do nothing.
        textTerms.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = ComplianceHelper.buildComplianceText(requireContext(), null)
        }
        // onFeatureResult stores the current week in this button's tag and enables it only while
        // there are bumpies.
        buttonOpen.setOnClickListener(ClickDispatcher3(this, 24))
        // The adapter gets onTimelapseItemClick as a function reference, so item taps reach that
        // method.
        timelapseAdapter = ListItemBuilderAdapter(requireContext(), ::onTimelapseItemClick, 14)
        recycler.adapter = timelapseAdapter
        recycler.layoutManager = LinearLayoutManager(requireContext())

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment lives on;
        // onFeatureResult then returns early instead of touching old views.
        binding = null
    }

    override fun onFeatureResult(data: BumpiesData, isNewDataSame: Boolean) {
        val postWeek = data.week
        // A result with no view is ignored, not queued; every later result sets each field again
        // from scratch.
        val viewBinding = binding ?: return
        val emptyViewBinding = viewBinding.emptyView
        val widgetBinding = viewBinding.widget
        val timelapses = data.timelapses
        val bumpies = data.bumpies

        widgetBinding.textTitle.text = getString(R.string.timelapse_widget__title, postWeek)
        widgetBinding.buttonOpen.apply {
            tag = postWeek
            // The button and the widget container are both enabled only while the bumpies list is
            // non-empty.
            isEnabled = bumpies.isNotEmpty()
        }
        widgetBinding.containerView.isEnabled = bumpies.isNotEmpty()

        val isEmptyListState = timelapses.isEmpty()

        // The list and the empty view never show together: empty timelapses show only the empty
        // view, otherwise only the recycler.
        viewBinding.recycler.isVisible = !isEmptyListState
        emptyViewBinding.layout.isVisible = isEmptyListState

        if (isEmptyListState) {

            // Example: no timelapses and no bumpies give the no_bumpie texts; no timelapses but at
            // least one bumpie give the no_timelapse texts.
            val textRes = if (bumpies.isEmpty()) {
                R.string.timelapse_empty_block__no_bumpie__title to
                        R.string.timelapse_empty_block__no_bumpie__description
            } else {
                R.string.timelapse_empty_block__no_timelapse__title to
                        R.string.timelapse_empty_block__no_timelapse__description
            }
            emptyViewBinding.titleView.text = getString(textRes.first)
            emptyViewBinding.subtitleView.text = getString(textRes.second)

        } else {
            // The adapter is fed only when there is something to show.
            timelapseAdapter.submitSource(timelapses, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes this fragment as the callback with the view lifecycle owner, matching the
        // binding's lifetime; each new view registers again.
        bumpiesHost?.observe(viewLifecycleOwner, this, "TimelapseFragment")
    }

    private fun onTimelapseItemClick(item: TimelapseFile) {
        (parentFragment as? BumpiesFragment)?.sendItemAnalyticsDetailsPair(
            TitleToWeek(
                item.localFileName?.substringAfterLast("/"),
                "timelapse",
                DateFormatter.format(item.dateCreated)
            )
        )

        // AsyncLayoutInflater inflates off the main thread and runs this callback on the main
        // thread; the parent is null because the view is handed to the dialog.
        androidx.asynclayoutinflater.view.AsyncLayoutInflater(requireContext()).inflate(R.layout.bumpie_timelapse_player, null) { view, _, _ ->
            val timelapseView: PlayerComposableView = view.findViewById(R.id.timelapseView)
            timelapseView.mediaSourceCreator = when {
                // With an empty local name, or one ending in DIR_SANITY_CHECK, the token must be
                // set and requireNotNull throws IllegalArgumentException if it is null; otherwise
                // a null token leaves the creator null.
                item.localFileName.isNullOrEmpty() || item.localFileName?.endsWith(DIR_SANITY_CHECK) == true -> requireNotNull(BumpiesPlayer2.token.value).mediaSourceCreator
                else -> BumpiesPlayer2.token.value?.mediaSourceCreator
            }
            // Playback starts only here, once the player reports ready, from the file
            // TimelapseGenerator resolves for the item's local name.
            timelapseView.changeStateObserver = object : PlayerComposableView.ChangeStateObserver {
                override fun onPlayerReady(playerId: String) {
                    timelapseView.player?.play(android.net.Uri.fromFile(TimelapseGenerator.getFile(requireContext(), item.localFileName)))
                }
            }
            // Auto-play is off, so playback comes only from onPlayerReady; onResume is called by
            // hand and the dismiss listener pairs it with onPause and onDestroy.
            timelapseView.initialize(isAutoPlayEnabled = false)
            timelapseView.onResume()
            // The positive button has no listener and just closes the dialog; the negative one
            // asks the host to delete the item and logs a timelapse - delete event with the same
            // name and date as the open event.
            MaterialAlertDialogBuilder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.dialog_major_symptoms_button_positive, null)
                .setOnDismissListener {
                    // Any dismissal, including after delete, pauses and releases the player and
                    // clears the observer from the view.
                    timelapseView.onPause()
                    timelapseView.onDestroy()
                    timelapseView.changeStateObserver = null
                }
                .setNegativeButton(R.string.button_delete_timelapse, { _, _ ->
                    this@TimelapseFragment.bumpiesHost?.deleteTimelapse(item = item)
                    (parentFragment as? BumpiesFragment)?.sendItemAnalyticsDetailsPair(
                        TitleToWeek(
                            item.localFileName?.substringAfterLast("/"),
                            "timelapse - delete",
                            DateFormatter.format(item.dateCreated)
                        )
                    )
                })
                .show()
        }
    }
}

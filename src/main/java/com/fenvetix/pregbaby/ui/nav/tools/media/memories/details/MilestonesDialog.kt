/*
 * Shows a bottom sheet that lists milestones, with one milestone read from the fragment arguments
 * passed to the list beside the full shared list. `onCreateView` inflates the layout and looks up
 * each required child view in a fixed order. It then wires the toolbar's navigation click, gives
 * the recycler a vertical linear layout and an adapter, and feeds that adapter the selected
 * milestone and the list. The binding lives from a successful `onCreateView` until
 * `onDestroyView`, and the host activity reference lives from `onAttach` until `onDetach`.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.memories.details

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import unnamed.BottomSheetFragmentBase
import unnamed.BottomSheetHelper
import unnamed.BottomSheetListBinding
import unnamed.Cancellable
import unnamed.ClickDispatcher2
import unnamed.ExceptionUtils
import unnamed.IndexedValueSupplier
import com.fenvetix.analytics.TrackPageView
import unnamed.ListItemBuilderAdapter
import unnamed.ListItemFactory
import unnamed.LogMessages
import unnamed.Logger2
import unnamed.Milestone
import unnamed.MilestonesListData
import unnamed.SheetCallback

@TrackPageView("Memories | Choose Month")
class MilestonesDialog : BottomSheetFragmentBase() {

    /**
     * Set in onAttach only when the context is a MemoryDetailsActivity, otherwise null, and
     * cleared in onDetach.
     */
    @JvmField
    var activity: MemoryDetailsActivity? = null

    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    @JvmField
    var binding: BottomSheetListBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment
        // The safe cast yields null instead of throwing when the host is a different activity.
        activity = getContext() as? MemoryDetailsActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_Milestones)
        BottomSheetHelper.setUp(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The cast throws ClassCastException if the base class builds a dialog that is not a
        // Cancellable.
        val sheetDialog = dialog as Cancellable
        sheetDialog.behavior.addBottomSheetCallback(SheetCallback(this, 3))
        return sheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_milestones, container, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.appBar
        // Each found view moves missingId on to the next lookup, so the thrown message names the
        // first missing view; if only the recycler is absent, it reports R.id.recycler.
        val appBar = ViewBindings.findChildViewById<View>(view, R.id.appBar) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.dragHandle
            val dragHandle = ViewBindings.findChildViewById<View>(view, R.id.dragHandle) as ImageView?
            if (dragHandle != null) {
                missingId = R.id.recycler
                val recycler = ViewBindings.findChildViewById<View>(view, R.id.recycler) as RecyclerView?
                if (recycler != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        val root = view as ConstraintLayout
                        val binding = BottomSheetListBinding(root, appBar, dragHandle, recycler, toolbar, 1)

                        toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 27))

                        recycler.layoutManager = LinearLayoutManager(root.context)

                        val context = root.context
                        val itemFactory = ListItemFactory(this, 25)
                        // The milestones list is the list adapter's mode 7.
                        val adapter = ListItemBuilderAdapter(context, itemFactory, 7)

                        val arguments = arguments
                        val milestone: Milestone?
                        if (arguments != null) {
                            var parcelable: Parcelable?
                            try {
                                // On API 33 and later the typed getParcelable is used; older
                                // releases fall back to the deprecated untyped call.
                                parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    arguments.getParcelable("ARGS.milestone", Milestone::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    arguments.getParcelable<Parcelable>("ARGS.milestone")
                                }
                            } catch (e: Throwable) {
                                Logger2.error("BundleUtils", e, LogMessages.parcelableReadFailed)
                                parcelable = null
                            }
                            // A null stays null; a Parcelable of another type under this key would
                            // throw ClassCastException here.
                            milestone = parcelable as Milestone?
                        } else {
                            milestone = null
                        }
                        @Suppress("UNCHECKED_CAST")
                        val milestoneItems = milestones as List<Milestone>
                        // The selected milestone may be null; the full list is always passed.
                        adapter.submitSource(MilestonesListData(milestone, milestoneItems), null)

                        recycler.adapter = adapter

                        // The binding is stored only after every required view has been found.
                        this.binding = binding

                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; this call throws, so the return below
        // only satisfies the compiler.
        ExceptionUtils.throwNullPointer(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after its view hierarchy is
        // destroyed.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    companion object {

        /**
         * Computed once, on first access, and then shared by every instance of the dialog.
         */
        val milestones by lazy(IndexedValueSupplier(18))
    }
}

/*
 * Inflates the midwife checklist page layout and binds its views into typed references. inflate
 * always inflates without attaching, adds the view to the parent only when asked, and then passes
 * it to bind. bind looks up each required child in a fixed order. It builds the binding only when
 * all five views are found, wrapping the ad container in its own footer binding first.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textview.MaterialTextView

/**
 * The views of one midwife checklist page (fragment_midwife_checklist) that ChecklistFragment
 * binds: the ad footer (AdLoadListener's kind 5 fills it), the sponsor strip and the section's list.
 */
class ChecklistFragmentBinding(
    private val root: ConstraintLayout,
    @JvmField val adLayout: AdFooterBinding,
    @JvmField val sponsorImageView: AppCompatImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val sponsorGroup: Group,
    @JvmField val sponsorTextView: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChecklistFragmentBinding {
            // Inflating with attach false returns the layout's own root rather than the parent, so
            // bind gets the page's ConstraintLayout; attaching is done by hand below.
            val view = inflater.inflate(R.layout.fragment_midwife_checklist, parent, false)
            if (attachToParent) {
                // With a null parent and attachToParent true, nothing is added and the view is
                // still bound.
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Looks the views up in order; a missing one is named in the exception. */
        @JvmStatic
        fun bind(view: View): ChecklistFragmentBinding {
            // missingId moves to each id before its lookup, so when a lookup returns null it still
            // holds the id that failed; for example, if recycler_view is absent, the exception
            // names recycler_view.
            var missingId = R.id.adContainer
            val adContainer = ViewBindings.findChildViewById<View>(view, missingId)
            if (adContainer != null) {
                val adBinding = AdFooterBinding.bind(adContainer)
                missingId = R.id.iv_sponsor
                val sponsorImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (sponsorImageView != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (recyclerView != null) {
                        missingId = R.id.sponsor_group
                        val sponsorGroup = ViewBindings.findChildViewById<Group>(view, missingId)
                        if (sponsorGroup != null) {
                            missingId = R.id.tv_sponsor
                            val sponsorTextView = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                            if (sponsorTextView != null) {
                                // The root view is cast to ConstraintLayout; a layout with another
                                // root type throws ClassCastException here.
                                return ChecklistFragmentBinding(
                                    view as ConstraintLayout, adBinding, sponsorImageView, recyclerView, sponsorGroup, sponsorTextView
                                )
                            }
                        }
                    }
                }
            }
            // Reached at the first view not found; the ids after it are not checked.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}

/*
 * Binds the growth tracker layout to typed fields, with a nested binding for the included ad
 * footer. The inflate overloads inflate unattached, attach to the parent only when asked, and hand
 * the root to bind. Bind looks up every required view by id and throws if one is missing. getRoot
 * exposes the root as a CoordinatorLayout.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregnancytracker.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import unnamed.AdFooterBinding

/**
 * The views of activity_growth_tracker that GrowthTrackerActivity binds: the baby header (image,
 * name, age, edit button), the tabs over the pages of records and charts, the pull-to-refresh, the
 * overlay over the chart, the tooltip, the add-record button and the footer banner ad (ad_footer).
 */
class ActivityGrowthTrackerBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val babyImage: ImageView,
    @JvmField val babyName: TextView,
    @JvmField val babyStage: TextView,
    @JvmField val content: LinearLayout,
    @JvmField val editBaby: ImageView,
    @JvmField val fab: FloatingActionButton,
    @JvmField val overlayContainer: FrameLayout,
    @JvmField val pages: ViewPager2,
    @JvmField val pullToRefresh: SwipeRefreshLayout,
    @JvmField val tabs: TabLayout,
    @JvmField val tooltip: TextView,
    @JvmField val adFooterBinding: AdFooterBinding
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGrowthTrackerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGrowthTrackerBinding {
            // Inflating unattached and adding afterwards keeps root as the inflated layout itself,
            // which bind casts. If attachToParent is true but parent is null, nothing is added.
            val root = inflater.inflate(R.layout.activity_growth_tracker, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityGrowthTrackerBinding {
            // Lookups search the root's descendants. A missing id throws NullPointerException with
            // the resource name, so a layout change that drops a view fails at bind time, not at
            // first use.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments must follow the constructor order. The footer is found as a plain view
            // under adFooter and then wrapped by AdFooterBinding.bind, and the root cast requires
            // a CoordinatorLayout.
            return ActivityGrowthTrackerBinding(
                root as CoordinatorLayout, find(R.id.babyImage), find(R.id.babyName), find(R.id.babyStage),
                find(R.id.content), find(R.id.editBaby), find(R.id.fab), find(R.id.overlayContainer),
                find(R.id.pages), find(R.id.pullToRefresh), find(R.id.tabs), find(R.id.tooltip),
                AdFooterBinding.bind(find(R.id.adFooter))
            )
        }
    }
}

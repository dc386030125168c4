/*
 * Inflates or binds the daily insight detail layout and keeps its two ad containers, so the
 * activity can reach them without further lookups. bind checks that both container ids exist and
 * throws with the missing one's resource name if either is absent.
 */
package com.fenvetix.pregbaby.ui.nav.home.dailyinsights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.fenvetix.pregnancytracker.R

/**
 * Binds activity_daily_insight_detail: the banner and the native ad slot under the insight.
 */
class ActivityDailyInsightDetailBinding private constructor(
    private val rootView: LinearLayout,
    val bannerAdContainer: FragmentContainerView,
    val nativeAdContainer: FragmentContainerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDailyInsightDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDailyInsightDetailBinding {
            // The layout is inflated unattached so bind always gets the layout's own root.
            // Inflating with attach set to true would return the parent instead, so attaching is
            // done by hand on the next line.
            val root = inflater.inflate(R.layout.activity_daily_insight_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityDailyInsightDetailBinding {
            val bannerAdContainer = root.findViewById<FragmentContainerView>(R.id.bannerAdContainer)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bannerAdContainer))
            val nativeAdContainer = root.findViewById<FragmentContainerView>(R.id.nativeAdContainer)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.nativeAdContainer))
            // The cast expects the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return ActivityDailyInsightDetailBinding(root as LinearLayout, bannerAdContainer, nativeAdContainer)
        }
    }
}

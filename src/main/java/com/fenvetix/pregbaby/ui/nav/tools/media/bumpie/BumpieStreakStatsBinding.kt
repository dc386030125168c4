package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R

/**
 * The view binding of R.layout.view_bumpie_streak_stats, the bumpie streak's stats row of the
 * celebration screen (statLabel): the weeks-in-a-row count and the shared count, with the ids the
 * home screen's bumpie module uses for the same two numbers.
 */
class BumpieStreakStatsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val streakCount: TextView,
    @JvmField val sharedCount: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds the row's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): BumpieStreakStatsBinding =
            BumpieStreakStatsBinding(root as LinearLayout, view(root, R.id.streak_count), view(root, R.id.shared_count))

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}

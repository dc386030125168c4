/*
 * Slides a floating week header in and out above a feed list as it scrolls. The owning fragment's
 * lifecycle and the app bar's offset changes both drive it. refreshMarbleState must run before
 * anything happens, since it attaches the view-tree scroll listener. onScrollChanged then chooses
 * between showing and hiding the header. A view tag keyed by the header's own ID records whether a
 * hide animation currently owns it.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * Manages a floating "sticky week" header above the feed list.
 * Only operates when the marble is active.
 */
class StickyWeekHeader(
    val lifecycleOwner: HomeFeedFragment,
    val recyclerView: RecyclerView,
    private val weekHeaderView: FrameLayout,
    val appBarLayout: AppBarLayout,
) : DefaultLifecycleObserver,
    ViewTreeObserver.OnScrollChangedListener {

    private companion object {
        /**
         * Full slide time; a partial slide gets the share matching the distance still left to
         * move.
         */
        const val ANIM_DURATION_MS = 150L
    }

    /**
     * Result of the last refreshMarbleState call; it also gates the app-bar callback.
     */
    private var marbleActive = false

    init {
        // Registers for lifecycle callbacks so that onDestroy can detach the scroll listener.
        lifecycleOwner.lifecycle.addObserver(this)
        // App bar offset changes re-run the show or hide check, but only while the marble state is
        // active.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (marbleActive) onScrollChanged()
        })

        weekHeaderView.visibility = View.INVISIBLE

        // If the header contains a week text view, tapping it opens the week listing.
        weekHeaderView.findViewById<View>(R.id.weekText)?.setOnClickListener {
            lifecycleOwner.navigateTo(HomeNavigation.WeekListing)
        }
    }

    /** Re-evaluates whether the marble is active and attaches or detaches the scroll listener. */
    fun refreshMarbleState() {
        val wasActive = marbleActive
        // A week of -1 counts as no week, and the view-model state must equal "marble".
        marbleActive = lifecycleOwner.getPregnancyWeek() != -1 &&
                (lifecycleOwner.viewModel.state.value as String?) == "marble"

        Logger2.e("ScrollControllerMarble", null) { "Marble is active: $marbleActive" }

        // Acts only when the state changes, so repeated calls with the same state do nothing.
        if (marbleActive != wasActive) {
            if (!marbleActive) {
                removeScrollListener()
                weekHeaderView.visibility = View.INVISIBLE
                // A translation of 0 later tells onScrollChanged to start the next show from fully
                // hidden.
                recyclerView.post { weekHeaderView.translationY = 0f }
                return
            }
            // Removing the listener first keeps it from being registered twice.
            removeScrollListener()
            recyclerView.viewTreeObserver?.takeIf { it.isAlive }?.addOnScrollChangedListener(this)
        }
    }

    fun removeScrollListener() {
        recyclerView.viewTreeObserver?.takeIf { it.isAlive }?.removeOnScrollChangedListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner2) {
        removeScrollListener()
    }

    override fun onScrollChanged() {
        // Only LinearLayoutManager lists are handled; an empty list reports NO_POSITION and is
        // ignored.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()

        if (firstVisible == RecyclerView.NO_POSITION) return

        val threshold = 1
        // Positions 0 and 1 count as the top of the list, so the header shows from position 2 on.
        if (firstVisible > threshold) {
            // The tag marks a running hide animation, which a show has to interrupt
            if (weekHeaderView.visibility == View.VISIBLE &&
                weekHeaderView.getTag(weekHeaderView.id) != true
            ) return
            // Clearing the tag takes the header over from a running hide, so that hide cannot make
            // it invisible when it ends.
            weekHeaderView.visibility = View.VISIBLE
            weekHeaderView.setTag(weekHeaderView.id, false)

            // A translation of exactly 0 means the header was reset or never moved, so it jumps to
            // -height before sliding in.
            if (weekHeaderView.translationY == 0f) {
                weekHeaderView.translationY = -weekHeaderView.height.toFloat()
            }

            val totalHeight = weekHeaderView.height.toFloat()
            val toAnimate = totalHeight - abs(weekHeaderView.translationY)

            // Example: height 90 and translation -30 give toAnimate 60, so the slide takes 150 -
            // 150*60/90 = 50 ms for the last 30 px; a zero height uses the full 150 ms.
            weekHeaderView.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(if (totalHeight == 0f) ANIM_DURATION_MS else ANIM_DURATION_MS
                        - (ANIM_DURATION_MS.toDouble() * min(toAnimate, totalHeight) / totalHeight).toLong())
                .start()
        } else {
            // Starts a hide only if the header is visible and not already hiding.
            if (weekHeaderView.visibility != View.INVISIBLE &&
                weekHeaderView.getTag(weekHeaderView.id) != true
            ) {
                weekHeaderView.setTag(weekHeaderView.id, true)
                val alreadyHidden = abs(weekHeaderView.translationY)
                val totalHeight = weekHeaderView.height.toFloat()

                // Example: translation -30 of height 90 gives 150 - 50 = 100 ms for the remaining
                // 60 px.
                weekHeaderView.animate()
                    .translationY(-weekHeaderView.height.toFloat())
                    .setInterpolator(AccelerateInterpolator())
                    .setDuration(if (totalHeight == 0f) ANIM_DURATION_MS else ANIM_DURATION_MS
                            - (ANIM_DURATION_MS.toDouble() * min(alreadyHidden, totalHeight) / totalHeight).toLong())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // A show clears the tag, so an end event from an interrupted hide
                            // leaves the header visible.
                            if (weekHeaderView.getTag(weekHeaderView.id) == true) {
                                weekHeaderView.visibility = View.INVISIBLE
                            }
                        }
                    })
                    .start()
            }
        }
    }
}

package com.fenvetix.pregbaby.ui.nav.home

import android.graphics.Rect
import android.view.View
import android.widget.ScrollView
import androidx.core.view.ScrollingView
import com.fenvetix.advertisement.AdRequest

interface AdFragment {
    fun loadAd(request: AdRequest)
    fun hide()

    companion object {
        /**
         * Finds the nearest scrollable parent.
         *
         * @param view The child view to get the parent of.
         * @return scrollable parent of the given `View`.
         */
        fun scrollableParent(view: View): View? {
            // The search starts at the immediate parent, so the view itself is never returned,
            // even when it is scrollable.
            var parent = view.parent
            while (parent != null) {
                if (parent.isScrollable()) {
                    break
                }
                parent = parent.parent
            }
            // Gives null when no ancestor is a ScrollView or ScrollingView, and also when the
            // match is not a View.
            return parent as? View
        }

        /**
         * Finds the provided [View]'s location on screen and returns it
         * as a [Rect] in the provided [rect] [Rect] wrapper.
         *
         * X and Y coordinates are in pixels, with the origin at the top-left of the screen.
         *
         * @param view The view to get location of.
         * @param pos Out param populated with X/Y coordinates of the view.
         * @param rect Out param populated with bounds of the view.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun calculateLocationOnScreen(view: View, pos: IntArray, rect: Rect) {
            view.getLocationOnScreen(pos)
            rect.left = pos[0]
            rect.top = pos[1]
            // Right and bottom come from the size. For example, a 100x50 view at (10, 200) gives
            // Rect(10, 200, 110, 250).
            rect.right = rect.left + view.width
            rect.bottom = rect.top + view.height
        }
    }
}

/**
 * HorizontalScrollView is neither type, so it does not count as scrollable.
 */
private fun Any.isScrollable(): Boolean {
    return this is ScrollView || this is ScrollingView
}

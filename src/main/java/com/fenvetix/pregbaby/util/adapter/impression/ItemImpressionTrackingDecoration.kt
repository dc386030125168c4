package com.fenvetix.pregbaby.util.adapter.impression

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.FloatRange
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder

/**
 * A simple [RecyclerView.ItemDecoration] subclass that allows tracking analytics events
 * when an item becomes visible to the user.
 *
 * This class has support for displaying a visual indication of item visibility through
 * the [highlightVisibility] flag. This is intended to be used for debugging/testing.
 *
 * The visibility of an item is treated as a sliding threshold using the [impressionVisibilityThreshold].
 * For example, for a visibility threshold of `0.5` an item would be considered
 * visible when it's at least 50% visible on screen.
 *
 * To set up this [RecyclerView.ItemDecoration] simply call [RecyclerView.addItemDecoration].
 *
 * Take into account that usually the position of an item is not reliable and one should prefer
 * to identify an item by some ID so they can be tracked between updates to the underlying item
 * list used by the adapter.
 *
 * @property impressionVisibilityThreshold the fraction of the item that must be displayed in order
 * to be considered visible.
 * @property highlightVisibility enable a visual indication of item visible through drawing rectangles
 * on the item view bounds.
 */
class ItemImpressionTrackingDecoration @JvmOverloads constructor(
    @FloatRange(from = 0.0, to = 1.0)
    private val impressionVisibilityThreshold: Float = 1.0f,
    private val highlightVisibility: Boolean = false
) : RecyclerView.ItemDecoration() {
    /**
     * These rects are reused on every draw pass. itemHitRect keeps the last checked item's bounds,
     * which the highlight later draws.
     */
    private val parentHitRect = Rect()
    private val itemHitRect = Rect()
    private val intersectRect = Rect()

    private fun isItemVisible(rv: RecyclerView, vh: RecyclerView.ViewHolder): Boolean {
        parentHitRect.set(0, 0, rv.width, rv.height)
        vh.itemView.getHitRect(itemHitRect)
        val totalArea = itemHitRect.width() * itemHitRect.height()
        // A zero-size item never counts as visible, and this check also keeps the division below
        // from dividing by zero.
        if (totalArea == 0) return false

        return if (!intersectRect.setIntersect(parentHitRect, itemHitRect)) {
            false // Item is not visible
        } else {
            val visibleArea = intersectRect.width() * intersectRect.height()
            // Example: a 100x200 item with 100x100 on screen gives 0.5. With the default threshold
            // of 1.0, only fully shown items pass.
            visibleArea / totalArea.toFloat() >= impressionVisibilityThreshold
        }
    }

    /**
     * Lazy, so a Paint is only created when highlighting is enabled.
     */
    private val visiblePaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x2000FF00
        }
    }

    private val hiddenPaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x20FF0000
        }
    }

    private fun getHiddenPaint() = hiddenPaintLazy.value
    private fun getVisiblePaint() = visiblePaintLazy.value

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children
            .map(parent::getChildViewHolder)
            .filterIsInstance<BaseViewHolder<*>>()
            .forEach { vh ->
                vh.item?.let { item ->
                    item.impressionEvents?.let { events ->
                        val isVisible = isItemVisible(parent, vh)
                        // Setting isEnabled to false for hidden items re-arms each event, so an
                        // item scrolled out and back in is tracked again.
                        events.forEach { event ->
                            event.isEnabled = isVisible
                            event.tryTrack(item)
                        }
                        if (highlightVisibility) {
                            // itemHitRect still holds this item's bounds, set by the isItemVisible
                            // call above, in the parent's coordinates.
                            c.drawRect(itemHitRect, if (isVisible) getVisiblePaint() else getHiddenPaint())
                        }
                    }
                }
            }
    }
}

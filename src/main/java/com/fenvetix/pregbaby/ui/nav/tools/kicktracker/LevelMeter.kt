/*
 * Builds a meter from TOTAL_SEGMENTS small views, all created once at construction. Calling
 * setLevel shows a level by toggling each segment's enabled state rather than adding or removing
 * views.
 */
package com.fenvetix.pregbaby.ui.nav.tools.kicktracker

import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.util.dp
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

class LevelMeter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Starts at -1, outside the clamped range of 0 to 10, so the first setLevel call always
     * updates the segments, even setLevel(0).
     */
    private var level = -1

    init {
        for (i in 0 until TOTAL_SEGMENTS) {
            addView(createSegment())
        }
    }

    private fun createSegment(): View {
        return View(context).apply {

            layoutParams = LayoutParams(
                    16.dp(context),
                    8.dp(context)
            ).apply {
                bottomMargin = 4.dp(context)
            }

            setBackgroundResource(R.drawable.ic_meter_live)
        }
    }

    fun setLevel(value: Int) {
        // Out-of-range input is clamped: 15 becomes 10 and -3 becomes 0.
        val clamped = value.coerceIn(0, TOTAL_SEGMENTS)
        if (level == clamped) return
        level = clamped
        // Segments fill from the bottom: only the last `clamped` children are enabled.
        children.forEachIndexed { index, view ->
            view.isEnabled = index >= TOTAL_SEGMENTS - clamped
        }
    }

    companion object {
        /**
         * Sets both the number of children created in init and the threshold in setLevel, so the
         * two stay consistent.
         */
        const val TOTAL_SEGMENTS = 10
    }
}

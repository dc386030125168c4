/*
 * Shows a level from 0 to 10 as ten fixed-size segments whose enabled state marks them as lit.
 * setLevel clamps its input, skips repeated values and enables the last segments in child order.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick

import com.fenvetix.pregbaby.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.fenvetix.pregbaby.util.dp

class LevelMeter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    companion object

    /**
     * -1 lies outside the clamped range, so the first call to setLevel always passes the change
     * check.
     */
    private var currentLevel: Int = -1

    init {
        // The count of 10 must match the 10 used in setLevel.
        repeat(10) {
            val segment = createSegment()
            addView(segment)
        }
    }

    private fun createSegment() = View(context).apply {
        layoutParams = LayoutParams(16.dp(context), 8.dp(context)).apply {
            bottomMargin = 4.dp(context)
        }
        isEnabled = false
        setBackgroundResource(R.drawable.level_meter_segment)
    }

    fun setLevel(level: Int) {
        // For example, 12 becomes 10 and -3 becomes 0.
        val adjustedLevel = level.coerceIn(0, 10)
        if (this.currentLevel != adjustedLevel) {
            this.currentLevel = adjustedLevel

            // Segments light up from the bottom of the meter upwards
            children
                .forEachIndexed { index, view ->
                    view.isEnabled = index >= (10 - adjustedLevel)
                }
        }
    }
}

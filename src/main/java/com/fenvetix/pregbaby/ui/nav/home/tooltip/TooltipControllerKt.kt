/*
 * Holds helpers for the tooltip: the margin and the duration math for the hide animation, a
 * week-match check, a hide flag stored in a view tag, and the marble stages that allow a tooltip.
 */
package com.fenvetix.pregbaby.ui.nav.home.tooltip

import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregbaby.ui.nav.home.marble.MarbleExperienceStage
import kotlin.math.min

internal val View.bottomMargin: Float
    get() {
        val lp = layoutParams
        return if (lp is ViewGroup.MarginLayoutParams) lp.bottomMargin.toFloat() else 0f
    }

// Shortens the duration by the part of the distance already covered.
internal fun computeAnimationDuration(duration: Long, current: Float, max: Float): Long {
    // A view with zero height would divide by zero, so the full duration is used.
    if (max == 0f) return duration

    // The distance is clamped to max. For example, duration 150, current 200 and max 100 give 0
    // ms.
    return duration - (duration.toDouble() * min(current, max) / max).toLong()
}

internal val TooltipDataProvider.isSameWeekAsCurrentStage: Boolean
    get() {
        val currentStageWeek = currentStageWeek
        // -1 means there is no stage week, and it never matches.
        return currentStageWeek != -1 && currentStageWeek == userWeekOfPregnancy
    }

internal var View.isHideInProgress: Boolean
    get() {
        // The tag uses the view's own id as its key. Only a stored true counts, so an unset tag
        // reads as false.
        return getTag(id) == true
    }
    set(value) {
        setTag(id, value)
    }

internal fun isTooltipSupported(stage: MarbleExperienceStage?): Boolean {
    return stage == MarbleExperienceStage.NONE || stage == MarbleExperienceStage.INITIAL
}

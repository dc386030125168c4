package com.fenvetix.pregbaby.ui.nav.home.marble

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

/** The marble views now running their hide animation (weakly held, so a dropped view is forgotten). */
private val animatingViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

/** Whether [view]'s hide animation is running. */
fun isAnimating(view: View): Boolean = view in animatingViews

fun setAnimating(view: View, animating: Boolean) {
    if (animating) animatingViews.add(view) else animatingViews.remove(view)
}

/**
 * The part of [fullDuration] (ms) that the remaining [distance] of a [total] travel takes, e.g.
 * 150 ms for 90 of 120 px gives 112 ms. No travel left (or none at all) gives 0.
 */
fun calculateDuration(fullDuration: Int, distance: Float, total: Float): Long =
    if (total <= 0f || distance <= 0f) 0L else (fullDuration * (distance / total).coerceAtMost(1f)).toLong()

/** A visit can be tracked once the provider has a stage week loaded (-1 until then). */
fun hasVisitTracked(dataProvider: MarbleDataProvider): Boolean = dataProvider.currentStageWeek != -1

/*
 * Gives an AppBarLayout a behavior whose dragging is governed by a TourHelper drag callback,
 * installed as each instance is built.
 */
package com.fenvetix.pregbaby.ui.profile.registration

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import unnamed.TourHelper

class NativeTourViewBehavior @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout.Behavior(context, attrs) {

    init {
        setDragCallback(TourHelper())
    }
}

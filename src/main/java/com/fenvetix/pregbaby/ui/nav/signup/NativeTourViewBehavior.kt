/*
 * Stops the user from dragging the app bar by touch: the stock app bar behavior is given a drag
 * callback whose canDrag always returns false.
 */
package com.fenvetix.pregbaby.ui.nav.signup

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

internal class NativeTourViewBehavior(context: Context, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {

    init {
        setDragCallback(NonDraggableCallback())
    }

    private class NonDraggableCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    }
}

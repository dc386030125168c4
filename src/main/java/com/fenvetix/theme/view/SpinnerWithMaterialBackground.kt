/*
 * A spinner whose dropdown popup gets a Material shape background with an elevation overlay,
 * applied once during construction.
 */
package com.fenvetix.theme.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatSpinner

import com.google.android.material.shape.MaterialShapeDrawable

class SpinnerWithMaterialBackground(context: Context, attributeSet: AttributeSet?) :
    AppCompatSpinner(context, attributeSet) {
    init {
        applyPopupBackground()
    }

    private fun applyPopupBackground() {
        // The elevation is 24dp converted to pixels through the display metrics, for example 72 px
        // at density 3.0, and sets the overlay tint.
        val popupBackground = MaterialShapeDrawable.createWithElevationOverlay(
            context,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, context.resources.displayMetrics)
        )
        setPopupBackgroundDrawable(popupBackground)
    }
}

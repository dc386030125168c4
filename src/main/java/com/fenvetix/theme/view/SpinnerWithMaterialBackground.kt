package com.fenvetix.theme.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSpinner

import com.google.android.material.shape.MaterialShapeDrawable
import dimens.dpToPx

class SpinnerWithMaterialBackground(context: Context, attributeSet: AttributeSet?) :
    AppCompatSpinner(context, attributeSet) {
    init {
        applyPopupBackground()
    }

    private fun applyPopupBackground() {
        // The popup gets an elevation overlay for 24dp, converted to pixels for this context's
        // screen density.
        val popupBackground = MaterialShapeDrawable.createWithElevationOverlay(
            context,
            24.0f.dpToPx(context)
        )
        setPopupBackgroundDrawable(popupBackground)
    }
}

package com.fenvetix.pregbaby.util

import android.content.Context
import android.os.Build
import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Underline span with a custom color and thickness on API 29+; plain underline below.
 */
class ColorUnderlineSpan(
    context: Context,
    private val color: Int,
    private val thickness: Float = 2f.dp(context),
) : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // TextPaint.underlineColor and underlineThickness exist only from API 29. Below that, the
        // inherited plain underline is used and the color is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ds.underlineColor = color
            ds.underlineThickness = thickness
        } else {
            super.updateDrawState(ds)
        }
    }
}

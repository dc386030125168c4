package com.fenvetix.pregbaby.ui.nav.more.profile

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.withScale

// Generates an avatar with the child's initial for a child who does not have an uploaded avatar.
class ProfileAvatarDrawable(userName: String) : Drawable() {

    /**
     * Empty when the name has no letter; draw() then paints only the background.
     */
    private val initial = userName.firstOrNull { it.isLetter() }?.uppercaseChar()?.toString().orEmpty()
    private val textBounds = Rect()
    private val backgroundPaint = Paint().apply {
        color = 0xFFA38A5F.toInt()
    }

    private val textPaint = Paint().apply {
        color = Color.WHITE
    }

    // Text position coordinates.
    private var textX = 0f
    private var textY = 0f

    // Text scale factor currently applied.
    private var scale = 1f

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, backgroundPaint)

        if (initial.isNotEmpty()) {

            // Scaling about the centre keeps the text, laid out at scale 1, centred after
            // enlarging.
            canvas.withScale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY()) {
                drawText(initial, textX, textY, textPaint)
            }

        }
    }

    /**
     * Layout is computed at the paint's default text size; scale then makes the glyph half the
     * bounds height, e.g. height 100 and glyph height 20 give scale 2.5.
     */
    override fun onBoundsChange(newBounds: Rect?) {
        super.onBoundsChange(newBounds)

        if (newBounds == null || initial.isEmpty()) {
            textX = 0f
            textY = 0f
            scale = 1f
            return
        }

        textPaint.getTextBounds(initial, 0, initial.length, textBounds)

        // Text height currently calculated for scale=1, which is used later
        // to calculate initial scale factor.
        val textHeight = textBounds.height()

        // Calculate text position assuming scale factor = 1.
        // See draw() where scaling is applied to the canvas.
        textY = (newBounds.height() + textHeight) / 2f
        // Width uses the advance from measureText, height the tight glyph bounds.
        textX = (newBounds.width() - textPaint.measureText(initial)) / 2f

        // Calculate initial scale factor based on currently available height.
        scale = newBounds.height() / 2f / textHeight
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) {
        backgroundPaint.colorFilter = filter
        textPaint.colorFilter = filter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

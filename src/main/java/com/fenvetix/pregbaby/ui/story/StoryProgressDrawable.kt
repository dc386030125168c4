/*
 * Draws one progress segment as a faint white rounded track with a white fill whose right edge
 * sits at progress times the width. setProgress clamps the target and either sets it at once or
 * runs a ValueAnimator whose updates write progress and redraw; any animation still running is
 * cancelled first.
 */
package com.fenvetix.pregbaby.ui.story

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * One segment of a story's progress bar: a rounded track, filled from the start up to [progress]
 * (0..1). The fill may animate to a new value.
 */
class StoryProgressDrawable(context: Context) : Drawable() {

    private val density = context.resources.displayMetrics.density
    /**
     * The track's 0x66 alpha share is kept in setAlpha, so fading the drawable keeps the track
     * fainter than the fill.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x66, 0xFF, 0xFF, 0xFF) }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()
    private var animator: ValueAnimator? = null

    var progress: Float = 0f
        private set

    fun setProgress(progress: Float, animate: Boolean) {
        // Out-of-range values are clamped: 1.4 draws a full bar and -0.2 an empty track.
        val target = progress.coerceIn(0f, 1f)
        // Cancelling first keeps an older animation from overwriting progress after the new target
        // is set; an animated change starts from the value shown now, even mid-animation.
        animator?.cancel()
        if (animate) {
            animator = ValueAnimator.ofFloat(this.progress, target).apply {
                addUpdateListener {
                    this@StoryProgressDrawable.progress = it.animatedValue as Float
                    invalidateSelf()
                }
                start()
            }
        } else {
            this.progress = target
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Corners are 2 dp. The fill reuses rect with only its right edge moved: bounds 0..100 at
        // progress 0.25 fill 0..25.
        val radius = 2 * density
        rect.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (progress > 0f) {
            rect.right = b.left + b.width() * progress
            canvas.drawRoundRect(rect, radius, radius, fillPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        // The track is scaled by its own 0x66 share. Alpha 0xFF gives 0x66, and alpha 0x80 gives
        // 128*102/255 = 51.
        trackPaint.alpha = alpha * 0x66 / 0xFF
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        trackPaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

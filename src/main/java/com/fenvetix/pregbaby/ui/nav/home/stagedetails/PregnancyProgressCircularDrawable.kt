/*
 * Draws a ring of three 100-degree segments, one per trimester, each a track arc with a progress
 * arc painted over it. The constructor sets up two stroke paints. onBoundsChange sizes their
 * stroke and the arc rectangle, and draw paints the tracks and then the progress arcs from the
 * stored PregnancyProgress. setProgressInternal swaps in a new value and asks for a redraw. The
 * ring only has a size once bounds have been set.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import unnamed.PregnancyProgress
import unnamed.Logger
import kotlin.math.min

class PregnancyProgressCircularDrawable @JvmOverloads constructor(
    @ColorInt progressColor: Int =  Color.BLACK,
    @ColorInt backgroundColor: Int =  Color.WHITE,
) : Drawable() {

    /**
     * Both paints use butt caps, so arc ends stop square at their angle and don't spill into the
     * 20-degree gaps between segments.
     */
    private var trackPaint: Paint
    private var progressPaint: Paint

    private var progress = PregnancyProgress(0, 0, 0)
    private var arcBounds = RectF()

    init {
        trackPaint = Paint().apply {
            isAntiAlias = true
            color = backgroundColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.BUTT
        }
        progressPaint = Paint().apply {
            isAntiAlias = true
            color = progressColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.BUTT
        }
    }

    // Each trimester fills its own 100-degree segment of the ring.
    private fun drawProgressArcs(canvas: Canvas, progress: PregnancyProgress) {
        if (progress.trimester1 > 0) {
            // The sweep equals the trimester value in degrees, so a value of 50 runs from -80 to
            // -30. Angles run clockwise from the 3 o'clock position.
            val swepAngle = progress.trimester1 * 100f / 100f
            canvas.drawArc(arcBounds, -80f, swepAngle, false, progressPaint)
        }
        if (progress.trimester2 > 0) {
            val sweepAngle = progress.trimester2 * 100f / 100f
            canvas.drawArc(arcBounds,  40f, sweepAngle, false, progressPaint)
        }
        if (progress.trimester3 > 0) {
            val sweepAngle = progress.trimester3 * 100f / 100f
            canvas.drawArc(arcBounds, 160f, sweepAngle, false, progressPaint)
        }
    }

    private fun drawTrackArcs(canvas: Canvas) {
        // Segments start at -80, 40 and 160 and each spans 100 degrees, covering -80 to 20, 40 to
        // 140 and 160 to 260, with 20-degree gaps between them.
        canvas.drawArc(arcBounds, -80f, 100f, false, trackPaint)
        canvas.drawArc(arcBounds,  40f, 100f, false, trackPaint)
        canvas.drawArc(arcBounds, 160f, 100f, false, trackPaint)
    }

    override fun draw(canvas: Canvas) {
        // Tracks are drawn first so that the progress arcs cover them.
        drawTrackArcs(canvas)
        drawProgressArcs(canvas, progress)
    }
 
    override fun getOpacity(): Int {
        return 0
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        arcBounds = RectF(bounds)
        // The stroke is a tenth of the shorter side, and the rectangle is inset by half of it so
        // the stroke's outer edge meets the bounds. For example, 200x300 bounds give a stroke of
        // 20 and an inset of 10.
        val strokeWidth = min(bounds.width(), bounds.height()).coerceAtLeast(0) / 10f
        val inset = strokeWidth / 2f
        arcBounds.inset(inset, inset)
        trackPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth
    }

    override fun setAlpha(alpha: Int) {
        // Alpha is applied to both paints so the track and the progress fade together.
        trackPaint.alpha = alpha
        progressPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) {
    }

    @Keep
    fun setProgressInternal(progress: PregnancyProgress) {
        // An equal value is ignored, so repeated sets neither log nor redraw.
        if (this.progress != progress) {
            Logger.info("PregnancyProgressCircularDrawable") { "setProgressInternal: $progress" }
            this.progress = progress
            invalidateSelf()
        }
    }

    companion object
}

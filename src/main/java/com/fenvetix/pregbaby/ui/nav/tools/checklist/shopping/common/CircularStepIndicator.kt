/*
 * Draws a circular progress indicator with three parts: a background disc, a ring of twelve short
 * arcs that fill in as progress rises, and the whole percentage with a label centred inside.
 * Setting progress or the step offset stores the value and calls invalidate. onDraw then
 * recomputes every segment colour and text position from the current view size on each pass.
 */
package com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fenvetix.pregnancytracker.R
import unnamed.HashHelper

class CircularStepIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs, 0) {

    /**
     * Held as a percentage and clamped before storing, so 150 becomes 100 and -5 becomes 0; every
     * assignment schedules a redraw.
     */
    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    private val progressColor = ContextCompat.getColor(context, R.color.shoppingChecklistProgressColor)
    private val progressBackgroundColor = ContextCompat.getColor(context, R.color.shoppingChecklistProgressBackground)

    /**
     * Its colour is reassigned for each segment inside onDraw; the 30px stroke width also sets how
     * far the ring is inset from the view edge.
     */
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 30f
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 30f
    }

    private val percentPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.shoppingChecklistProgressColor)
        textAlign = Paint.Align.CENTER
        textSize = context.resources.getDimension(R.dimen.circular_progress_text_large)
        typeface = ResourcesCompat.getFont(context, R.font.poppins_700_semi_bold)
    }

    private val labelPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.shoppingChecklistProgressColor)
        textAlign = Paint.Align.CENTER
        textSize = context.resources.getDimension(R.dimen.circular_progress_text_medium)
        typeface = ResourcesCompat.getFont(context, R.font.poppins_400_regular)
    }

    /** Degrees the ring's steps are turned by from twelve o'clock (negative: counter-clockwise). */
    private var stepOffset = 0f

    /** Turns the ring's steps by [offset] degrees, e.g. -12 centres the first 25° step on twelve o'clock. */
    fun setStepOffset(offset: Int) {
        stepOffset = offset.toFloat()
        invalidate()
    }

    private val percentBounds = Rect()
    private val labelBounds = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val xCenter = (width / 2).toFloat()
        // The radius comes from the width only. A 400px-wide view gives centre 200 and radius 170,
        // and the stroke straddles that radius, so the ring's outer edge sits 185px out.
        val xRadius = xCenter - strokePaint.strokeWidth
        val yCenter = (height / 2).toFloat()

        // Drawn first so the arcs and text paint over it; FILL_AND_STROKE with the 30px width
        // makes the disc reach 15px past the radius, under the arcs.
        fillPaint.color = ContextCompat.getColor(context, R.color.colorBackground)
        canvas.drawCircle(xCenter, yCenter, xRadius, fillPaint)

        val progressAngle = 360f * (progress / 100f)
        // Canvas angles start at three o'clock and grow clockwise, so -90 is twelve o'clock.
        var startAngle = -90f + stepOffset
        // Twelve 25° segments, one every 30°
        for (i in 1..12) {
            // Segment i lights only when progress covers its whole 30° slot: 45% gives 162° and
            // lights segments 1 to 5, while 50% gives 180° and lights 1 to 6.
            strokePaint.color =
                if (progressAngle >= i * 30) progressColor else progressBackgroundColor
            canvas.drawArc(
                xCenter - xRadius,
                yCenter - xRadius,
                xCenter + xRadius,
                yCenter + xRadius,
                startAngle,
                25f,
                false,
                strokePaint
            )
            startAngle += 30f
        }

        // toInt truncates, so a progress of 66.9 shows as 66.
        val mainText = HashHelper.concat(progress.toInt(), "%")
        val label = context.getString(R.string.complete)
        percentPaint.getTextBounds(mainText, 0, mainText.length, percentBounds)
        labelPaint.getTextBounds(label, 0, label.length, labelBounds)

        // Centres the two stacked lines as one block, and each baseline sits at the bottom of its
        // measured height. With heights 60 and 30 and yCenter 200, textTop is 155 and the
        // baselines are 215 and 245.
        val textTop = yCenter - (percentBounds.height() + labelBounds.height()) / 2
        canvas.drawText(mainText, xCenter, textTop + percentBounds.height(), percentPaint)
        canvas.drawText(label, xCenter, textTop + percentBounds.height() + labelBounds.height(), labelPaint)
    }
}

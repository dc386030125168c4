package com.fenvetix.pregbaby.ui.nav.home.highlighttile.weekarc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.fenvetix.pregnancytracker.R
import kotlin.jvm.JvmOverloads
import kotlin.ranges.coerceIn
import unnamed.ArcGeometry
import unnamed.ColorAlpha
import unnamed.HighlightMode
import unnamed.ResourceColors

/**
 * Custom view that draws the "week arc" of the highlights tile: an arc with day dots and,
 * in [HighlightMode.Current], a highlight at [currentDayPositionFraction].
 */
class HighlightTileWeekArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    /**
     * The current day in 1-based form; its dot is replaced by the highlight in
     * [HighlightMode.Current].
     */
    private var currentDay: Int = 1
        set(value) {
            // Values outside 1..7 are clamped, so 0 becomes 1 and 9 becomes 7.
            field = value.coerceIn(1, 7)
        }

    /** Selects how the day dots are colored and whether the highlight is drawn. */
    var mode: HighlightMode = HighlightMode.Current

    /**
     * Position of the highlight along the arc, counted in days from the first dot.
     */
    var currentDayPositionFraction: Float = 0f
        set(value) {
            field = value
            currentDay = Math.round(value) + 1
            invalidate()
        }

    private var scale: Float = 0f
    private var arcGeometry: ArcGeometry? = null

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ColorAlpha.withAlpha(0.31f, ResourceColors.getColor(context, R.color.blurple300))
    }
    private val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val defaultDotColor = ColorAlpha.withAlpha(0.85f, ResourceColors.getColor(context, R.color.cielo))
    private val alternateDotColor = ColorAlpha.withAlpha(0.85f, ResourceColors.getColor(context, R.color.secondaryMint))
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val currentDayColor = ResourceColors.getColor(context, R.color.neonGreen)
    private val highlightHaloColor = ColorAlpha.withAlpha(0.62f, currentDayColor)

    private val arcBounds = RectF()
    private val topArcPath = Path()
    private val bottomArcPath = Path()

    init {
        // Sample state for the layout editor preview.
        if (isInEditMode) {
            currentDay = 3
            mode = HighlightMode.Current
            // The position counts days from the first dot, so day 3 sits at 2.
            currentDayPositionFraction = (currentDay - 1).toFloat()
            invalidate()
        }
    }

    private fun addArcSegment(path: Path, mirror: Boolean) {
        val m = arcControlPoints
        // The x values go through mirrorX, which applies scale itself, so only the y values are
        // multiplied here.
        path.moveTo(mirrorX(mirror, m[0]), m[1] * scale)
        path.cubicTo(
            mirrorX(mirror, m[2]), m[3] * scale,
            mirrorX(mirror, m[4]), m[5] * scale,
            mirrorX(mirror, m[6]), m[7] * scale
        )
    }

    private fun mirrorX(mirror: Boolean, pixelCoord: Float): Float {
        // Mirroring reflects across the centre of that space, so x = 163 becomes 1, and the result
        // is already scaled.
        return (if (mirror) TOP_ARC_PIXEL_WIDTH - pixelCoord else pixelCoord) * scale
    }

    /**
     * Draws the current-day highlight at [currentDayPositionFraction] along the arc. The halo is
     * faked with three offset circles beneath the main circle.
     */
    private fun drawHighlight(canvas: Canvas, geometry: ArcGeometry) {
        val point = geometry.pointForFraction(currentDayPositionFraction)
        val cx = point.x
        val cy = point.y
        val haloRadius = 7.48f * scale
        // The paint is shared between passes, so its color must be set before each one.
        highlightPaint.color = highlightHaloColor
        // i takes 0, 2 and 4, so each pass reads one (x, y) pair from the six offsets.
        for (i in 0..4 step 2) {
            canvas.drawCircle(
                cx + dotOffsets[i] * scale, cy + dotOffsets[i + 1] * scale,
                haloRadius, highlightPaint
            )
        }
        highlightPaint.color = currentDayColor
        canvas.drawCircle(cx, cy, haloRadius, highlightPaint)
    }

    /** Draws the eight dots on the arc; the two endpoint dots are larger. */
    private fun drawDayDots(canvas: Canvas, geometry: ArcGeometry) {
        for (index in 0 until 8) {
            val day = index + 1
            // In Current mode the highlight takes the place of this day's dot.
            if (mode == HighlightMode.Current && day == currentDay) continue
            val isEndpoint = index == 0 || index == 7
            val point = if (isEndpoint) geometry.dotPoint(index) else geometry.mirroredPoint(geometry.mirrorIndex(index))
            val radius = if (isEndpoint) 6.07f else 5.53f
            // The first mode keeps the default color, the last uses the alternate one and the
            // middle one keeps the default color only for days before the current day.
            dayPaint.color = when (mode.ordinal) {
                // These branches depend on the declaration order of HighlightMode, so reordering
                // its constants changes which dots get which color.
                0 -> defaultDotColor
                1 -> if (day < currentDay) defaultDotColor else alternateDotColor
                2 -> alternateDotColor
                else -> throw NoWhenBranchMatchedException()
            }
            canvas.drawCircle(point.x, point.y, radius * scale, dayPaint)
        }
    }

    /**
     * Draws the arc, the day dots and, in [HighlightMode.Current], the highlight.
     */
    override fun onDraw(canvas: Canvas) {
        val geometry = arcGeometry ?: return
        val dy = 5f * scale
        // Restoring in finally keeps the translation from reaching later drawing even if a draw
        // call throws.
        val saveCount = canvas.save()
        canvas.translate(0f, dy)
        try {
            canvas.drawPath(topArcPath, arcPaint)
            canvas.drawPath(bottomArcPath, arcPaint)
            drawDayDots(canvas, geometry)
            if (mode == HighlightMode.Current) {
                drawHighlight(canvas, geometry)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // With no geometry onDraw returns at once, so a zero-sized view draws nothing.
        if (width == 0 || height == 0) {
            arcGeometry = null
            return
        }

        // Drawing coordinates are laid out in a space 164 units wide, so a 328 px wide view gets
        // scale 2 and every coordinate below doubles.
        val scale = width / TOP_ARC_PIXEL_WIDTH
        this.scale = scale
        arcGeometry = ArcGeometry(
            scale * 82f,
            scale * 72f,
            scale * ARC_RADIUS,
            ARC_START_DEG,
            ARC_SWEEP_DEG,
            DOT_OFFSET
        )
        arcBounds.set(
            13.839996f * scale,
            3.8399963f * scale,
            150.16f * scale,
            scale * 140.16f
        )
        // Rewinding drops the path built for the old size, so a resize does not stack a second
        // arc.
        topArcPath.rewind()
        topArcPath.arcTo(arcBounds, ARC_START_DEG, ARC_SWEEP_DEG)
        bottomArcPath.rewind()
        // Each segment starts with its own moveTo, so the right half and its mirror are separate
        // strokes.
        addArcSegment(bottomArcPath, false)
        addArcSegment(bottomArcPath, true)
        // The stroke stays 2 units thick at any view width.
        arcPaint.strokeWidth = 2f * scale
    }

    companion object {
        private const val TOP_ARC_PIXEL_WIDTH = 164f
        private const val ARC_RADIUS = 68.16f

        private const val DOT_OFFSET = 4.5f
        private const val ARC_START_DEG = 185.85f
        private const val ARC_SWEEP_DEG = 168.3f

        private val dotOffsets = floatArrayOf(-1.21f, 2.52f, -1.03f, -2.74f, 2.57f, 0.53f)
        private val arcControlPoints = floatArrayOf(163f, 31.16f, 156.165f, 40.72f, 150.954f, 52.84f, 150.954f, 65.06f)
    }
}

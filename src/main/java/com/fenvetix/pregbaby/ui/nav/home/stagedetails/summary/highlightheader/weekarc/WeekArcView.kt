/*
 * Draws a week as a dashed semicircular arc with side curves. Two numbered end caps sit at
 * positions 0 and 7, with six day dots between them, and in Current mode a highlighted day
 * indicator with orbiting glow dots is added. setDayData supplies the numbers, day and mode. An
 * endless pulse loop animates the dash offset and the glow while the view is attached, visible and
 * in Current mode. A separate transition animator moves the indicator between days, and the pulse
 * loop will not start while a transition is set. Selection state and isDayLocked change how the
 * indicator and the left cap are drawn. Touches inside a band around the arc call
 * onArcTapListener.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.weekarc

import androidx.core.graphics.ColorUtils
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.fenvetix.pregnancytracker.R
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.sin
import unnamed.ArcGeometry
import unnamed.FontLoader
import unnamed.Helpers
import unnamed.HighlightMode
import kotlin.math.roundToInt
import unnamed.ResourceColors

class WeekArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Drawn as text inside the left and right end caps.
     */
    private var leftNumber = 0
    private var rightNumber = 0

    /**
     * Stays null until the view has a nonzero size, and onDraw draws nothing while it is null.
     */
    private var arcLayout: ArcGeometry? = null
    /**
     * Width divided by 360: every coordinate below is given in a 360-unit-wide design space and
     * multiplied by this value.
     */
    private var scale: Float = 0f

    private val arcPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ResourceColors.getColor(context, R.color.blurple300)
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Past and upcoming dots share the same alpha of 204 out of 255.
     */
    private val pastDotColor = ColorUtils.setAlphaComponent(ResourceColors.getColor(context, R.color.cielo), 204f.roundToInt())

    // Dot color for upcoming days
    private val mintDotColor = ColorUtils.setAlphaComponent(ResourceColors.getColor(context, R.color.secondaryMint), 204f.roundToInt())

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightColor = ResourceColors.getColor(context, R.color.neonGreen)
    private val highlightGlowColor = ColorUtils.setAlphaComponent(highlightColor, 153f.roundToInt())
    private val endCapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val arcStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private val pastEndColor = ResourceColors.getColor(context, R.color.coreBlue300)
    private val pastLabelColor = ResourceColors.getColor(context, R.color.cielo)
    private val futureEndColor = ResourceColors.getColor(context, R.color.green300)
    private val futureLabelColor = ResourceColors.getColor(context, R.color.secondaryMint)

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = FontLoader.load(R.font.poppins_500_medium, context)
        textSize = resources.getDimension(R.dimen.stage_details__highlight_header__badge_text_size)
    }

    private val lightTextColor = ResourceColors.getColor(context, R.color.white)
    private val darkTextColor = ResourceColors.getColor(context, R.color.black)

    private val arcBounds = RectF()

    private val topArcPath = Path()
    private val sidePath = Path()

    /**
     * Drives the colors, whether the indicator is drawn, and whether the pulse loop may run.
     */
    private var dayStatus = HighlightMode.Current

    /** Fractional index of the current day indicator. 0 = first day, 1 = second day, etc. */
    private var currentDayPosition = 0f

    /** Dash animation offset in unscaled pixels */
    private var dashPhase = 0f

    /**
     * Non-null exactly while the pulse loop runs. onDraw also checks it to choose between the
     * animated and the static wave.
     */
    private var loopAnimator: ValueAnimator? = null
    private var loopPhase = 0f
    /**
     * Scales the glow dots' movement during the loop. It is reset to 0 when the loop stops.
     */
    private var pulseAmount = 0f

    private var animStartTime = 0L

    /**
     * Mirrors the last onVisibilityAggregated value, and startAnimation refuses to run while it is
     * false.
     */
    private var isAggregatedVisible = true

    /** Selection progress from 0 to 1; shrinks the current-day dot and collapses its wave */
    private var selectionFraction = 0f

    /** True while a day is selected */
    private var hasSelection = false

    /** The running day transition (HighlightHeaderView.playArcTransition); null when none runs. */
    var transitionAnimator: AnimatorSet? = null

    /** Past, current or future week. */
    val mode: HighlightMode get() = dayStatus

    /** Where the day indicator stands now, as a fractional day position (0 is the first day). */
    val animatedDay: Float get() = currentDayPosition

    /** The day (1-7) the indicator ends on. */
    val targetDay: Int get() = currentDay

    /**
     * When true, the dot under the indicator is still drawn, and the left cap gets neither the
     * solid highlight nor dark text. clearSelection resets it.
     */
    var isDayLocked = false

    /**
     * Set only when ACTION_DOWN lands on the arc band, and a tap fires only if ACTION_UP also
     * lands there.
     */
    private var isArcPressed = false

    var onArcTapListener: (() -> Unit)? = null

    // Ensure animation pauses while hidden
    override fun onVisibilityAggregated(isVisible: Boolean) {
        // Starting or stopping here keeps the pulse loop from running while the view or an
        // ancestor is hidden.
        super.onVisibilityAggregated(isVisible)
        isAggregatedVisible = isVisible
        if (isVisible) startAnimation() else stopAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        // The transition is cancelled before detaching, so no animator keeps updating a view that
        // is off screen.
        cancelTransition()
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun performClick(): Boolean {
        // The super call runs the standard click handling and accessibility event, and the arc
        // listener fires afterwards. The method reports true whether or not a listener is set.
        super.performClick()

        onArcTapListener?.invoke()

        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isArcPressed = hitsArc(event.x, event.y)
                // Claiming ACTION_DOWN on the arc makes the rest of the gesture come to this view.
                // Presses outside the band fall through to the default handling.
                if (isArcPressed) true else super.onTouchEvent(event)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger or a cancel drops the pending arc press, so a later ACTION_UP
                // cannot fire a tap.
                isArcPressed = false
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                val hit = isArcPressed && hitsArc(event.x, event.y)
                isArcPressed = false

                if (hit) {
                    performClick()
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }
            else -> super.onTouchEvent(event)
        }
    }

    fun cancelTransition() {
        transitionAnimator?.cancel()
        transitionAnimator = null

        // Reset any partial or active selection
        if (hasSelection || selectionFraction != 0f) {
            // Any selection, even a partly faded one, is cleared, which also unlocks the day and
            // snaps the indicator back to the current day.
            clearSelection()
        }
    }

    /** Before a transition: the pulse loop stops and the indicator starts from the first day. */
    fun prepareTransition() {
        // Stops the pulse loop and puts the indicator on the first day with no selection.
        stopAnimation()
        hasSelection = false
        selectionFraction = 0f
        setCurrentDayPositionFraction(0f)
    }

    /**
     * The beacon (the day indicator) travels from [fromDay] (1-7) to the current day over a second, as a
     * transition; then the pulse loop runs again.
     */
    fun startBeaconTravel(fromDay: Int) {
        // cancelTransition also clears any selection. stopAnimation releases the loop, because
        // startAnimation returns early while either animator is set.
        cancelTransition()
        stopAnimation()
        // Days map to positions day - 1. Example: fromDay 2 with currentDay 5 animates the
        // position from 1 to 4 over 1000 ms, and fromDay is clamped to 1 to 7.
        val travel = ValueAnimator.ofFloat((fromDay.coerceIn(1, 7) - 1).toFloat(), (currentDay - 1).toFloat())
        travel.duration = 1000L
        travel.addUpdateListener { setCurrentDayPositionFraction(it.animatedValue as Float) }
        val set = AnimatorSet()
        set.play(travel)
        set.addListener(object : android.animation.AnimatorListenerAdapter() {
            // A cancelled travel (cancelTransition) leaves the indicator to the caller.
            override fun onAnimationCancel(animation: android.animation.Animator) {
                transitionAnimator = null
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Cancelling an AnimatorSet also delivers onAnimationEnd. Because
                // onAnimationCancel has already cleared transitionAnimator, the identity check
                // skips showFinalState, and it also ignores a set that a newer transition has
                // replaced.
                if (transitionAnimator === set) showFinalState()
            }
        })
        transitionAnimator = set
        set.start()
    }

    /** Without (or after) a transition: the indicator on the current day, the pulse loop running. */
    fun showFinalState() {
        // transitionAnimator must be cleared first, since startAnimation refuses to run while it
        // is set.
        transitionAnimator = null
        setCurrentDayPositionFraction((currentDay - 1).toFloat())
        if (dayStatus == HighlightMode.Current) startAnimation()
    }

    private fun hitsArc(x: Float, y: Float): Boolean {
        // Before the first size change scale is 0, and no touch counts as a hit.
        if (scale == 0f) return false

        // Same arc geometry as drawn
        val centerX = scale * 180f
        val centerY = scale * 168.03f
        val radius = scale * 150.72f

        // Only the upper half counts: touches below the center line are ignored, even near the
        // side curves.
        if (y > centerY) return false

        val distanceFromCenter = hypot(x - centerX, y - centerY)
        val ringRadius = radius
        val infillMargin = scale * 28f

        // The hit band runs 28 design units inside and outside the ring. At scale 1, (180, 20)
        // lies 148.03 from the center, 2.69 off the radius, so it hits, while the center point
        // itself misses.
        return abs(distanceFromCenter - ringRadius) <= infillMargin
    }

    /** Snaps the indicator to the given day, 1-7 */
    fun selectDay(day: Int) {
        // hasSelection stops setDayData from moving the indicator back to the current day.
        hasSelection = true
        setCurrentDayPositionFraction((day.coerceIn(1, 7) - 1).toFloat())
    }

    /** Snaps back to clear dot at today position */
    fun clearSelection() {
        hasSelection = false
        isDayLocked = false
        selectionFraction = 0f
        setCurrentDayPositionFraction((currentDay - 1).toFloat())
    }

    /**
     * Always stored clamped to 1 to 7, so currentDay - 1 is a position from 0 to 6.
     */
    private var currentDay = 1

    init {
        // Below API 28 this view is drawn on a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        if (isInEditMode) {
            setDayData(8, 9, 3, HighlightMode.Current)
        }
    }

    fun setDayData(leftNumber: Int, rightNumber: Int, day: Int, status: HighlightMode) {
        // This comparison runs before the fields are overwritten and uses the clamped day. A
        // changed day or mode cancels any transition and with it the selection, while a repeat
        // call with the same values keeps a selected day in place.
        val dayChanged = currentDay != day.coerceIn(1, 7) || dayStatus != status

        this.leftNumber = leftNumber
        this.rightNumber = rightNumber
        this.currentDay = day.coerceIn(1, 7)
        this.dayStatus = status

        if (dayChanged) cancelTransition()

        if (!hasSelection) {
            setCurrentDayPositionFraction((currentDay - 1).toFloat())
        }

        // Only the Current mode animates, and switching to Past or Future stops and resets the
        // loop.
        if (status == HighlightMode.Current) {
            startAnimation()
        } else {
            stopAnimation()
        }

        invalidate()
    }

    private fun startAnimation() {
        // Every guard must pass. Otherwise the loop stays stopped, and onDraw shows the static
        // wave with the pulse factor fixed at 1.
        if (loopAnimator != null || transitionAnimator != null) return
        if (!isAttachedToWindow || !isAggregatedVisible) return
        if (isInEditMode) return

        if (dayStatus != HighlightMode.Current) return
        // When animators are disabled system-wide, the loop is never started.
        if (!ValueAnimator.areAnimatorsEnabled()) return

        animStartTime = SystemClock.uptimeMillis()

        val loopDuration = 5500L
        // As fractions of the loop: waveVisibleEnd = 1500 / 5500 ≈ 0.273 and waveFade = 500 / 5500
        // ≈ 0.091.
        val waveVisibleEnd = 1500L / loopDuration.toFloat()
        val waveFade = 500L / loopDuration.toFloat()

        loopAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = loopDuration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val t = it.animatedFraction
                loopPhase = t
                // The first factor reaches 0 at t ≈ 0.091, so pulseAmount is above 0 only in the
                // first 500 ms of each loop. Example: t = 0.045 gives about 0.5 * 0.167 ≈ 0.083.
                pulseAmount = (1f - t / waveFade).coerceAtLeast(0f)
                    .coerceAtMost(1f) * (t / waveVisibleEnd).coerceAtLeast(0f).coerceAtMost(1f)
                // The dash offset advances exactly one dash cycle per loop, so the pattern shows
                // no jump when the loop restarts.
                dashPhase = t * DASH_CYCLE
                updateDashEffect()
                invalidate()
            }
            start()
        }
    }

    private fun stopAnimation() {
        // Also resets the loop phase and pulse, so a stopped view draws the static wave.
        loopAnimator?.cancel()
        loopAnimator = null
        loopPhase = 0f
        pulseAmount = 0f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero-size view drops its layout, so onDraw skips drawing until a real size arrives.
        if (w == 0 || h == 0) {
            arcLayout = null
            return
        }

        // Example: a 720 px wide view gives scale 2, and every design value below doubles.
        scale = w / 360f
        arcLayout = ArcGeometry(
            scale * 180f,
            scale * 168.03f,
            scale * 150.72f,
            180f,
            180f,
            5f
        )

        // These bounds form the square around center (180, 168.03) with radius 150.72: 180 ±
        // 150.72 across and 168.03 ± 150.72 down. The drawn arc therefore matches the geometry
        // passed to ArcGeometry and the values used in hitsArc.
        val arcLeft = 29.279999f * scale
        val arcTop = 17.309998f * scale
        val arcRight = 330.72f * scale
        val arcBottom = 318.75f * scale

        arcBounds.set(arcLeft, arcTop, arcRight, arcBottom)

        /*
            Semicircle path
            Start at 180 degrees, sweep 180 degrees
            0 is East, positive is clockwise
        */
        topArcPath.apply {
            rewind()
            arcTo(arcBounds, 180f, 180f)
        }

        /*
            Side path - a cubic curve on each side of the top arc.
            Added twice - both ends are handled with the same logic but just mirrored.
        */
        sidePath.apply {
            rewind()
            // The same control points draw the right-hand curve, and mirrored across x = 360 they
            // draw the left-hand one.
            addSideCurve(this, false)
            addSideCurve(this, true)
        }

        // Stroke widths are 2 design units and must be set again whenever scale changes.
        arcPaint.strokeWidth = scale * 2f
        arcStrokePaint.strokeWidth = scale * 2f

        // The dash intervals depend on scale, so the path effect is rebuilt after every size
        // change.
        updateDashEffect()
    }

    private fun addSideCurve(path: Path, mirrored: Boolean) {
        // At scale 1 the right-hand curve runs from (360, 84.11) to (333.27, 168.03), and the
        // mirrored one from (0, 84.11) to (26.73, 168.03).
        path.moveTo(scaleMirroredAngle(mirrored, sideCurveValues[0]), sideCurveValues[1] * scale)
        path.cubicTo(
            scaleMirroredAngle(mirrored, sideCurveValues[2]), sideCurveValues[3] * scale,
            scaleMirroredAngle(mirrored, sideCurveValues[4]), sideCurveValues[5] * scale,
            scaleMirroredAngle(mirrored, sideCurveValues[6]), sideCurveValues[7] * scale
        )
    }

    // Simplifies scaling and left/right mirroring
    private fun scaleMirroredAngle(mirrored: Boolean, angle: Float): Float {
        // Mirrors an x value across the 360-unit width before scaling. Example: 344.82 becomes
        // 15.18.
        val value = if (mirrored) 360 - angle else angle
        return value * scale
    }

    private fun updateDashEffect() {
        // Before the first size change there is nothing to scale, and onSizeChanged calls this
        // again once scale is set.
        if (scale == 0f) return
        // Each 6-unit cycle holds 0.5 units of dash and 5.5 of gap, all multiplied by scale along
        // with the animated phase.
        arcPaint.pathEffect = DashPathEffect(
            floatArrayOf(DASH_ON * scale, DASH_OFF * scale),
            dashPhase * scale
        )
    }

    override fun onDraw(canvas: Canvas) {
        val layout = arcLayout ?: return

        // Draw dashed arc and side curves
        canvas.drawPath(topArcPath, arcPaint)
        canvas.drawPath(sidePath, arcPaint)

        // Intermediate dots
        val dotRadius = scale * 12f

        // Only positions 1 to 6 get plain dots. Positions 0 and 7 are the end caps drawn below.
        for (i in 1 until 7) {
            val day = i + 1 // Days are 1-indexed
            // The dot under the indicator is hidden only when the position equals i exactly, so
            // during a fractional travel all six dots stay visible.
            if (dayStatus == HighlightMode.Current && !isDayLocked && currentDayPosition == i.toFloat()) continue

            val color = when (dayStatus) {
                HighlightMode.Past -> pastDotColor
                HighlightMode.Current -> {
                    // Example: with currentDay 4, the dots for days 2 and 3 take the past color
                    // and those for days 4 to 7 the upcoming color.
                    if (day < currentDay) pastDotColor else mintDotColor
                }
                HighlightMode.Future -> mintDotColor
            }
            dotPaint.color = color

            val angle = layout.angleAt(i)
            val point = layout.pointAtAngle(angle)

            canvas.drawCircle(point.x, point.y, dotRadius, dotPaint)
        }

        // End cap dots, one per end
        val leftDot = layout.pointAtIndex(0)
        // In Current mode the left cap takes the past color and the right cap the future color.
        // Past and Future modes use one color for both.
        endCapPaint.color = getEndCapColor(true)
        canvas.drawCircle(leftDot.x, leftDot.y, scale * 14f, endCapPaint)

        val rightDot = layout.pointAtIndex(7)
        endCapPaint.color = getEndCapColor(false)
        canvas.drawCircle(rightDot.x, rightDot.y, scale * 14f, endCapPaint)

        // Draw selector dot (Current day only)
        if (dayStatus == HighlightMode.Current) {
            // pointAtPosition takes the fractional position, which lets the indicator glide
            // between days during a transition.
            val dotPoint = layout.pointAtPosition(currentDayPosition)
            val centerY = dotPoint.y
            val centerX = dotPoint.x

            // shadowScale falls from 1 with no selection to 0.9 at full selection. Example: the
            // radius goes from 16 to 14.4 design units.
            val shadowScale = selectionFraction * -0.100000024f + 1f
            val shadowRadius = scale * 16f * shadowScale

            // Solid background for current day
            if (!isDayLocked && currentDayPosition == 0f) {
                // A solid fill appears only while the indicator sits on the left cap (day 1). On
                // other days the skipped dot leaves only the glow.
                highlightPaint.color = highlightColor
                canvas.drawCircle(centerX, centerY, shadowRadius, highlightPaint)
            }

            // Wave pulse animation
            highlightPaint.color = highlightGlowColor

            for (i in waveOffsets.indices) {
                // waveOffsets holds x, y pairs, so only even indices start a dot: three glow dots,
                // with i / 2 picking each dot's phase.
                if (i % 2 != 0) continue
                val index = i / 2
                val wavePulse = if (loopAnimator == null) 1f else {
                    // The sine keeps intensity between 0.2 and 0.8, and the three phases a third
                    // of a cycle apart make the dots peak at different times.
                    val intensity = sin((loopPhase + wavePhases[index]) * 6.2831855f) * 0.3f + 0.5f
                    Helpers.scaleAndOffset(intensity, 1f, pulseAmount, 1f)
                }

                val scaledWavePulse = Helpers.scaleAndOffset(0.15f, wavePulse, selectionFraction, wavePulse)

                // The offsets are in design units: the computed pulse factor is applied, then
                // scale, around the indicator's center.
                canvas.drawCircle(
                    centerX + (waveOffsets[i] * scaledWavePulse * scale),
                    centerY + (waveOffsets[i + 1] * scaledWavePulse * scale),
                    shadowRadius,
                    highlightPaint
                )
            }
        }

        // End cap outlines and day number labels
        val leftTextColor: Int
        val rightTextColor: Int
        // Outlines and numbers are drawn after the glow, so they sit on top of the highlight.
        val leftPoint = layout.pointAtIndex(0)
        val rightPoint = layout.pointAtIndex(7)

        leftTextColor = getLabelColor(true)
        arcStrokePaint.color = leftTextColor
        canvas.drawCircle(leftPoint.x, leftPoint.y, scale * 14f, arcStrokePaint)

        rightTextColor = getLabelColor(false)
        arcStrokePaint.color = rightTextColor
        canvas.drawCircle(rightPoint.x, rightPoint.y, scale * 14f, arcStrokePaint)

        leftPoint?.let { point ->
            labelPaint.color = if (dayStatus == HighlightMode.Current && !isDayLocked && currentDayPosition == 0f) {
                // Dark text is used on the left number under the same condition that draws the
                // solid highlight behind it.
                darkTextColor
            } else {
                lightTextColor
            }
            val fm = labelPaint.fontMetrics
            // Shifts the baseline so the text is centered vertically on the cap. Example: ascent
            // -20 and descent 5 place the baseline 7.5 px below the center.
            val textY = point.y - (fm.ascent + fm.descent) / 2f
            canvas.drawText(leftNumber.toString(), point.x, textY, labelPaint)
        }

        rightPoint?.let { point ->
            labelPaint.color = lightTextColor
            val fm = labelPaint.fontMetrics
            val textY = point.y - (fm.ascent + fm.descent) / 2f
            canvas.drawText(rightNumber.toString(), point.x, textY, labelPaint)
        }
    }

    private fun getEndCapColor(isLeft: Boolean): Int {
        return when (dayStatus) {
            HighlightMode.Past -> pastEndColor
            HighlightMode.Current -> if (isLeft) pastEndColor else futureEndColor
            HighlightMode.Future -> futureEndColor
        }
    }

    private fun getLabelColor(isLeft: Boolean): Int {
        return when (dayStatus) {
            HighlightMode.Past -> pastLabelColor
            HighlightMode.Current -> if (isLeft) pastLabelColor else futureLabelColor
            HighlightMode.Future -> futureLabelColor
        }
    }

    /**
     * Moves the indicator without touching hasSelection or isDayLocked. The transition code drives
     * fractional positions through it.
     */
    fun setCurrentDayPositionFraction(value: Float) {
        currentDayPosition = value
        invalidate()
    }

    /** Sets the selection progress (0 to 1) that a day transition fades in and out. */
    fun setSelectionFraction(value: Float) {
        selectionFraction = value
        invalidate()
    }

    private fun setDashPhase(value: Float) {
        dashPhase = value
        updateDashEffect()
        invalidate()
    }

    companion object {
        /**
         * DASH_CYCLE is 6 design units, the distance dashPhase covers in one pulse loop.
         */
        const val DASH_ON = 0.5f
        const val DASH_OFF = 5.5f
        const val DASH_CYCLE = DASH_ON + DASH_OFF

        // Interleaved x, y offsets of the wave dots around the current day dot, unscaled
        val waveOffsets = floatArrayOf(-1.14f, -4.32f, -5.15f, 4.42f, 5.35f, 2.59f)

        val wavePhases = floatArrayOf(0f, 0.33333334f, 0.6666667f)

        // Interleaved x, y control points of the side curve, unscaled
        val sideCurveValues = floatArrayOf(360f, 84.11f, 344.82f, 107.73f, 333.27f, 137.79f, 333.27f, 168.03f)
    }
}

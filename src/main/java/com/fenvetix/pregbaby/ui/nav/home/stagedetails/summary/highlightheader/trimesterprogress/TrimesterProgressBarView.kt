/*
 * Draws three equal horizontal segments side by side, one per trimester, each as a track line with
 * a thicker fill line over it in proportion to that segment's 0 to 100 value. A thumb circle is
 * added at the fill end of the one segment judged in progress. A style attribute picks a BarSize
 * in init, which fixes stroke widths, thumb size, gap and edge inset for the life of the view.
 * onSizeChanged derives the segment width and vertical center that onDraw depends on. Assigning
 * progress does not redraw, so callers invalidate afterwards, and onDraw draws nothing while
 * progress is null.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.trimesterprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DimenRes
import com.fenvetix.pregnancytracker.R
import unnamed.CommonUtils2
import unnamed.PregnancyProgress
import unnamed.ResourceColors
import unnamed.SegmentStatus

class TrimesterProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var progress: PregnancyProgress? = null
        set(value) {
            field = value
        }

    /** Show the thumb dot at the progress endpoint. */
    var showThumb: Boolean = true

    private val trackPaint: Paint
    private val fillPaint: Paint
    private val thumbPaint: Paint

    private var segmentWidth = 0f
    private var centerY = 0f
    private val gap: Float
    private val edgeInset: Float
    private val thumbRadius: Float

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.TrimesterProgressBarView,
            0,
            0
        )

        // Reads the first attribute of the styleable array: the value 1 selects Small, and any
        // other value, including an absent attribute, selects Normal.
        val size = when (ta.getInt(0, 0)) {
            1 -> BarSize.Small
            else -> BarSize.Normal
        }

        // The typed array is recycled once the size is read, and it is not touched after this
        // point.
        ta.recycle()

        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = CommonUtils2.dpToPx(size.trackWidthDp, context)
            color = ResourceColors.getColor(context, R.color.blurple300)
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            // The fill stroke is wider than the track stroke in both sizes (8 vs 6 dp and 6 vs 4
            // dp), so the fill fully covers the track beneath it.
            strokeWidth = CommonUtils2.dpToPx(size.fillWidthDp, context)
            color = ResourceColors.getColor(context, R.color.secondaryMint)
        }

        thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourceColors.getColor(context, R.color.neonGreen)
        }

        // Gap and inset come from dimension resources in pixels, while stroke and thumb sizes are
        // dp values converted here, so all of them are fixed at construction.
        gap = resources.getDimension(size.gapRes)
        edgeInset = resources.getDimension(size.edgeInsetRes)
        thumbRadius = CommonUtils2.dpToPx(size.thumbDiameterDp, context) / 2f
    }

    /**
     * @param segmentIndex  0, 1, or 2
     * @param percentage    Fill for this segment: 0 = empty, 100 = full
     * @param status        Used to determine whether to draw the thumb
     */
    private fun drawSegment(canvas: Canvas, segmentIndex: Int, percentage: Int, status: SegmentStatus) {
        // Example: with segmentWidth 96, gap 12 and edgeInset 9, segment 1 starts at 9 + 1 * 108 =
        // 117 and ends at 213.
        val startX = edgeInset + segmentIndex * (segmentWidth + gap)
        val endX = startX + segmentWidth

        canvas.drawLine(startX, centerY, endX, centerY, trackPaint)

        // A zero value draws only the track and never a thumb, even when the status is InProgress.
        if (percentage > 0) {
            // Example: 45 on a 96 px segment fills 43.2 px from startX. Values are not clamped, so
            // anything above 100 runs past endX.
            val fillX = startX + (percentage / 100f) * segmentWidth
            canvas.drawLine(startX, centerY, fillX, centerY, fillPaint)

            // Only an InProgress segment gets the thumb, so at most one dot appears when the
            // values progress in order.
            if (showThumb && status == SegmentStatus.InProgress) {
                canvas.drawCircle(fillX, centerY, thumbRadius, thumbPaint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val progress = progress ?: return

        val t1 = progress.trimester1
        val t2 = progress.trimester2
        val t3 = progress.trimester3

        // A trimester counts as Completed once the next one has any progress. For (100, 45, 0),
        // segment 1 is Completed, segment 2 is InProgress and segment 3 is NotStarted, so only
        // segment 2 gets a thumb, drawn at 45%.
        val status1 = when {
            t1 == 0 -> SegmentStatus.NotStarted
            t2 > 0 -> SegmentStatus.Completed
            else -> SegmentStatus.InProgress
        }

        val status2 = when {
            t2 == 0 -> SegmentStatus.NotStarted
            t3 > 0 -> SegmentStatus.Completed
            else -> SegmentStatus.InProgress
        }

        // The last segment has no successor, so it is Completed only at exactly 100.
        val status3 = when (t3) {
            0 -> SegmentStatus.NotStarted
            100 -> SegmentStatus.Completed
            else -> SegmentStatus.InProgress
        }

        drawSegment(canvas, 0, t1, status1)
        drawSegment(canvas, 1, t2, status2)
        drawSegment(canvas, 2, t3, status3)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        centerY = h / 2f
        // Both gaps and both insets are removed before splitting the width into three. Example: w
        // 330, gap 12, inset 9 gives (330 - 24 - 18) / 3 = 96.
        segmentWidth = (w - 2f * gap - 2f * edgeInset) / 3f
    }

    enum class BarSize(
        val trackWidthDp: Float,
        val fillWidthDp: Float,
        val thumbDiameterDp: Float,
        @DimenRes val gapRes: Int,
        @DimenRes val edgeInsetRes: Int
    ) {
        Normal(6f, 8f, 12f, R.dimen.stage_details__highlight_header__trimester_progress_gap, R.dimen.stage_details__highlight_header__trimester_progress_edge_inset),
        Small(4f, 6f, 8f, R.dimen.stage_details__highlight_tile__trimester_progress_gap, R.dimen.stage_details__highlight_tile__trimester_progress_edge_inset)
    }
}

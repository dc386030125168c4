/*
 * Composite layout that inflates a TrimesterProgressBarView plus three trimester labels.
 * setProgress hands the progress and thumb flag to the bar, forces its redraw, and then hides the
 * label of each trimester that has not started. The status rules used for the labels are the same
 * as those in the bar's onDraw.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.trimesterprogress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregnancytracker.R
import unnamed.PregnancyProgress
import unnamed.SegmentStatus

class TrimesterProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val progressBar: TrimesterProgressBarView
    private val trimester1Label: TextView
    private val trimester2Label: TextView
    private val trimester3Label: TextView

    init {
        // Inflating with this as the root attaches the layout's children to this view, and the
        // findViewById calls below rely on that.
        inflate(context, R.layout.view_trimester_progress, this)
        progressBar = findViewById(R.id.trimesterProgressBar)
        trimester1Label = findViewById(R.id.trimester1Label)
        trimester2Label = findViewById(R.id.trimester2Label)
        trimester3Label = findViewById(R.id.trimester3Label)

        if (isInEditMode) {
            // In the layout editor a sample state is shown: first trimester full, second at 45,
            // third empty.
            setProgress(PregnancyProgress(100, 45, 0), showThumb = true)
        }
    }

    fun setProgress(progress: PregnancyProgress, showThumb: Boolean) {
        val t1 = progress.trimester1
        val t2 = progress.trimester2
        val t3 = progress.trimester3

        progressBar.progress = progress
        progressBar.showThumb = showThumb
        // The bar's progress setter does not redraw on its own, so this invalidate is what makes
        // the new values appear.
        progressBar.invalidate()

        // Update labels
        val status1 = when {
            // These status rules duplicate TrimesterProgressBarView.onDraw, so changing one set
            // without the other makes labels and bar disagree.
            t1 == 0 -> SegmentStatus.NotStarted
            t2 > 0 -> SegmentStatus.Completed
            else -> SegmentStatus.InProgress
        }

        // INVISIBLE keeps the label's space in the layout, so the other labels do not shift when
        // one is hidden.
        trimester1Label.visibility = when (status1) {
            SegmentStatus.NotStarted -> View.INVISIBLE
            else -> View.VISIBLE
        }

        val status2 = when {
            t2 == 0 -> SegmentStatus.NotStarted
            t3 > 0 -> SegmentStatus.Completed
            else -> SegmentStatus.InProgress
        }

        trimester2Label.visibility = when (status2) {
            SegmentStatus.NotStarted -> View.INVISIBLE
            else -> View.VISIBLE
        }

        val status3 = when (t3) {
            0 -> SegmentStatus.NotStarted
            100 -> SegmentStatus.Completed
            else -> SegmentStatus.InProgress
        }

        trimester3Label.visibility = when (status3) {
            SegmentStatus.NotStarted -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }
}

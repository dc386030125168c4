package com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * The contraction history's row shading: every other row (the odd positions) is drawn on the
 * odd-row background colour that the kick tracker's session list uses, behind the row.
 */
class ContractionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorBackgroundKickTrackerSessionOdd)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position % 2 == 0) continue
            c.drawRect(
                child.left.toFloat() + child.translationX,
                child.top.toFloat() + child.translationY,
                child.right.toFloat() + child.translationX,
                child.bottom.toFloat() + child.translationY,
                paint,
            )
        }
    }
}

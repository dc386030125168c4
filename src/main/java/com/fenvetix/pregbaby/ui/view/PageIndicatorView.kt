/*
 * Draws a row of round dots, one per page, with the selected dot in its own color and briefly
 * pulsed larger. setPagesCount builds or trims the dots, and setViewPager hooks a ViewPager2 so
 * that page changes move the selection and tapping a dot jumps to its page. Colors and sizes come
 * from styled attributes. Each dot's drawable captures the colors when it is created, so colors
 * changed later do not repaint existing dots.
 */
package com.fenvetix.pregbaby.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregnancytracker.R
import androidx.core.view.children
import unnamed.CommonUtils2

class PageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var viewPager: ViewPager2? = null

    private var pagesCount = 0

    var selectedColor: Int = Color.WHITE
    var unselectedColor: Int = Color.BLACK
    /**
     * Defaults are 12dp size and 4dp margin on every side, overridden by pageIndicator attributes
     * when present.
     */
    var dotSize: Int = CommonUtils2.dpToPx(12, context)
    var dotMargin: Int = CommonUtils2.dpToPx(4, context)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.pageIndicator, 0, 0)
        selectedColor = a.getColor(R.styleable.pageIndicator_selectedDotColor, selectedColor)
        unselectedColor = a.getColor(R.styleable.pageIndicator_unselectedDotColor, unselectedColor)
        dotSize = a.getDimensionPixelSize(R.styleable.pageIndicator_dotSize, dotSize)
        dotMargin = a.getDimensionPixelSize(R.styleable.pageIndicator_dotMargin, dotMargin)
        a.recycle()

        // Sample dots for the layout editor preview
        if (isInEditMode) {
            setPagesCount(4)
            setSelected(1)
        }
    }

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setSelected(position)
            }
        })
        // Marks the pager's current page at once rather than waiting for a page change.
        setSelected(viewPager.currentItem)
    }

    @Suppress("SameParameterValue")
    fun setPagesCount(pagesCount: Int) {
        this.pagesCount = pagesCount

        val childCount = childCount
        if (childCount < pagesCount) {
            for (k in 0 until pagesCount - childCount) {
                val v = View(context)
                val lp = LayoutParams(dotSize, dotSize)
                lp.setMargins(dotMargin, dotMargin, dotMargin, dotMargin)
                v.layoutParams = lp
                val d = StateListDrawable()
                d.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ShapeDrawable(OvalShape()).apply { paint.color = selectedColor }
                )
                d.addState(
                    intArrayOf(),
                    ShapeDrawable(OvalShape()).apply { paint.color = unselectedColor }
                )
                v.background = d
                addView(v)
            }
        } else if (pagesCount < childCount) {
            for (k in 0 until childCount - pagesCount) {
                removeViewAt(0)
            }
        }

        // Without a pager this passes -1, which matches no index, so no dot is selected.
        setSelected(viewPager?.currentItem ?: -1)

        // Listeners are set on every child each time, so each dot's page index matches its current
        // position after removals.
        children.forEachIndexed { idx, child ->
            child.setOnClickListener { viewPager?.currentItem = idx }
        }
    }

    fun setSelected(pageIdx: Int) {
        // Wraps the index into range, e.g. 4 pages and index 5 give dot 1; with no pages the index
        // is used unchanged.
        val pos = if (pagesCount > 0) pageIdx % pagesCount else pageIdx

        children.forEachIndexed { idx, child ->
            child.isSelected = pos == idx

            if (child.isSelected) {
                // The selected dot grows to 1.25x over 250 ms with overshoot, then returns to
                // normal size over another 250 ms.
                child.animate().scaleX(1.25f).scaleY(1.25f)
                    .setInterpolator(OvershootInterpolator())
                    .setDuration(250)
                    .withEndAction {
                        child.animate().scaleX(1f).scaleY(1f)
                            .setInterpolator(OvershootInterpolator())
                            .setDuration(250)
                            .start()
                    }.start()
            }
        }
    }
}

/*
 * Shows one thin bar per story page, each backed by a StoryProgressDrawable whose fill marks
 * progress. Pages before the selected one are drawn full and the rest empty. A hooked ViewPager2
 * keeps this in sync, and the companion functions let other code select a page or fill a single
 * bar partially.
 */
package com.fenvetix.pregbaby.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.story.StoryProgressDrawable
import androidx.core.view.children
import unnamed.CommonUtils2

class StoryContentsPageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var viewPager: ViewPager2? = null

    private val margin: Int = CommonUtils2.dpToPx(4, context)

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setSelected(position)
            }
        })
        setSelected(viewPager.currentItem)
    }

    fun setPagesCount(pagesCount: Int) {
        val childCount = childCount
        if (childCount < pagesCount) {
            for (k in 0 until pagesCount - childCount) {
                addView(
                    View(context).apply {
                        // Zero width with weight 1 gives each bar an equal share of the row;
                        // height is 8dp.
                        layoutParams = LayoutParams(0, CommonUtils2.dpToPx(8, context)).apply {
                            setMargins(margin, 0, margin, 0)
                            weight = 1f
                        }
                        background = StoryProgressDrawable(context)
                    }
                )
            }
        } else if (pagesCount < childCount) {
            // Extra bars are removed from the start of the row.
            for (k in 0 until childCount - pagesCount) {
                removeViewAt(0)
            }
        }

        // With no pager, -1 leaves every bar empty.
        setSelected(viewPager?.currentItem ?: -1)

        children.forEachIndexed { idx, child ->
            child.setOnClickListener { viewPager?.currentItem = idx }
        }
    }

    private fun setSelected(pageIdx: Int) {
        children.forEachIndexed { index, child ->
            val progress = if (index < pageIdx) 1f else 0f
            (child.background as? StoryProgressDrawable)?.setProgress(progress, false)
        }
    }

    companion object {
        /** Marks [pageIdx] as the selected page, as the view pager's page callback does. */
        @JvmStatic
        fun selectPage(indicatorView: StoryContentsPageIndicatorView, pageIdx: Int) {
            indicatorView.setSelected(pageIdx)
        }

        /**
         * Sets the fill of a single bar to progress; an index with no child is ignored.
         */
        @JvmStatic
        fun setPageProgress(
            indicatorView: StoryContentsPageIndicatorView, pageIdx: Int, progress: Float
        ) {
            (indicatorView.getChildAt(pageIdx)?.background as? StoryProgressDrawable)
                ?.setProgress(progress, false)
        }
    }
}

package com.fenvetix.pregbaby.util.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager

class ParentSwipingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var interceptDownX: Float = 0.toFloat()
    private var interceptDownY: Float = 0.toFloat()
    private var touchSlop = 0

    private val isAtFirstPage: Boolean
        get() = currentItem == 0

    private val isAtLastPage: Boolean
        get() = currentItem == (adapter?.count ?: 0) - 1

    init {
        val vc = ViewConfiguration.get(context)
        // Distance in pixels a move must exceed before it counts as a swipe.
        touchSlop = vc.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        super.onInterceptTouchEvent(ev)
        // Both start points are recorded and the parent is blocked from
        // intercepting until the drag direction is known.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            /*
             * Just record the initial positions of the touch events
             */
            downX = ev.x
            downY = ev.y
            interceptDownX = ev.x
            interceptDownY = ev.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (Math.abs(ev.y - interceptDownY) > Math.abs(ev.x - interceptDownX)) {
            /*
             * Y distance is greater than X
             */
            parent.requestDisallowInterceptTouchEvent(false)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            // do nothing
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            /*
             * When the action is up or cancel we request not to disallow touch event interception
             */
            parent.requestDisallowInterceptTouchEvent(false)
        } else {
            /*
             * Prevent the parent from intercepting the touch event
             */
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_MOVE) {
            // Dragging beyond the first or last page by more than touchSlop releases the gesture
            // to the parent, since the pager has nowhere further to go.
            if (isAtFirstPage && ev.x - downX > touchSlop) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else if (isAtLastPage && downX - ev.x > touchSlop) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else if (Math.abs(ev.y - downY) > Math.abs(ev.x - downX)) {
                // A mostly vertical drag is also released so a vertically scrolling parent can
                // take it.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(ev)
    }
}

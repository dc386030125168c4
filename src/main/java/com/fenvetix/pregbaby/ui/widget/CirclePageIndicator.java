/*
 * Draws one circle per pager page, filled for the current item and outlined for the rest, as a row
 * centred in the padded area. setViewPager stores the pager and registers a listener that redraws
 * on each page selection. Measuring and drawing both read the page count. That count comes from
 * LoopingViewPager's real count when the pager is one, otherwise from the adapter, and is 0 with
 * no pager or adapter.
 */
package com.fenvetix.pregbaby.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the attached pager, with the current page's dot filled. With a
 * {@link LoopingViewPager} it counts only the real pages.
 */
public class CirclePageIndicator extends View {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dots have a 3 dp radius and a 1 dp outline.
        mRadius = 3 * density;
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(density);
        mStrokePaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only a selection triggers a redraw; the page count is read again at that draw.
                invalidate();
            }
        });
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        if (mViewPager instanceof LoopingViewPager) {
            return ((LoopingViewPager) mViewPager).getRealCount();
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Width is count dots of 2r, plus count-1 gaps of 2r, plus 1 px. With r = 3 px and 4 pages
        // that is 24 + 18 + 1 = 43 px plus padding. With no pages the gap term is negative, and
        // max keeps the request from going below zero.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius * 2 + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(Math.max(width, 0), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Centres are 4r apart, a diameter plus a 2r gap. left is the first centre: the row is
        // centred in the padded width and then shifted right by r.
        float step = mRadius * 4;
        float rowWidth = count * 2 * mRadius + (count - 1) * mRadius * 2;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The filled dot is the one whose index equals getCurrentItem(); when that index is count
        // or more, none is filled.
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, mRadius, i == current ? mFillPaint : mStrokePaint);
        }
    }
}

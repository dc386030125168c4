package com.fenvetix.pregbaby.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages wrap around: with more than one page, a copy of the last page sits before
 * the first and a copy of the first after the last; when the pager settles on a copy it jumps
 * to the page it copies. Callers see real positions in setCurrentItem/getCurrentItem, while the
 * adapter receives pager positions and maps them itself with {@link #toRealPosition(int, int)}.
 */
public class LoopingViewPager extends ViewPager {

    private LoopingAdapter mLoopingAdapter;
    private boolean mBoundaryCaching;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE || mLoopingAdapter == null || !mLoopingAdapter.isLooping()) {
                    return;
                }
                int position = LoopingViewPager.super.getCurrentItem();
                int realCount = mLoopingAdapter.getRealCount();
                if (position == 0) {
                    LoopingViewPager.super.setCurrentItem(realCount, false);
                } else if (position == realCount + 1) {
                    LoopingViewPager.super.setCurrentItem(1, false);
                }
            }
        });
    }

    /**
     * Maps a pager position, which counts the two copies, to the index of the page it shows among
     * count real pages.
     */
    public static int toRealPosition(int position, int count) {
        if (count <= 1) {
            return 0;
        }
        int realPosition = (position - 1) % count;
        return realPosition < 0 ? realPosition + count : realPosition;
    }

    /**
     * When set, the two copies at the ends are kept instead of being destroyed when they scroll
     * out of the offscreen limit, so the jump to the page they copy shows no reload.
     */
    public void setBoundaryCaching(boolean boundaryCaching) {
        mBoundaryCaching = boundaryCaching;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mLoopingAdapter = adapter == null ? null : new LoopingAdapter(adapter);
        super.setAdapter(mLoopingAdapter);
        if (mLoopingAdapter != null && mLoopingAdapter.isLooping()) {
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return mLoopingAdapter == null ? null : mLoopingAdapter.mAdapter;
    }

    /** Number of real pages, without the two copies. */
    public int getRealCount() {
        return mLoopingAdapter == null ? 0 : mLoopingAdapter.getRealCount();
    }

    @Override
    public int getCurrentItem() {
        if (mLoopingAdapter == null || !mLoopingAdapter.isLooping()) {
            return super.getCurrentItem();
        }
        return toRealPosition(super.getCurrentItem(), mLoopingAdapter.getRealCount());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mLoopingAdapter == null || !mLoopingAdapter.isLooping()) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        // Real -1 lands on the copy of the last page and real count on the copy of the first;
        // the idle listener then moves to the page they copy.
        int realCount = mLoopingAdapter.getRealCount();
        int position = Math.max(-1, Math.min(item, realCount)) + 1;
        super.setCurrentItem(position, smoothScroll);
    }

    private class LoopingAdapter extends PagerAdapter {

        private final PagerAdapter mAdapter;

        LoopingAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
        }

        int getRealCount() {
            return mAdapter.getCount();
        }

        boolean isLooping() {
            return getRealCount() > 1;
        }

        private boolean isBoundary(int position) {
            return isLooping() && (position == 0 || position == getRealCount() + 1);
        }

        @Override
        public int getCount() {
            int count = getRealCount();
            return count > 1 ? count + 2 : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (mBoundaryCaching && isBoundary(position)) {
                return;
            }
            mAdapter.destroyItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            mAdapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mAdapter.setPrimaryItem(container, position, object);
        }

        @Override
        public Parcelable saveState() {
            return mAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mAdapter.restoreState(state, loader);
        }
    }
}

/*
 * A LinearLayout holding the tab views that paints the tab layout's indicator drawable beneath
 * them. Horizontal indicator bounds come from a child's content bounds, set at once by
 * jumpIndicatorTo or per animation frame through a CrossfadeUpdateListener; vertical bounds are
 * recomputed in each draw from the stored height and gravity. The drawable, the recorded position
 * in field a and several layout settings live on the TabLayout and are read and written here.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorStrip extends LinearLayout {
    public static final int DEFAULT_STATE;
    public final TabLayout tabLayout;
    public ValueAnimator indicatorAnimator;

    static {
        DEFAULT_STATE = 0;
    }

    public TabIndicatorStrip(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // ViewGroups skip drawing by default; without this, draw() and the indicator would never
        // run.
        setWillNotDraw(false);
    }

    /**
     * When U is non-zero, an indicator already placed (bounds not both -1) is left alone; only an
     * unplaced one moves.
     */
    public final void jumpIndicatorTo(int position) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.U != 0 && (tabLayout.getTabSelectedIndicator().getBounds().left != -1
                || tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        View childAt = getChildAt(position);
        Drawable drawable = tabLayout.o;
        tabLayout.I.getClass();
        RectF tabBounds = IndicatorInterpolator.tabContentBounds(tabLayout, childAt);
        // Only left and right change; draw sets top and bottom later.
        drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
        tabLayout.a = position;
    }

    /**
     * The height is stored as the bounds bottom with top 0, which draw reads back as the bounds
     * height.
     */
    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.o.getBounds();
        tabLayout.o.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    public final void updateIndicatorBetween(View view, View view2, float fraction) {
        TabLayout tabLayout = this.tabLayout;
        if (view == null || view.getWidth() <= 0) {
            Drawable drawable = tabLayout.o;
            // Left and right of -1 give zero width, so draw skips the indicator until bounds are
            // set again.
            drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.o.getBounds().bottom);
        } else {
            tabLayout.I.updateIndicatorBounds(tabLayout, view, view2, fraction, tabLayout.o);
        }
        postInvalidateOnAnimation();
    }

    public final void animateIndicatorTo(int position, int duration, boolean animate) {
        TabLayout tabLayout = this.tabLayout;
        // Nothing happens when the position is already recorded; a missing target child falls back
        // to jumping to the selected tab.
        if (tabLayout.a != position) {
            View childAt = getChildAt(tabLayout.getSelectedTabPosition());
            View childAt2 = getChildAt(position);
            if (childAt2 == null) {
                jumpIndicatorTo(tabLayout.getSelectedTabPosition());
                return;
            }
            tabLayout.a = position;
            // The move starts from the child at the selected tab position, not at the recorded
            // one.
            CrossfadeUpdateListener crossfadeUpdateListener = new CrossfadeUpdateListener(this, childAt, childAt2);
            if (animate) {
                ValueAnimator valueAnimator = new ValueAnimator();
                this.indicatorAnimator = valueAnimator;
                valueAnimator.setInterpolator(tabLayout.J);
                valueAnimator.setDuration((long) duration);
                valueAnimator.setFloatValues(0.0f, 1.0f);
                valueAnimator.addUpdateListener(crossfadeUpdateListener);
                valueAnimator.start();
                return;
            }
            // Without animation the existing animator is reused with a listener for the new
            // target, so indicatorAnimator must already exist; onLayout calls this only while it
            // runs. The duration is ignored.
            this.indicatorAnimator.removeAllUpdateListeners();
            this.indicatorAnimator.addUpdateListener(crossfadeUpdateListener);
        }
    }

    @Override // android.view.View
    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        // A negative bounds height falls back to the drawable's intrinsic height.
        int height = tabLayout.o.getBounds().height();
        if (height < 0) {
            height = tabLayout.o.getIntrinsicHeight();
        }
        int indicatorGravity = tabLayout.B;
        int top = 0;
        // height becomes the bottom edge: gravity 0 puts the indicator at the bottom, 1 centres
        // it, 2 at the top, 3 fills the strip, any other value gives zero height. Example: strip
        // 48 px, indicator 4 px, gravity 1 gives top 22, bottom 26.
        if (indicatorGravity != 0) {
            if (indicatorGravity == 1) {
                top = (getHeight() - height) / 2;
                height = (getHeight() + height) / 2;
            } else if (indicatorGravity == 2) {
                top = 0;
            } else if (indicatorGravity != 3) {
                height = 0;
            } else {
                top = 0;
                height = getHeight();
            }
        } else {
            top = getHeight() - height;
            height = getHeight();
        }
        // Painted before super.draw, so the child tabs draw over it.
        if (tabLayout.o.getBounds().width() > 0) {
            Rect bounds = tabLayout.o.getBounds();
            tabLayout.o.setBounds(bounds.left, top, bounds.right, height);
            tabLayout.o.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override // android.view.View, android.view.ViewGroup
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ValueAnimator valueAnimator = this.indicatorAnimator;
        TabLayout tabLayout = this.tabLayout;
        // With no running animation the indicator snaps to the recorded position, filled from the
        // selected tab if still -1; during one, the animation is retargeted to the selected tab.
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            if (tabLayout.a == -1) {
                tabLayout.a = tabLayout.getSelectedTabPosition();
            }
            jumpIndicatorTo(tabLayout.a);
            return;
        }
        animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY, so width fitting runs only for an exact width.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            int mode = tabLayout.z;
            int remeasure = 1;
            if (mode == 1 || tabLayout.C == 2) {
                int childCount = getChildCount();
                int largestWidth = 0;
                for (int i = 0; i < childCount; i++) {
                    View childAt = getChildAt(i);
                    if (childAt.getVisibility() == View.VISIBLE) {
                        largestWidth = Math.max(largestWidth, childAt.getMeasuredWidth());
                    }
                }
                // Example: three tabs, widest 100 px, gutter 32 px, measured width 400: 300 <=
                // 336, so each tab becomes 100 px with weight 0. childCount includes hidden
                // children.
                if (largestWidth > 0) {
                    int gutter = (int) DisplayUnits.dpToPx(16, getContext());
                    // Give every tab the widest tab's width when they all fit
                    if (largestWidth * childCount <= getMeasuredWidth() - (gutter * 2)) {
                        remeasure = 0;
                        for (int i = 0; i < childCount; i++) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
                            if (layoutParams.width != largestWidth || layoutParams.weight != 0.0f) {
                                layoutParams.width = largestWidth;
                                layoutParams.weight = 0.0f;
                                remeasure = 1;
                            }
                        }
                    } else {
                        // When the tabs don't fit, z is set to 0, p(false) is called, and the
                        // strip remeasures because remeasure stayed 1.
                        tabLayout.z = 0;
                        tabLayout.p(false);
                    }
                    if (remeasure != 0) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }
        }
    }
}

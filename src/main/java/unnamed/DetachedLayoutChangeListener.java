/*
 * A single layout-change listener whose int type picks one of several behaviours, each casting the
 * stored target to its own class. Type 1 posts a carousel relayout when the size changed, and type
 * 3 moves a badge and grows a view's layout params. Type 4 moves a showing settings popup, type 5
 * recomputes a compact flag and posts follow-up work, and any other type re-sends a stored video
 * size. Type and target are fixed at construction and never change, so a target of the wrong class
 * for its type fails with ClassCastException on the first layout pass.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * The layout-change listeners of library views that R8 had merged into LayoutChangeListener
 * (types 1, 3, 4, 5 and the rest there): material's carousel relayout, a container sizing its
 * content with its badge, media3's player controls' settings window and a layout's compact mode,
 * and a player's video size replay. Copies of the libraries' own code, which no app code reaches;
 * they stay out of the build.
 */
public final class DetachedLayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Types 1, 3, 4 and 5 have their own branches; every other value goes to the default branch,
     * which casts target to ActionRunner.
     */
    public final int type;
    public final Object target;

    /**
     * The target must match the class that the type's branch casts to, for example a
     * PlayerControlView with type 4.
     */
    public DetachedLayoutChangeListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        boolean z = false;
        switch (this.type) {
            case 1:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Only sizes are compared, not positions: a move from 0..100 to 10..110 gives
                // width 100 both times, so nothing is posted.
                int i10 = i3 - i;
                int i11 = i4 - i2;
                if (i10 != i7 - i5 || i11 != i8 - i6) {
                    z = true;
                }
                if (z) {
                    // Posting runs the relayout from the view's message queue after the current
                    // layout pass has returned.
                    view.post(new CarouselRelayoutRunnable(carouselLayoutManager, 8));
                    return;
                }
                return;
            case 3:
                e41 itemView = (e41) this.target;
                View view2 = itemView.r;
                View view3 = itemView.t;
                // The badge follows t's drawing rect only while t is visible.
                if (view3.getVisibility() == View.VISIBLE) {
                    ft0 badge = itemView.k0;
                    if (badge != null) {
                        Rect rect = new Rect();
                        view3.getDrawingRect(rect);
                        badge.setBounds(rect);
                        badge.o(view3, null);
                    }
                }
                // The laid-out view's size plus q's margins gives the size that r must hold: a
                // width of 200 with left and right margins of 8 each gives 216.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemView.q.getLayoutParams();
                int i12 = (i3 - i) + layoutParams.rightMargin + layoutParams.leftMargin;
                int i13 = (i4 - i2) + layoutParams.topMargin + layoutParams.bottomMargin;
                if (itemView.v0 == 1 && itemView.S == -2) {
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view2.getLayoutParams();
                    boolean z2 = false;
                    if (itemView.S == -2 && view2.getMeasuredWidth() != i12) {
                        // The width is never below i12. With i12 216, Q 400, a measured width of
                        // 500 and V 20, min(400, 460) is 400 and max(216, 400) is 400.
                        layoutParams2.width = Math.max(i12, Math.min(itemView.Q, itemView.getMeasuredWidth() - (itemView.V * 2)));
                        z2 = true;
                    }
                    // Height only grows: it is set when r is shorter than needed, and a taller r
                    // is left as it is.
                    if (view2.getMeasuredHeight() < i13) {
                        layoutParams2.height = i13;
                        z = true;
                    } else {
                        z = z2;
                    }
                    // setLayoutParams requests a new layout, so it is called only when width or
                    // height was changed, which keeps an unchanged result from starting another
                    // layout pass.
                    if (z) {
                        view2.setLayoutParams(layoutParams2);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                int i14 = playerControlView.settingsWindowMargin;
                PopupWindow popupWindow = playerControlView.settingsWindow;
                // Nothing happens if the size is unchanged or the settings window is not showing.
                if (((i3 - i) == i7 - i5 && i4 - i2 == i8 - i6) || !popupWindow.isShowing()) {
                    return;
                }
                playerControlView.updateSettingsWindowSize();
                // The x offset puts the popup's right edge one margin inside the controls: a width
                // of 1080, a popup of 400 and a margin of 16 give 664. The -1 width and height
                // keep the popup's current size.
                popupWindow.update(view, (playerControlView.getWidth() - popupWindow.getWidth()) - i14, -popupWindow.getHeight() - i14, -1, -1);
                return;
            case 5:
                ed7 layoutManager = (ed7) this.target;
                View view4 = layoutManager.a;
                // The content box of a, that is its size without padding, is checked against what
                // the other views need.
                int width = (view4.getWidth() - view4.getPaddingLeft()) - view4.getPaddingRight();
                int height3 = (view4.getHeight() - view4.getPaddingBottom()) - view4.getPaddingTop();
                View view5 = layoutManager.c;
                int c = ed7.c(view5);
                int horizontalPadding;
                if (view5 != null) {
                    int paddingLeft = view5.getPaddingLeft();
                    horizontalPadding = view5.getPaddingRight() + paddingLeft;
                } else {
                    horizontalPadding = 0;
                }
                int centerWidth = c - horizontalPadding;
                int centerHeight;
                // A null view counts as zero height and zero padding.
                if (view5 == null) {
                    centerHeight = 0;
                } else {
                    centerHeight = view5.getHeight();
                    ViewGroup.LayoutParams centerParams = view5.getLayoutParams();
                    if (centerParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) centerParams;
                        centerHeight += marginParams.topMargin + marginParams.bottomMargin;
                    }
                }
                int verticalPadding;
                if (view5 != null) {
                    int paddingTop = view5.getPaddingTop();
                    verticalPadding = view5.getPaddingBottom() + paddingTop;
                } else {
                    verticalPadding = 0;
                }
                int centerContentHeight = centerHeight - verticalPadding;
                int c2 = ed7.c(layoutManager.i);
                int minWidth = Math.max(centerWidth, ed7.c(layoutManager.k) + c2);
                View view6 = layoutManager.d;
                int bottomHeight;
                if (view6 == null) {
                    bottomHeight = 0;
                } else {
                    bottomHeight = view6.getHeight();
                    ViewGroup.LayoutParams bottomParams = view6.getLayoutParams();
                    if (bottomParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bottomParams;
                        bottomHeight += marginParams.topMargin + marginParams.bottomMargin;
                    }
                }
                // The flag is set when either axis is too small. For a height of 300, a bottom
                // height of 60 and a centre content height of 200, 200 + 120 = 320 is at least
                // 300, so z is true.
                if (width <= minWidth || height3 <= (bottomHeight * 2) + centerContentHeight) {
                    z = true;
                }
                // Work is posted only when the flag flips, so repeated layouts with the same
                // outcome queue nothing.
                if (layoutManager.A != z) {
                    layoutManager.A = z;
                    view.post(new ad7(layoutManager, 1));
                }
                // The second post needs a width change while not in compact mode; a change in
                // height alone does not trigger it.
                boolean widthChanged = i3 - i != i7 - i5;
                if (!layoutManager.A && widthChanged) {
                    view.post(new ad7(layoutManager, 2));
                    return;
                }
                return;
            default:
                ActionRunner actionRunner = (ActionRunner) this.target;
                // The last stored video size is sent again through onVideoSizeChanged after each
                // layout; until one is stored, nothing happens.
                lsa videoSize = actionRunner.videoSize;
                if (videoSize != null) {
                    actionRunner.onVideoSizeChanged(videoSize);
                    return;
                }
                return;
        }
    }
}

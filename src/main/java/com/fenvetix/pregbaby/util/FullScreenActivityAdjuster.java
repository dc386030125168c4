/*
 * Resizes an activity's root content view when the soft keyboard opens or closes, and tells the
 * activity through KeyBoardListener. On each global layout it compares the window's visible height
 * to the root view height. Only when the visible height has changed does it set the content height
 * and request a new layout. The adjuster is referenced only by the layout listener it registers.
 */
package com.fenvetix.pregbaby.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class FullScreenActivityAdjuster {

    private View contentView;
    private KeyBoardListener listener;
    private int previousVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    private FullScreenActivityAdjuster(Activity activity) {
        // The activity must implement KeyBoardListener, or this cast throws ClassCastException.
        listener = (KeyBoardListener) activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        new FullScreenActivityAdjuster(activity);
    }


    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        return r.bottom - r.top;
    }

    private void onGlobalLayout() {
        updateContentHeight();
    }

    private void updateContentHeight() {

        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != previousVisibleHeight) {

            int screenRootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = screenRootViewHeight - visibleHeight;

            // More than a quarter hidden counts as open: with root 2000 and visible 1200 the
            // difference 800 exceeds 500, so the height becomes 1200; visible 1900 gives 100 and
            // restores 2000.
            if (heightDifference > (screenRootViewHeight / 4)) { // KeyBoard Visible
                contentLayoutParams.height = screenRootViewHeight - heightDifference;
                if (listener != null) {
                    listener.onKeyBoardOpened();
                }
            } else { //KeyBoard close
                contentLayoutParams.height = screenRootViewHeight;
                if (listener != null) {
                    listener.onKeyBoardClosed();
                }
            }
            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }

    public interface KeyBoardListener {
        void onKeyBoardOpened();

        void onKeyBoardClosed();
    }
}

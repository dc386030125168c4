/*
 * Rebuilds the content rectangle on every touch and lets touches inside it pass. A touch outside
 * is copied, its action adapted for platforms below P, and the copy handed to Dialog.onTouchEvent.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 다이얼로그 콘텐츠 영역 밖의 터치를 다이얼로그로 전달한다.
 */
public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;

    /**
     * Only the left and top of contentRect are kept, as offsets added to the content view's
     * position on each touch.
     */
    public final int contentTop;
    public final int contentLeft;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect contentRect) {
        this.dialog = dialog;
        contentLeft = contentRect.left;
        contentTop = contentRect.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View decorFitsView, MotionEvent event) {
        View content = decorFitsView.findViewById(android.R.id.content);
        // The content view's bounds are shifted by the stored offsets; for example contentLeft 40,
        // content left 0 and width 200 give x from 40 to 240.
        RectF rect = new RectF(
                contentLeft + content.getLeft(),
                contentTop + content.getTop(),
                contentLeft + content.getLeft() + content.getWidth(),
                contentTop + content.getTop() + content.getHeight()
        );
        // Returning false leaves the event to normal dispatch.
        if (rect.contains(event.getX(), event.getY())) { // if inside the dialog
            return false;
        }
        // The copy is edited so the caller's event stays unchanged.
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // P 미만에서는 ACTION_DOWN으로 바꾸고 창 밖 좌표로 옮긴다
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            // This overrides the ACTION_OUTSIDE set above; with touchSlop 16 the event lands at
            // (-17, -17), one pixel past the slop beyond the window's top-left corner.
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        decorFitsView.performClick();
        // The dialog's own handling result becomes this listener's return value.
        return dialog.onTouchEvent(outsideEvent);
    }
}

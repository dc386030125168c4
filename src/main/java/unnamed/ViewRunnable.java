/*
 * Runs one small view action chosen by a number: showing or hiding the view, resetting a page
 * indicator's scale, or focusing the view and raising the soft keyboard.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity;
import com.fenvetix.pregbaby.ui.view.PageIndicatorView;

public final class ViewRunnable implements Runnable {
    public final int action;
    public final View view;

    public ViewRunnable(View view, int i) {
        this.action = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        View view = this.view;
        switch (action) {
            case 0:
                int token = CalendarDetailActivity.initToken;
                view.setVisibility(View.VISIBLE);
                return;
            case 1:
                view.requestFocus();
                // The keyboard request is posted as action 5 so it runs on a later pass of the
                // message queue, after focus has been taken.
                view.post(new ViewRunnable(view, 5));
                return;
            case 2:
                PageIndicatorView.resetScale(view);
                return;
            case 3:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 4:
                int imageToken = StageDetailsInteractiveImageActivity.initToken;
                view.setVisibility(View.GONE);
                return;
            default:
                // Action 5 and any unlisted number land here; flag 1 is SHOW_IMPLICIT, an implicit
                // request to show the keyboard.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}

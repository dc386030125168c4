/*
 * Defers the page switch until the observed view has laid out, fetching the activity's view model
 * only at that point rather than at construction.
 */
package unnamed;

import android.view.View;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity;

/** One-shot listener that opens the bumpies screen on the given page after the pager's first layout. */
public final class BumpiesLayoutListener implements View.OnLayoutChangeListener {

    public final BumpiesActivity activity;
    public final int initialSession;

    public BumpiesLayoutListener(BumpiesActivity activity, int initialSession) {
        this.activity = activity;
        this.initialSession = initialSession;
    }

    @Override
    public final void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // Removed before acting, so further layout passes of the same view do not call showPage
        // again.
        v.removeOnLayoutChangeListener(this);
        int initFlag = BumpiesActivity.DEFAULT_FLAG;
        BumpiesHostCallbacks viewModel = activity.getViewModel();
        viewModel.showPage(initialSession);
    }
}

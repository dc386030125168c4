package unnamed;

import android.view.View;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity;

/** One-shot listener that starts the view model's work for the given value after the first layout. */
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
        // Removed first so the work starts only once, even when more layouts follow.
        v.removeOnLayoutChangeListener(this);
        int initFlag = BumpiesActivity.initFlag;
        BumpiesViewModel viewModel = activity.getViewModel();
        // Uses the session value captured at construction, not anything read from the layout.
        CoroutineLaunchers.launch(ViewModelScopes.scopeOf(viewModel), null, null,
                new BumpiesLayoutTask(viewModel, initialSession, null, 1), 3);
    }
}

/*
 * One lifecycle observer class serves four roles on a ComponentActivity, chosen by the kind passed
 * to the constructor. Kind 0 tears down on destroy, 1 cancels pending input when stopped, 2 sets
 * up the view-model store once and then unregisters itself, and any other value wires the
 * back-invoked dispatcher on create. Kind 2 acts on the first event of any type; the other kinds
 * act only on the event they check for.
 */
package unnamed;

import android.app.Activity;
import androidx.lifecycle.LifecycleOwner;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

public final class ActivityLifecycleObserver implements StateChangeListener {
    public final ComponentActivity activity;
    public final int kind;

    @Override
    public final void onStateChanged(LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {

        switch (kind) {
            case 0: {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    // The view-model store is cleared only on a real destroy, not when the
                    // activity is recreated for a configuration change, so view models survive
                    // recreation.
                    this.activity.mContextAwareHelper.context = null;
                    if (!this.activity.isChangingConfigurations()) {
                        this.activity.getViewModelStore().clear();
                    }
                    final FullyDrawnExecutor mExecutor = (FullyDrawnExecutor) this.activity.mReportFullyDrawnExecutor;
                    final Activity mActivity = mExecutor.activity;
                    // Removes the executor both as a queued decor-view callback and as a draw
                    // listener, so it no longer runs against the destroyed window.
                    mActivity.getWindow().getDecorView().removeCallbacks(mExecutor);
                    mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(mExecutor);
                }
            }
            break;
            case 1: {

                if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    final Window window = this.activity.getWindow();
                    // peekDecorView returns null if the decor view was never created, and then
                    // nothing is cancelled.
                    final View view = (window != null) ? window.peekDecorView() : null;
                    if (view != null) {
                        view.cancelPendingInputEvents();
                    }
                }

            }
            break;
            case 2: {
                final ComponentActivity activity = this.activity;
                activity.ensureViewModelStore();
                // Removing itself after the first callback makes this a one-shot initialiser.
                activity.getLifecycle().removeObserver(this);

            }
            break;
            default: {
                // The platform OnBackInvokedDispatcher exists only from API 33 (Tiramisu), so
                // older versions skip this.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    final ComponentActivity chimeraComponentActivity = this.activity;

                    final BackPressedDispatcher mOnBackPressedDispatcher = chimeraComponentActivity.mOnBackPressedDispatcher;
                    final OnBackInvokedDispatcher onBackInvokedDispatcher2 = BackInvokedApi.getDispatcher((ComponentActivity) owner);
                    mOnBackPressedDispatcher
                            .getClass();
                    mOnBackPressedDispatcher.invoker = onBackInvokedDispatcher2;
                    mOnBackPressedDispatcher.updateInvokedCallback(mOnBackPressedDispatcher.backCallbacksEnabled);


                }
            }

        }
    }

    public ActivityLifecycleObserver(final ComponentActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}

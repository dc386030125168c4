/*
 * Forwards animation calls to a view's ViewPropertyAnimator through a weak reference, so the
 * wrapper does not keep the view alive. Every method does nothing once the view has been
 * collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {
    public final WeakReference viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference(view);
    }

    public final void setAlpha(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // Only the target alpha is set; the property animator starts on its own unless
            // cancelAnimation runs first.
            view.animate().alpha(f);
        }
    }

    public final void cancelAnimation() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration(long j) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(j);
        }
    }

    public final void setListener(ViewAnimationListener listener) {
        View view = (View) this.viewRef.get();
        if (view == null) {
            return;
        }
        if (listener != null) {
            // A non-null listener is wrapped in MultiAnimatorListener with the constant 2 and the
            // view, while null clears any listener already set.
            view.animate().setListener(new MultiAnimatorListener(2, listener, view));
        } else {
            view.animate().setListener(null);
        }
    }

    public final void setTranslationY(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
    }
}

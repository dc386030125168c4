package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Keeps a view holder's scroll listener (BaseViewHolder's) on the view tree while the item view
 * is attached: added on attach, removed on detach. The listener is held weakly. (The merged class's
 * other kinds, which no file constructs, stand in DetachedAttachStateListener.)
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final Object target;

    public AttachStateListener(ViewTreeObserver.OnScrollChangedListener listener) {
        target = new WeakReference<>(listener);
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        ViewTreeObserver.OnScrollChangedListener listener = (ViewTreeObserver.OnScrollChangedListener) ((WeakReference) target)
                .get();
        if (listener == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            if (!viewTreeObserver.isAlive()) {
                viewTreeObserver = null;
            }
            if (viewTreeObserver != null) {
                Logs.debug("BaseViewHolder", null, () -> "Adding scroll listener");
                viewTreeObserver.addOnScrollChangedListener(listener);
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        ViewTreeObserver.OnScrollChangedListener listener = (ViewTreeObserver.OnScrollChangedListener) ((WeakReference) target)
                .get();
        if (listener != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null) {
                if (!viewTreeObserver.isAlive()) {
                    viewTreeObserver = null;
                }
                if (viewTreeObserver != null) {
                    Logs.debug("BaseViewHolder", null, () -> "Removing scroll listener");
                    viewTreeObserver.removeOnScrollChangedListener(listener);
                }
            }
        }
    }
}

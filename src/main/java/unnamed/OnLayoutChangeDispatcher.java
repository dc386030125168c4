package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnLayoutChangeDispatcher implements View.OnLayoutChangeListener {

    public final int type;
    public final Object target;

    public OnLayoutChangeDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {
        // Type 0 (BaseViewHolder's): on the first layout the holder's scroll listener runs once. The
        // merged class's other types, which no file constructs, stand in DetachedOnLayoutChangeDispatcher.
        switch (type) {
            case 0:
                    // The one-shot cases unregister first, so their action runs on the first
                    // layout only.
                    view.removeOnLayoutChangeListener(this);
                    ((ViewTreeObserver.OnScrollChangedListener) ((BaseViewHolder) target).scrollListener.getValue()).onScrollChanged();
                break;
        }
    }
}

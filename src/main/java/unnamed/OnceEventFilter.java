package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Forwards one event kind to the callback at most once per instance. Kind 0 watches affirmation
 * cards (BabyNameAffirmationItem) and 1 watches name cards (BabyNameCard); the tutorial events' kind
 * stands in DetachedOnceEventFilter.
 */
public final class OnceEventFilter extends VisibleItemCallback {

    public final int kind;
    public final Function1 callback;
    public final LinkedHashSet seen;

    public OnceEventFilter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.seen = new LinkedHashSet<>();
    }

    @Override
    public final boolean hitTest(View view, Rect rect) {
        // Always reports a hit, whatever the view or rect.
        return true;
    }

    // Reports each event kind to the callback only the first time it shows up.
    @Override
    public final void handleMessage(BaseViewHolder holder) {
        Set seen = this.seen;
        switch (this.kind) {
            case 0:
                if (holder.item instanceof BabyNameAffirmationItem && !seen.contains("affirmation")) {
                    seen.add("affirmation");
                    this.callback.invoke("affirmation");
                }
                return;
            case 1:
                if (holder.item instanceof BabyNameCard && !seen.contains("name")) {
                    seen.add("name");
                    this.callback.invoke("name");
                }
                return;
            default:
                // The tutorial events' kind (2, built from an EventCallback), which no file builds,
                // stands in DetachedOnceEventFilter.
                throw new IllegalStateException("OnceEventFilter: no kind " + this.kind);
        }
    }

}

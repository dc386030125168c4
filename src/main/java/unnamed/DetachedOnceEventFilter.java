package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * OnceEventFilter's kind that no file builds (2, made from an EventCallback: tutorial events, reported
 * at most once), held unchanged; it needs TutorialEvent, which the tree does not hold, and an
 * EventCallback that is no Function1, so it stays out until a caller needs it.
 */
public final class DetachedOnceEventFilter extends VisibleItemCallback {

    public final int kind;
    public final Object callback;
    public final LinkedHashSet seen;

    public DetachedOnceEventFilter(EventCallback callback) {
        // Kind 2 falls to the default branch, so this filter reports tutorial events only.
        this.kind = 2;
        this.callback = callback;
        this.seen = new LinkedHashSet<>();
    }

    @Override
    public final boolean hitTest(android.view.View view, android.graphics.Rect rect) {
        // Always reports a hit, whatever the view or rect.
        return true;
    }

    @Override
    public final void handleMessage(BaseViewHolder holder) {
        Set seen = this.seen;
        if (holder.item instanceof TutorialEvent && !seen.contains("tutorial")) {
            seen.add("tutorial");
            ((kotlin.jvm.functions.Function1) this.callback).invoke("tutorial");
        }
    }
}

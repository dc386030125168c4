/*
 * Reacts to observed values for a captions submenu view, and kind chooses the reaction. Kinds 0
 * and 1 combine the incoming flag with a second flag read from the view to show or hide it. Kind 2
 * rebuilds the choices from a track list, and any other kind moves the checked choice to the
 * incoming track.
 */
package unnamed;

import android.view.View;
import com.jwplayer.ui.views.CaptionsSubmenuView;

import java.util.List;

public final class CaptionsObserver implements Observer {
    public final int kind;
    public final CaptionsSubmenuView view;

    public CaptionsObserver(CaptionsSubmenuView captionsSubmenuView, int i) {
        this.kind = i;
        this.view = captionsSubmenuView;
    }

    public final void onChanged(Object t) {
        boolean z3 = true;
        int i = 8;
        switch (this.kind) {
            // The view is shown only when the incoming flag is true or null and view.c.a holds
            // true; a null view.c.a counts as false, and 8 equals View.GONE.
            case 0: {
                Boolean value = (Boolean) t;
                Boolean bool2 = (Boolean) view.c.a.d();
                boolean visible = bool2 != null ? bool2.booleanValue() : false;
                if (value != null ? value.booleanValue() : z3) {
                    view.setVisibility(visible ? View.VISIBLE : i);
                } else {
                    view.setVisibility(View.GONE);
                }
                return;
            }
            // Here the defaults are reversed: a null incoming flag counts as false and a null
            // view.c.b as true, so the view is shown only when both end up true.
            case 1: {
                Boolean value = (Boolean) t;
                boolean booleanValue = value != null ? value.booleanValue() : false;
                Boolean bool4 = (Boolean) view.c.b.d();
                boolean z = bool4 != null ? bool4.booleanValue() : z3;
                view.setVisibility((z && booleanValue) ? 0 : i);
                return;
            }
            case 2:
                // A null list calls view.d(); otherwise the choices are rebuilt with the track
                // currently held in view.c.g, and the listener is attached afterwards.
                List list = (List) t;
                if (list == null) {
                    view.d();
                    return;
                }
                this.view.g(list, (SideloadTrack) this.view.c.g.d());
                this.view.setOnCheckedChangeListener(this.view.e);
                return;
            default:
                SideloadTrack it = (SideloadTrack) t;
                if (it != null) {
                    Integer num = (Integer) this.view.b.get(it);
                    if (num != null) {
                        // The listener is detached around check() so that checking the matching
                        // choice here is not reported back through view.e.
                        this.view.setOnCheckedChangeListener(null);
                        this.view.check(num.intValue());
                        this.view.setOnCheckedChangeListener(this.view.e);
                    } else {
                        this.view.clearCheck();
                    }
                } else {
                    this.view.clearCheck();
                }
                return;
        }
    }
}

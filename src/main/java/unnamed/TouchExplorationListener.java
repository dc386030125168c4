/*
 * Reacts to touch exploration being switched on or off by hiding the host's actionView from
 * accessibility while exploration is on and restoring it when off, but only while the host's
 * editText exists with input type 0.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ItemActionHandler host;

    public TouchExplorationListener(ItemActionHandler host) {
        this.host = host;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ItemActionHandler host = this.host;
        TextView textView = host.editText;
        if (textView != null) {
            if (textView.getInputType() != 0) {
                return;
            }
            // 2 = not important for accessibility, 1 = important
            host.actionView.setImportantForAccessibility(enabled ? 2 : 1);
        }
    }
}

/*
 * On dismiss, clears the holder's popup reference only if it still points to this listener's
 * popup, so a popup set on the holder later is kept.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final StreamFetcher popupHolder;
    public final PopupWindow popup;

    public PopupDismissListener(StreamFetcher streamfetcher, PopupWindow popupwindow2) {
        popupHolder = streamfetcher;
        popup = popupwindow2;
    }

    @Override
    public void onDismiss() {
        if (popupHolder.popup == this.popup) {
            popupHolder.popup = null;
        }
    }
}

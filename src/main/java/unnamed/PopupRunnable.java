/*
 * Runs one of two deferred actions on a ListPopup, picked by the action code given at
 * construction. Action 0 hides the list's selection, and any other value re-shows the popup when
 * its list holds more items than child views.
 */
package unnamed;

import android.view.View;

public final class PopupRunnable implements Runnable {
    public final int action;

    public final ListPopup popup;

    public PopupRunnable(ListPopup listPopup, int i) {
        this.action = i;
        this.popup = listPopup;
    }

    @Override
    public final void run() {
        int i = this.action;
        ListPopup listPopup = this.popup;
        switch (i) {
            case 0:
                // If the popup has no list view, both branches do nothing; otherwise requestLayout
                // makes the hidden selection take effect.
                PopupListView popupListView = listPopup.listView;
                if (popupListView != null) {
                    popupListView.setListSelectionHidden(true);
                    popupListView.requestLayout();
                    return;
                }
                return;
            default:
                View view = listPopup.listView;
                // Re-shows only while the list is attached, has more items than child views, and
                // has no more children than maxChildCount. For example, 10 items, 6 children and a
                // maxChildCount of 8 re-show the popup; 6 items and 6 children do not.
                if (view != null && view.isAttachedToWindow() && listPopup.listView.getCount() > listPopup.listView.getChildCount()) {
                    if (listPopup.listView.getChildCount() <= listPopup.maxChildCount) {
                        listPopup.popupWindow.setInputMethodMode(2);
                        listPopup.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

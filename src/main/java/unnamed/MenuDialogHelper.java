/*
 * Connects a menu dialog to its SubMenuImpl and ListMenuPresenter through three shared fields,
 * which must be set before the dialog sends events. A tracked Menu or Back press closes the menu,
 * and a click runs the chosen adapter item through the menu. Dismissing the dialog closes the menu
 * through the presenter, and closing the menu dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Handles key, click and dismiss events of a dialog that shows a menu.
 */
public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, MenuPresenterCallback {
    public SubMenuImpl mMenu;
    public AppAlertDialog mDialog;
    public ListMenuPresenter mPresenter;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Menu and Back are handled in two steps: the first down press starts tracking, and the
        // matching up press closes the menu.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Repeated downs are ignored, so holding the key does not restart tracking. Tracking
            // needs the window, decor view and dispatcher state; if any is null, the event falls
            // through to the shortcut lookup.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Window win = mDialog.getWindow();
                if (win != null) {
                    View decor = win.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null) {
                            ds.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Window win = mDialog.getWindow();
                if (win != null) {
                    View decor = win.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null && ds.isTracking(event)) {
                            mMenu.close(true);
                            dialog.dismiss();
                            return true;
                        }
                    }
                }
            }
        }

        // All other keys, and Menu or Back events not consumed above, are tried as menu shortcuts.
        return mMenu.performShortcut(keyCode, event, 0);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clicked on an item in the menu
        ListMenuPresenter presenter = mPresenter;
        // The presenter's adapter is created on first use
        if (presenter.adapter == null) {
            presenter.adapter = new MenuAdapter(presenter);
        }
        // which is used as the adapter position of the clicked item.
        mMenu.performItemAction(presenter.adapter.getItem(which), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        mPresenter.onCloseMenu(mMenu, true);
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Dismisses only when all menus are closing or the closing menu is this dialog's own;
        // other menus closing leave it open.
        if (allMenusAreClosing || menu == mMenu) {
            AppAlertDialog dialog = mDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel subMenu) {
        // Returns false, so opening a submenu is not handled here.
        return false;
    }

}

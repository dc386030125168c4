/*
 * Presents a menu as a list inside an ExpandedMenuView and turns list clicks into menu item
 * actions. A submenu with visible items opens as a Material alert dialog. The dialog gets its own
 * presenter and adapter, and a MenuDialogHelper acts as that presenter's callback and as the
 * dialog's click, key and dismiss listener. The list view's hierarchy state is saved and restored
 * under the key "android:menu:list". The adapter is refreshed whenever the menu is bound or
 * updated.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * callback, adapter, listMenuView and menu may all be null until they are wired from outside or by
 * initForMenu, so most methods check for null before using them.
 */
public final class ListMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public MenuPresenterCallback callback;
    public MenuAdapter adapter;
    public Context context;
    public ExpandedMenuView listMenuView;
    public MenuBuilder menu;
    public LayoutInflater inflater;

    public ListMenuPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        MenuPresenterCallback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A submenu with no visible items opens nothing and returns false, so the caller can
        // handle it another way.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        MenuDialogHelper presenter = new MenuDialogHelper();
        presenter.menu = subMenu;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(subMenu.context);
        // The child presenter is built on the dialog builder's context, not this presenter's, so
        // list rows inflate with the dialog's theme.
        ListMenuPresenter listMenuPresenter = new ListMenuPresenter(builder.getContext());
        presenter.adapterHolder = listMenuPresenter;
        listMenuPresenter.callback = presenter;
        subMenu.addMenuPresenter(listMenuPresenter, subMenu.context);

        ListMenuPresenter adapterHolder = presenter.adapterHolder;
        // The adapter is created lazily here because the child presenter was just made and has
        // none yet.
        if (adapterHolder.adapter == null) {
            adapterHolder.adapter = new MenuAdapter(adapterHolder);
        }
        MenuAdapter adapter = adapterHolder.adapter;
        AlertParams params = builder.params;
        params.adapter = adapter;
        params.onClickListener = presenter;

        // A custom header view replaces the title entirely; only when there is none are the
        // submenu's header icon and title used.
        View headerView = subMenu.headerView;
        if (headerView != null) {
            params.customTitleView = headerView;
        } else {
            params.icon = subMenu.headerIcon;
            builder.setTitle(subMenu.headerTitle);
        }

        params.onKeyListener = presenter;

        presenter.dialog = builder.create();
        presenter.dialog.setOnDismissListener(presenter);

        WindowManager.LayoutParams attributes = presenter.dialog.getWindow().getAttributes();
        // The dialog window is typed as an application-attached dialog and marked
        // ALT_FOCUSABLE_IM, so it attaches to the app window and does not take the soft keyboard's
        // focus.
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        presenter.dialog.show();

        // The parent's callback hears about the opened submenu only after the dialog is shown.
        MenuPresenterCallback callback = this.callback;
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }

        return true;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItemImpl item) {
        return false;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        // Reads the same key that onSaveInstanceState writes; a bundle without that entry leaves
        // the list view untouched.
        SparseArray<Parcelable> sparseArray = bundle.getSparseParcelableArray("android:menu:list");

        if (sparseArray != null) {
            this.listMenuView.restoreHierarchyState(sparseArray);
        }
    }

    @Override
    public final void setCallback(MenuPresenterCallback callback) {
        throw null;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // With no list view there is nothing to save, so the state is null rather than an empty
        // bundle.
        if (this.listMenuView == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        ExpandedMenuView expandedMenuView = this.listMenuView;

        if (expandedMenuView != null) {
            expandedMenuView.saveHierarchyState(sparseArray);
        }

        bundle.putSparseParcelableArray("android:menu:list", sparseArray);
        return bundle;
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        MenuAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        // The context and inflater are replaced only when a context is already set; the menu is
        // stored on every call.
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }

        this.menu = menu;

        MenuAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The clicked row's position selects the adapter item, which runs through the menu with
        // this presenter and flags 0.
        this.menu.performItemAction(this.adapter.getItem(position), this, 0);
    }
}

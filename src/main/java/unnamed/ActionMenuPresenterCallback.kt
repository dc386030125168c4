package unnamed

import android.view.Window

/**
 * Closes the activity's action menu and reports opened sub-menus to the window callback
 * (TaggedHolder's former menu presenter callback role).
 */
class ActionMenuPresenterCallback {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (this.value as ActivityDelegate).closeActionMenu(menu)
    }

    fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback: Window.Callback? = (this.value as ActivityDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }
}

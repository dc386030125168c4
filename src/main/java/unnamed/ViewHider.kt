package unnamed

import android.view.View

/**
 * Hides an attached view and reports the change to the held callback (TaggedHolder's former
 * visibility role).
 */
class ViewHider {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * The view is hidden only if attached, but the callback always receives 0.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.setVisibility(View.GONE)
        }
        (this.value as VisibilityCallback).onVisibilityChanged(0)
    }
}

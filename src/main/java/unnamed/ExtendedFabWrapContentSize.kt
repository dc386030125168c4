/*
 * Reports the size of the extended floating action button held in value at its wrap-content size.
 * Width and height come from the button's measured size. The paddings and the width's padding swap
 * use P and Q.
 */
package unnamed

import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * The wrap-content size of an extended floating action button: its measured size with the
 * collapsed paddings (TaggedHolder's former size-spec role).
 */
class ExtendedFabWrapContentSize {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /**
     * The value is cast only inside the getters, so a value that is not an
     * ExtendedFloatingActionButton fails with ClassCastException at the first size call, not here.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    fun getPaddingEnd(): Int {
        val extendedFloatingActionButton: ExtendedFloatingActionButton = this.value as ExtendedFloatingActionButton
        return extendedFloatingActionButton.Q
    }

    /**
     * The measured height is used as it is, without swapping paddings, so it is only meaningful
     * after the button has been measured.
     */
    fun getHeight(): Int {
        val extendedFloatingActionButton = this.value as ExtendedFloatingActionButton
        return extendedFloatingActionButton.measuredHeight
    }

    /**
     * Fixed WRAP_CONTENT in both directions, whatever the value holds.
     */
    fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun getWidth(): Int {
        val extendedFloatingActionButton = this.value as ExtendedFloatingActionButton
        // Swaps the button's current paddings for P and Q. Example: 200 - 16 - 16 + 12 + 12 = 192.
        return (extendedFloatingActionButton.measuredWidth - extendedFloatingActionButton.paddingStart - extendedFloatingActionButton.paddingEnd) + extendedFloatingActionButton.P + extendedFloatingActionButton.Q
    }

    fun getPaddingStart(): Int {
        val extendedFloatingActionButton: ExtendedFloatingActionButton = this.value as ExtendedFloatingActionButton
        return extendedFloatingActionButton.P
    }
}

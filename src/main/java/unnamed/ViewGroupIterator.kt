/*
 * Walks a ViewGroup's children by index and can remove them.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(private val parent: ViewGroup) : MutableIterator<View> {

    var index = 0

    override fun hasNext(): Boolean = index < parent.childCount

    override fun next(): View = parent.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    /**
     * Steps index back, so the child that slides into the freed slot is not skipped.
     */
    override fun remove() = parent.removeViewAt(--index)
}

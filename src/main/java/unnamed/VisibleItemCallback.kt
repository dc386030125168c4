package unnamed

import android.graphics.Rect
import android.view.View

/**
 * Told about a bound list item while it is on screen (BaseViewHolder checks it on each scroll):
 * [rect] is reused for the item's visible part, hitTest decides whether that part counts, and
 * handleMessage receives the holder when it does.
 */
abstract class VisibleItemCallback {

    @JvmField
    val rect = Rect()

    abstract fun hitTest(view: View, visible: Rect): Boolean

    abstract fun handleMessage(holder: BaseViewHolder)
}

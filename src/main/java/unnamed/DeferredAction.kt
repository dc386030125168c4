/*
 * Packs an integer, two untyped values and a kind code into a no-argument callable. Invoking it
 * casts the two values to the types its kind selects. It then performs a scroll on a list or
 * builds a log string.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity

class DeferredAction(
        private val count: Int,
        private val first: Any?,
        private val second: Any?,
        private val kind: Int) : () -> Any? {

    /**
     * Takes the same values as the primary constructor, but with the two values first and the
     * count third.
     */
    constructor(first: Any?, second: Any?, count: Int, kind: Int) : this(count, first, second, kind)

    override fun invoke(): Any? =
            when (kind) {
                0 -> {
                    val data = first as ContractionsData
                    val activity = second as ContractionTimerActivity
                    // Scrolls the history back to position 0 only when count differs from the
                    // current number of contractions.
                    if (count != data.contractions.size) {
                        activity.binding.history.smoothScrollToPosition(0)
                    }
                    Unit
                }
                3 -> {
                    val permissions = first as Array<String>?
                    val grantResults = second as IntArray
                    "onRequestPermissionsResultCompat: $count, permissions: ${permissions?.joinToString()} -> " +
                            grantResults.joinToString()
                }
                4 -> {
                    val rv = first as RecyclerView
                    val view = second as View
                    // Acts only when the view sits inside one of this RecyclerView's items.
                    if (rv.findContainingViewHolder(view) != null) {
                        val rect = Rect()
                        // With paddingTop 16 and count 40, a view whose top is at 100 in list
                        // coordinates gives offset 44, so the list scrolls 44 px. A view at 56 or
                        // above gives 0, and there is no scroll.
                        val extraChildrenHeight = rv.paddingTop + count
                        view.getDrawingRect(rect)
                        // Moves the view's rect into the RecyclerView's coordinates, so its top
                        // can be compared with the padding line.
                        rv.offsetDescendantRectToMyCoords(view, rect)
                        val offset = maxOf(rect.top - extraChildrenHeight, 0)
                        if (offset != 0) {
                            rv.smoothScrollBy(0, offset)
                        }
                    }
                    Unit
                }
                else -> {
                    // Any kind other than 0, 3 or 4 lands here, including 1 and 2.
                    val cd = first as ToolsSplitterType
                    val item = second as CardItem
                    "onClickCardItem: type=$cd, cardItem=$item, index=$count"
                }
            }
}

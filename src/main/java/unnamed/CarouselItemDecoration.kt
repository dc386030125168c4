package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for the cards of a horizontal carousel (the community posts pager, the community feed's
 * post cards, the calendar's link cards): every card gets half the card gap on each side, the first
 * and last card the edge padding on their outer side. [shouldApply] limits it to the holders it
 * accepts (all when null; a predicate answering Boolean); [targetView] names the view inside the holder that carries the card (the
 * item view when null or when it finds none): such a holder is a pager's page of one card, whose horizontal margins then take
 * the edge padding on both sides, alike on every page, so that the card and not its page is inset. [mask] is the Java
 * callers' trailing defaults mask; the defaults stand.
 */
class CarouselItemDecoration @JvmOverloads constructor(
    context: Context,
    private val shouldApply: ((RecyclerView.ViewHolder) -> Any?)? = null,
    private val targetView: ((RecyclerView.ViewHolder) -> Any?)? = null,
    @Suppress("UNUSED_PARAMETER") mask: Int = 0,
) : RecyclerView.ItemDecoration() {

    /** Half the gap between two cards, 8dp in all. */
    private val halfGap = CommonUtils2.dpToPx(4, context)

    /** The padding before the first and after the last card. */
    private val edge = CommonUtils2.dpToPx(16, context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view) ?: return
        if (shouldApply?.invoke(holder) == false) return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val left = if (position == 0) edge else halfGap
        val right = if (position == count - 1) edge else halfGap
        val target = targetView?.invoke(holder) as? View
        if (target != null && target !== view) {
            // The card inside the page is inset; the page itself keeps its place.
            val params = target.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
            if (params.leftMargin != edge || params.rightMargin != edge) {
                params.leftMargin = edge
                params.rightMargin = edge
                target.layoutParams = params
            }
            return
        }
        outRect.left = left
        outRect.right = right
    }
}

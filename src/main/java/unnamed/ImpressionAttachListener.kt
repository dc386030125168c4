package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the impressions of a list's rows to [tracker]: each row whose holder is a
 * [ContentRenderer] with an identifier is reported once it has been laid out on screen after
 * attaching (the tracker reports each impression id once per state).
 */
class ImpressionAttachListener(
    private val recyclerView: RecyclerView,
    private val tracker: ImpressionTracker,
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        // Checked after the next layout pass, when the row has its place in the list.
        view.post {
            val renderer = recyclerView.findContainingViewHolder(view) as? ContentRenderer ?: return@post
            if (renderer.getIdentifier() == null) return@post
            if (view.isShown && view.getGlobalVisibleRect(Rect())) {
                tracker.track(renderer.createImpression())
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {}
}

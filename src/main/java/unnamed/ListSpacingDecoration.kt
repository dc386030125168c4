package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * The spacing of a vertical list (the lullaby list): every row but the first is moved down by the
 * app's 8dp spacing.
 */
class ListSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) 0 else spacing
    }
}

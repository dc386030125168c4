package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Calls [onScroll] with the vertical distance on each scroll of the list. */
class ScrollCallbackListener(private val onScroll: (Int) -> Unit) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScroll(dy)
    }
}

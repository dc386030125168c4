package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up a screen's content list whose layout names no layout manager (the daily reads list, the
 * tools splitter's content): a vertical linear list, so the adapter set afterwards lays its rows out.
 */
object RecyclerViewUtils {
    @JvmStatic
    fun configure(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}

package unnamed

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span sizes for a grid list: an item that is a [GridTile] takes one column, every other item
 * (headers, ads, spacing) the whole row. The adapter is read at layout time, so it may be set after
 * the lookup is built.
 */
class GridSpanLookup(
    private val adapterOf: () -> BaseDiffAdapter?,
    private val columns: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val items = adapterOf()?.currentList ?: return columns
        return if (items.getOrNull(position) is GridTile) 1 else columns
    }
}

/** A list item that takes a single column in a [GridSpanLookup] grid. */
interface GridTile

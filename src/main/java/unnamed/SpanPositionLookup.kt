package unnamed

import android.util.SparseIntArray

/**
 * Where an item of a grid sits: its row and starting column from the spans of the items before it
 * (getItemSpan), with the SparseIntArray pair that reset clears. Split from StoreHelper (R8 merged it there).
 */
abstract class SpanPositionLookup {
    var store: Any? = null
    var holder: Any? = null

    constructor() {
        holder = SparseIntArray()
        store = SparseIntArray()
    }

    fun reset() {
        (holder as SparseIntArray).clear()
    }

    /**
     * An item that would overflow the current row starts a new row. With spanCount 3 and spans [2,
     * 2, 1], position 2 lands in row 1.
     */
    fun countWrappedRows(position: Int, spanCount: Int): Int {
        val span = getItemSpan(position)
        var row = 0
        var col = 0
        for (i in 0 until position) {
            val itemSpan: Int = this.getItemSpan(i)
            col += itemSpan
            if (col == spanCount) {
                row++
                col = 0
            } else if (col > spanCount) {
                row++
                col = itemSpan
            }
        }
        return if (col + span > spanCount) {
            row + 1
        } else {
            row
        }
    }

    /**
     * This gives the starting column. Full-width items and items that wrap always start at 0. With
     * spanCount 3 and spans [2, 2, 1], position 2 starts at column 2.
     */
    fun wrapOffset(position: Int, spanCount: Int): Int {
        var result: Int
        val span = getItemSpan(position)
        result = if (span == spanCount) {
            0
        } else {
            var col = 0
            for (i in 0 until position) {
                val itemSpan: Int = this.getItemSpan(i)
                col += itemSpan
                if (col == spanCount) {
                    col = 0
                } else if (col > spanCount) {
                    col = itemSpan
                }
            }
            if (col + span > spanCount) {
                0
            } else {
                col
            }
        }
        return result
    }

    abstract fun getItemSpan(position: Int): Int
}

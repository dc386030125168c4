/*
 * Wraps a Memory2 as a grid tile list item drawn with the memory tile layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class MemoryTileItem(
    val memory: Memory2
) : ListItem5(null as List<*>?), GridTile {
    val memoryId: Long? = memory.id

    /**
     * Two items count as the same only when both wrap equal memories.
     */
    override fun isSameItem(other: ListItem5): Boolean = other is MemoryTileItem && memory == other.memory

    override val itemId: Any? get() = memoryId

    override val layoutRes: Int get() = R.layout.view_holder_memory_tile
}

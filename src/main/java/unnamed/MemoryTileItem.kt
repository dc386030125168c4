package unnamed

import com.fenvetix.pregnancytracker.R

class MemoryTileItem(
    val memory: Memory2
) : ListItem5(null as List<*>?) {
    val memoryId: Long? = memory.id

    /**
     * Sameness compares whole memories, while getKey uses only the id, which may be null.
     */
    override fun isSameItem(other: ListItem5): Boolean = other is MemoryTileItem && memory == other.memory

    override fun getKey(): Any? = memoryId

    override fun getLayoutRes(): Int = R.layout.view_holder_memory_tile
}

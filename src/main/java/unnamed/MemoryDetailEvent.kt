package unnamed

/**
 * A memory details screen's log line, built only when the logger writes it: [kind] 1, the
 * milestone picker opened for [memory].
 */
class MemoryDetailEvent(private val memory: Memory2, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "showMilestones: memory=${memory.id}, milestone=${memory.milestone}"
        else -> "memory=${memory.id}"
    }
}

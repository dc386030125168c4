package unnamed

/**
 * The memories screen's log line for a tapped memory (kind 0), built only when the logger writes it.
 */
class MemoryLogMessage(private val memory: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = "onMemoryClick: $memory"
}

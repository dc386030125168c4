package unnamed

/**
 * The registry builder module menu's log line, built only when the logger writes it: 18, the
 * "remove from home" choice handled; 19, the "go to registry" choice handled.
 */
class RegistryMenuLogMessage(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        18 -> "onRemoveFromHomeClick"
        else -> "onGoToRegistryClick"
    }
}

package unnamed

/**
 * Whether a toggled panel is open or closed (the enum that ToggleStateMapping's switch map reads;
 * split from the [ToggleState] data class that shared its name).
 */
enum class ToggleOpenState {
    OPEN,
    CLOSE,
}

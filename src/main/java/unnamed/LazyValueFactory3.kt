package unnamed

/**
 * The due date calculator's log lines, built only when written: [kind] 3 a date picker action
 * applied to a state that is not an ultrasound state, 5 a date picked with no action in its extras.
 */
class LazyValueFactory3(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        3 -> "applyTo: the state is not an ultrasound state"
        else -> "onDateSet: no date picker action in the extras"
    }
}

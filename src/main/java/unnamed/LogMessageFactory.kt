package unnamed

/**
 * A log line about a value, built only when the logger writes it: [kind] 0 a feature result handed
 * to the screen, 1 a failed page load, 11 an action the home feed reduces.
 */
class LogMessageFactory(private val target: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "onFeatureResult: $target"
        1 -> "onError: $target"
        else -> "reduce: action=$target"
    }
}

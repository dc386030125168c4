package unnamed

/**
 * The log message of a timed step ([kind] 2: a list row's visibility check, ScrollVisibilityListener):
 * how long it took, in milliseconds.
 */
class TimingEvent(val kind: Int, val millis: Double) : () -> String {
    override fun invoke(): String = "Visibility check took $millis ms"
}

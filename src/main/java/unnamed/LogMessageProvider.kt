package unnamed

/**
 * A log line, built only when the logger writes it; kind tells the call sites apart.
 * Without a value: 4, the calendar tabs' popup could not be shown; 18, the bumpie details screen is
 * dismissed; 19, a bumpie tile failed to load its image.
 * With a value: 16, an interstitial ad request being loaded; 17/18/19, the event tracker keeping,
 * starting or flushing its session (the session id); 29, a date picker bound that does not parse.
 * With a key and a value: 16, a remote config value that does not parse.
 */
class LogMessageProvider private constructor(
    private val value: Any?,
    private val detail: Any?,
    private val kind: Int,
    private val arity: Int,
) : () -> String {

    constructor(kind: Int) : this(null, null, kind, 0)

    constructor(value: Any?, kind: Int) : this(value, null, kind, 1)

    constructor(key: Any?, value: Any?, kind: Int) : this(key, value, kind, 2)

    override fun invoke(): String = when (arity) {
        0 -> when (kind) {
            4 -> "Failed to show popup window"
            18 -> "dismiss"
            19 -> "Failed to load image"
            else -> "kind $kind"
        }
        1 -> when (kind) {
            16 -> "Load interstitial: $value"
            17 -> "startSession: keeping session $value"
            18 -> "startSession: new session $value"
            19 -> "flushSession: $value"
            29 -> "Unable to parse date: $value"
            else -> "$value"
        }
        else -> "Unable to parse value of $value: $detail"
    }
}

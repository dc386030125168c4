package unnamed

/**
 * The offers tracking manager's warning that an offer has no tracking state yet (it is then built
 * from the offer's initial state), built only when the logger writes it. Kind 19 is the one call
 * sites use: the offer and the tracking manager.
 */
class MissingStateMessage(private val kind: Int, private val offer: Any?, private val manager: Any?) : () -> String {
    override fun invoke(): String = "No tracking state for offer $offer in $manager"
}

/** The same warning under the name CallbackDispatcher's offer link taps use. */
typealias LazyLogMessage = MissingStateMessage

package unnamed

/**
 * The ads' info line when an ad's impression pixel is fired ([kind] 7); built only when the logger
 * writes it.
 */
class AdLogMessage(private val impression: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = "Impression pixel tracked: $impression"
}

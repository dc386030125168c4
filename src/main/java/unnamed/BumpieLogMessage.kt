package unnamed

/**
 * The bumpies screen's debug line when a bumpie is opened from the list ([kind] 1); built only when
 * the logger writes it.
 */
class BumpieLogMessage(private val kind: Int, private val bumpie: Any?) : () -> String {
    override fun invoke(): String = "onBumpieClick: $bumpie"
}

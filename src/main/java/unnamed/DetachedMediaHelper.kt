package unnamed

/**
 * MediaHelper's kind 17, moved here unchanged: its initial target is the JW Player copy's caption
 * reader (ByteReader, which no file declares). Only PlayerFactory, which stays out, builds that kind.
 */
internal object DetachedMediaHelper {
    fun initialTarget(kind: Int): Any? =
        when (kind) {
            17 -> ByteReader()
            else -> null
        }
}

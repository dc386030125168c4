package unnamed

/**
 * A unique marker object with a name for debugging, such as the flow helpers' NULL, UNINITIALIZED
 * and DONE markers. Markers are compared by identity; [kind] is the merged class's role (3 for
 * these markers).
 */
class NamedSymbol(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}

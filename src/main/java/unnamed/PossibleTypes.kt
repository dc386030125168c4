/*
 * Wraps a set of possible type names; toString labels it BPossibleTypes.
 */
package unnamed

data class PossibleTypes(val possibleTypes: Set<String>) {
    override fun toString(): String = "BPossibleTypes(possibleTypes=$possibleTypes)"
}

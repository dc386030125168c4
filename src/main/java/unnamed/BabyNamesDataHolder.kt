/*
 * Wraps optional baby names data as a state. Equality compares the wrapped value, and a null value
 * hashes to 0.
 */
package unnamed

class BabyNamesDataHolder(
    val babyNames: BabyNamesData?
) : BabyNamesState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BabyNamesDataHolder) return false
        return babyNames == other.babyNames
    }

    override fun hashCode(): Int {
        return babyNames?.babyNames?.hashCode() ?: 0
    }

    override fun toString(): String = "Data(babynames=$babyNames)"
}

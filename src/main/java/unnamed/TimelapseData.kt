/*
 * Holds the bumpie list and an optional creation progress value, with equality, hash and text all
 * built from both fields.
 */
package unnamed

class TimelapseData(val bumpies: List<Bumpie2>,
                    val timelapseCreationProgress: ItemSorter?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelapseData) return false

        if (bumpies != other.bumpies) return false
        if (timelapseCreationProgress != other.timelapseCreationProgress) return false

        return true
    }

    override fun hashCode(): Int {
        // A null progress adds 0. For example, an empty list with null progress hashes to 1 * 31 =
        // 31, since an empty list's hash is 1.
        return bumpies.hashCode() * 31 + (timelapseCreationProgress?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "TimelapseData(bumpies=$bumpies, timelapseCreationProgress=$timelapseCreationProgress)"
}

/*
 * Wraps a size comparison fragment with its type name, compared by value over both fields.
 */
package unnamed

data class SizeComparison(
  val __typename: String,
  val sizeComparisonFragment: SizeComparison2
) {
  override fun toString(): String = buildString {
    append("SizeComparison(")
    append("__typename=$__typename, ")
    append("sizeComparisonFragment=$sizeComparisonFragment")
    append(")")
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Hash is 31 times the type name hash plus the fragment hash, so it agrees with equals.
    result = 31 * result + (sizeComparisonFragment.hashCode())
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    return __typename == (other as SizeComparison).__typename &&
        sizeComparisonFragment == other.sizeComparisonFragment
  }
}

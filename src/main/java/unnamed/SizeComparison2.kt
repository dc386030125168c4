/*
 * Holds an optional theme and an optional image string; toString uses the SizeComparison label.
 */
package unnamed

data class SizeComparison2(
    val sizeComparisonTheme: SizeComparisonTheme?,
    val imageNonSvg: String?,
) {
    override fun toString(): String =
        "SizeComparison(sizeComparisonTheme=$sizeComparisonTheme, imageNonSvg=$imageNonSvg)"
}

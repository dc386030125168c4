/*
 * Holds the display values for a circle background: image, stage text, size text and two colors.
 */
package unnamed

data class WithCircleBackground(
    val imageUrl: String?,
    val stageText: CharSequence,
    val sizeText: String,
    val bgColor: Int,
    val shadowColor: Int,
) : CircleBackground

/*
 * Pairs a URL with a button type as a ButtonBase subtype.
 */
package unnamed

data class Button(
    val url: String,
    val type: ButtonType
) : ButtonBase()

/*
 * Holds a sticker's url and label as one immutable value.
 */
package unnamed

data class Sticker(
    val url: String,
    val label: String
)

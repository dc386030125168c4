/*
 * Value pair of a text and its link; toString prints the name ListItem.
 */
package unnamed

data class ListItem3
(
    val text: String,
    val link: String
) {
    override fun toString(): String = "ListItem(text=" + text + ", link=" + link + ")"
}

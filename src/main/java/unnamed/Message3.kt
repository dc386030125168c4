/*
 * A message with its id and text; toString labels it Message.
 */
package unnamed

data class Message3(
    val id: String,
    val text: String
) {
    override fun toString(): String {
        return "Message(id=$id, text=$text)"
    }
}

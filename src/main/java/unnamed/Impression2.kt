/*
 * Holds an impression value with an optional id; its text form is labelled Impression.
 */
package unnamed

data class Impression2(
    val value : String,
    val id : String?
) {

    override fun toString() = "Impression(value=$value, id=$id)"
}

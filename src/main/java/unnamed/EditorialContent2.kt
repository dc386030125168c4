/*
 * Attaches a timestamp and label to an EditorialContent event so that it satisfies Timestamped.
 */
package unnamed

data class EditorialContent2(override val timestamp: Long, val event: EditorialContent, val label: String) : Timestamped {
    override fun toString() = "EditorialContent(timestamp=${timestamp}, event=${event}, label=${label})"
}

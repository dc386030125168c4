/*
 * Holds one option value with a label and an optional sort order, and overrides hashing and text
 * output.
 */
package unnamed

data class Option2(
    val label: String?,
    val value: String?,
    val sortOrder: Int?
) {
    // Hashes label, sortOrder and value in that order.
    override fun hashCode(): Int {
        // Each null field adds 0, so an option with all fields null hashes to 0.
        var result = label?.hashCode() ?: 0
        result = result * 31 + (sortOrder?.hashCode() ?: 0)
        result = result * 31 + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * The text form is labelled Option, not Option2.
     */
    override fun toString(): String = buildString {
        append("Option(label=").append(label).append(", ")
        append("sortOrder=").append(sortOrder).append(", ")
        append("value=").append(value)
        append(")")
    }
}

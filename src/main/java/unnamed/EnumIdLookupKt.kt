/*
 * Returns the ToolType whose id equals the given id; a null or empty id, or no match, gives null.
 */
package unnamed

fun findById(id: String?): ToolType? {
    if (id.isNullOrEmpty()) {
        return null
    }
    return ToolType.entries.find { it.id == id }
}

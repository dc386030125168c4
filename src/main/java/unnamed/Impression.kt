/*
 * Describes one element impression: ids, type, description and optional source payload.
 */
package unnamed

data class Impression(
    val id: String,
    val elementId: String,
    val elementType: String,
    val elementDescription: String,
    val sourceContextPayload: Payload?
)

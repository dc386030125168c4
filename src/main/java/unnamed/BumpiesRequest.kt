/*
 * Pairs a user id string with a numeric child id as one value.
 */
package unnamed

data class BumpiesRequest(
    val userId: String,
    val childId: Long
)

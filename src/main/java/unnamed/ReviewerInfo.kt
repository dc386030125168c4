/*
 * Holds a reviewer Person and its ReviewerType, compared by both.
 */
package unnamed

data class ReviewerInfo(
    val reviewer: Person,
    val type: ReviewerType
)

package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The input of the childDelete mutation (DeleteChildInput): the child's legacy id and, when
 * given, why it is removed. An absent reason is left out of the request.
 */
data class ChildDeleteInput(
    val legacyId: String,
    val reason: Optional<ProfileRemovalReason?> = Optional.Absent,
)

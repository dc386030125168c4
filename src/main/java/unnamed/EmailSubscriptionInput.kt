package unnamed

import com.apollographql.apollo3.api.Optional

/** The email-subscription part of a member update: whether the member opts in to email. */
data class EmailSubscriptionInput(
    val isOptIn: Optional<Boolean?> = Optional.Absent,
)

package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The email-subscription part of a member update: whether the member opts in to email, and each
 * newsletter the member is subscribed to (the input adapter writes every field that is present).
 */
data class EmailSubscriptionInput(
    val isOptIn: Optional<Boolean?> = Optional.Absent,
    val id: Optional<String?> = Optional.Absent,
    val preconEmail: Optional<Boolean?> = Optional.Absent,
    val directMessage: Optional<Boolean?> = Optional.Absent,
    val communityBookmarks: Optional<Boolean?> = Optional.Absent,
    val digest: Optional<Boolean?> = Optional.Absent,
    val deals: Optional<Boolean?> = Optional.Absent,
    val media: Optional<Boolean?> = Optional.Absent,
    val shopping: Optional<Boolean?> = Optional.Absent,
    val adhoc: Optional<Boolean?> = Optional.Absent,
)

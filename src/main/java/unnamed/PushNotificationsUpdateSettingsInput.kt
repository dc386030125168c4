package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * Four notification flags, each held in its own Optional<Boolean>.
 */
data class PushNotificationsUpdateSettingsInput(
    val isOnReplyEnabled: Optional<Boolean>,
    val isOnPostCommentEnabled: Optional<Boolean>,
    val isOnReactionEnabled: Optional<Boolean>,
    val isOnBookmarkedPostCommentEnabled: Optional<Boolean>
)

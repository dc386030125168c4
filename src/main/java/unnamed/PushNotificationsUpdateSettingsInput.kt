package unnamed

/**
 * Four notification flags, each held in its own DatePickerDialogs<Boolean>.
 */
data class PushNotificationsUpdateSettingsInput(
    val isOnReplyEnabled: DatePickerDialogs<Boolean>,
    val isOnPostCommentEnabled: DatePickerDialogs<Boolean>,
    val isOnReactionEnabled: DatePickerDialogs<Boolean>,
    val isOnBookmarkedPostCommentEnabled: DatePickerDialogs<Boolean>
)

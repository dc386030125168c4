package unnamed

/**
 * The one-off events of the profile screen (ProfileActivity.handleProfileEvent, sent by
 * MyProfileViewModel): the session is no longer authorized ([AuthErrorEvent]), the child was kept
 * after the report-loss choice ([ChildKeptEvent]), a child was removed ([ChildRemovedEvent]), or
 * the last child was removed ([NoChildLeftEvent]).
 */
sealed interface ProfileEvent

/** An edit failed because the session is no longer authorized: the screen reports the auth error. */
object AuthErrorEvent : ProfileEvent

/** The user kept the child: the screen shows the keep-child dialog. */
object ChildKeptEvent : ProfileEvent

/** A child was removed and others remain: the screen shows the child-removed dialog. */
object ChildRemovedEvent : ProfileEvent

/**
 * The user's last child was removed ([lossType] tells how; null when unknown): the screen opens
 * NoChildActivity in a new task.
 */
data class NoChildLeftEvent(val lossType: ReportLossType?) : ProfileEvent

package unnamed

/**
 * The home feed's user was loaded (HomeFeedStateReducer kind 9 takes it into the state, kind 0
 * builds the feed's ad slots for it): [user] is the feed's metadata for that user, the stage whose
 * content the feed shows, the stage the user is in today, and whether the user is ad-free.
 */
data class UserLoaded(val user: FeedMetadata) : ContentUpdate {
    override fun toString(): String = "UserLoaded()"
}

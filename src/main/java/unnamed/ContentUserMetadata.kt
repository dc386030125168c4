package unnamed

/**
 * Who a home content bundle is for: the signed-in [user], the [child] the feed follows, and
 * [userSegment], the stage day the user is in today.
 */
data class ContentUserMetadata(
    @JvmField val user: User2,
    @JvmField val child: UserChild,
    @JvmField val userSegment: StageDay,
)

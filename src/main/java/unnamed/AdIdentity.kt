package unnamed

/**
 * Where an ad break plays in its content: before it (pre-roll), inside it (mid-roll) or after it
 * (post-roll); UNKNOWN until the playlist item says. Trackers report the lower-case name.
 */
enum class AdIdentity {
    UNKNOWN,
    PRE,
    MID,
    POST
}

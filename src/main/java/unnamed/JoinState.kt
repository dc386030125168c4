package unnamed

/**
 * The user's membership of a community group while the join screen shows it: a join or a leave
 * request on its way, or joined. A group with none of these has no state.
 */
enum class JoinState {
    Joining,
    Leaving,
    Joined,
}

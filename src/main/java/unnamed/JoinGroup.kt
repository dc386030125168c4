package unnamed

/** Action to join a group. */
internal data class JoinGroup(
    val groupReference: GroupReference2,
) : GroupAction

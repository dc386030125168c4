package unnamed

/**
 * Something the user does with a community group (JoinGroup: join the referenced group).
 */
interface GroupAction

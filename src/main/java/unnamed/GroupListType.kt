package unnamed

/** Which list of community groups a screen shows, e.g. the groups one user has joined (MyGroups). */
interface GroupListType

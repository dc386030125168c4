package unnamed

/**
 * An edit of the user's children that the profile screen dispatches (a photo, a detail edit, a
 * rename, a loss report, a removal); MyProfileViewModel keeps it pending until its result arrives.
 */
sealed interface FilterItem

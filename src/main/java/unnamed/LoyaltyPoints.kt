package unnamed

/**
 * The points balance of a loyalty sync's member (the data of its [ApiSuccess]): an enrolled
 * member's ([OptedInUser]) points, 0 for a member that is not enrolled yet.
 */
fun Any?.pointsOf(): Int = (this as? OptedInUser)?.points ?: 0

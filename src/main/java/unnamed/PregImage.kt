package unnamed

/**
 * A pregnancy stage image to fetch: the stage's id and its image key (the zone id, such as
 * "preg40"). Equal entries collapse in the set the download worker builds.
 */
data class PregImage(val id: Long, val key: String)

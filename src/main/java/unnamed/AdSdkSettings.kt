package unnamed

/**
 * The IMA SDK settings of a player's ad config ("imaSdkSettings"), as MediaNavigationHelper reads
 * them from and writes them to the config's JSON.
 */
data class AdSdkSettings(
    val sessionId: String?,
    val ppid: String?,
    val maxRedirects: Int,
    val language: String?,
    val autoPlayAdBreaks: Boolean,
    val playerType: String?,
    val playerVersion: String?,
    val doesRestrictToCustomPlayer: Boolean,
    val isDebugMode: Boolean,
)

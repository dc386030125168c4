package unnamed

/**
 * A community group that the promotion screens suggest: its id, its page url, its title and an
 * optional image url. The promotion categories in the app's raw JSON list these groups.
 */
data class GroupModel(
    @JvmField val id: Long,
    @JvmField val url: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String?,
)

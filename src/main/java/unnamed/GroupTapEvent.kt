package unnamed

/**
 * The community group of the user's birth club (due month and year), as the community promo
 * screen shows it: its name, its image and how many members it has.
 */
data class GroupTapEvent(
    val name: String,
    val imageUrl: String?,
    val memberCount: Int,
)

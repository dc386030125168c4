/*
 * A list tile shown with the lullabies layout; two tiles have the same content only when both are
 * lullaby tiles with equal titles.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LullabiesTileItem(
    val title: String
) : ListItem5(null) {
    override fun isSameContent(other: ListItem5): Boolean =
        other is LullabiesTileItem && title == other.title
    override val layoutRes: Int
        get() = R.layout.view_holder_tools_articles_tile_lullabies
    override val payload: Any? = R.layout.view_holder_tools_articles_tile_lullabies
}

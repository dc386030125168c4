package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Runs once an adapter has committed a new list (BaseDiffAdapter.submitSource's callback).
 *
 * kind 6: a theme-images card (CardViewHolder of type 0) whose pager list was just replaced; the
 * pager turns to the image of the item's theme and the caption is refreshed for the page it shows,
 * when the holder is still bound to item.
 * kind 11: the profile list (ProfileActivity), whose spacing depends on its rows
 * (ProfileDecorationFilter): the decorations are laid out again for the new rows.
 */
class CommitCallback(
    private val kind: Int,
    private val target: Any,
    private val item: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            6 -> {
                val holder = target as CardViewHolder
                // A recycled holder bound to another item meanwhile keeps that item's caption.
                if (holder.item !== item) return
                // With no title, the default theme's image picks the page; otherwise the image of the
                // theme the title names (the member's stored theme).
                val images = (item as BabySizeImagesItem2).images
                val selection = images.indexOfFirst { if (item.title == null) it.isDefaultTheme else it.themeId == item.title }
                if (selection >= 0) (holder.imageView as ViewPager2).currentItem = selection
                holder.bindPosition((holder.imageView as ViewPager2).currentItem)
            }
            11 -> (target as com.fenvetix.pregbaby.ui.profile.ProfileActivity).binding?.recycler?.invalidateItemDecorations()
            else -> throw IllegalArgumentException("Unknown commit callback kind $kind")
        }
    }
}

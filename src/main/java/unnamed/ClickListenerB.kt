package unnamed

import android.view.View

/**
 * The click listener of CardViewHolder's layouts; [kind] selects the holder's layout, and a holder
 * with no bound item ignores the click:
 * - 8: the baby size images' theme chooser: [handler] gets the item's images and its title
 *   (the screen's onChangeBabySizeImagesThemeClick(images, theme));
 * - any other kind (10): a bookmark card: [handler] gets the bookmark (as LongClickHandler's
 *   bookmark kind passes it).
 */
class ClickListenerB(
    private val kind: Int,
    private val holder: CardViewHolder,
    private val handler: Function<*>,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val item = holder.item ?: return
        when (kind) {
            8 -> {
                val images = item as BabySizeImagesItem2
                (handler as (Any?, Any?) -> Any?).invoke(images.images, images.title)
            }
            else -> (handler as (Any?) -> Any?).invoke((item as BookmarkItem).content)
        }
    }
}

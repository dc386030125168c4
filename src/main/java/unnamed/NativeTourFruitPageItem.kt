/*
 * List item whose id joins image URL, size text and stage text, and which matches another item
 * when their wrapped items are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class NativeTourFruitPageItem(val item: WithCircleBackground) : ListItem5(null) {
    override val layoutRes = R.layout.view_holder_native_tour_fruit_page

    val key: String = "${item.imageUrl}:${item.sizeText}:${item.stageText}"

    override val itemId: Any get() = key

    override fun isSameItem(item: ListItem5): Boolean {
        return item is NativeTourFruitPageItem && this.item == item.item
    }
}

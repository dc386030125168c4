/*
 * A list row for one community promo category carousel. Its category id is the item key, and its
 * content counts as the same only while both the category and the day-to-articles map are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CommunityPromoCategoryCarouselItem(
    val category: CommunityPromoCategory,
    val items: LinkedHashMap<AppointmentDayData, List<CommunityPromoArticle>>
) : ListItem(null) {

    val categoryId: String = category.id

    override fun getItemKey(): Any = categoryId

    override fun getLayoutResId(): Int = R.layout.view_holder_community_promo_category_carousel

    override fun isSameContent(item: ListItem): Boolean {
        return item is CommunityPromoCategoryCarouselItem && category == item.category && items == item.items
    }
}

package unnamed

import android.view.View

/**
 * The product carousel's closing card (ProductCarouselHeroItem, shown while the show-all flag is on):
 * a tap hands the carousel's share link to [onSeeAll] (RecommendedProductsSection's hero state).
 */
class HeroViewHolder(view: View, private val onSeeAll: Function1<Any?, Any?>) : BaseViewHolder(view, null) {

    init {
        view.setOnClickListener { (item as ProductCarouselHeroItem?)?.let { onSeeAll(it.title) } }
    }

    override fun bindItem(item: ListItem5, position: Int) {}
}

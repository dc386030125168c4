/*
 * Turns a tools splitter screen's data into list rows and binds them. submitData passes the data
 * to the base adapter, and buildItems flattens it into rows in a fixed order: the featured card,
 * each card with its index, then the optional list section's header and links. registerFactories
 * maps each row's layout to a holder. The featured and card layouts share CardHolder, which tells
 * them apart by the sign of the row's position. Each holder passes its taps to a constructor
 * callback, together with the splitter's type.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregnancytracker.R

/**
 * A tools splitter screen's list: the featured card, the cards, then the list section (its title
 * and its links). Taps go back to the screen with the splitter's type; a card's loyalty charm
 * opens the loyalty program.
 */
class ToolsSplitterAdapter(
    activity: Activity,
    @JvmField val onFeaturedClick: (ToolsSplitterType, CardItem) -> Unit,
    @JvmField val onCardClick: (ToolsSplitterType, CardItem, Int) -> Unit,
    @JvmField val onListItemClick: (ToolsSplitterType, ListItem3) -> Unit,
    @JvmField val onLoyaltyClick: (ToolsSplitterType, LoyaltyCharmType, Boolean) -> Unit,
    @JvmField val flags: Int = 0,
) : BaseDiffAdapter(activity) {

    /** Shows [data]; [onCommitted] runs once the list is shown. */
    fun submitData(data: ToolsSplitterData?, onCommitted: (() -> Unit)?) {
        submitSource(data, onCommitted)
    }

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val content = (data as ToolsSplitterData).content
        // The featured row gets position -1. That value picks the featured layout and sends its
        // taps to onFeaturedClick. Cards get 0-based indexes, so the third card is position 2.
        listBuilder.add(SplitterCardRow(content.type, content.featuredItem, -1))
        content.cardItems.forEachIndexed { index, item -> listBuilder.add(SplitterCardRow(content.type, item, index)) }
        content.listSection?.let { section ->
            listBuilder.add(SplitterHeaderRow(section.title))
            // Only ListItem3 entries become link rows, and other kinds in the section are dropped.
            // Without a listSection, no header or links are added.
            section.items.filterIsInstance<ListItem3>().forEach { listBuilder.add(SplitterListItem(content.type, it)) }
        }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        // One factory serves both card layouts, since only the layout and the tap callback differ
        // between them.
        factories.register(intArrayOf(R.layout.view_holder_tools_splitter_featured_item, R.layout.view_holder_tools_splitter_card_item)) { view ->
            CardHolder(view)
        }
        factories.register(intArrayOf(R.layout.view_holder_tools_splitter_list_header)) { view -> HeaderHolder(view) }
        factories.register(intArrayOf(R.layout.view_holder_tools_splitter_list_item)) { view -> LinkHolder(view) }
    }

    /** The featured card (position -1) or a card at its position. */
    data class SplitterCardRow(val type: ToolsSplitterType, val card: CardItem, val position: Int) : ListItem5(null) {
        /**
         * Rows are keyed by position: -1 for the featured card and the index for each card, so
         * every card row has a distinct id.
         */
        override val itemId: Any = position
        override val layoutRes: Int
            get() = if (position < 0) R.layout.view_holder_tools_splitter_featured_item else R.layout.view_holder_tools_splitter_card_item
    }

    /** The list section's title. */
    data class SplitterHeaderRow(val title: String) : ListItem5(null) {
        override val layoutRes: Int
            get() = R.layout.view_holder_tools_splitter_list_header
    }

    private inner class CardHolder(view: View) : BaseViewHolder(view, null) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val title: TextView = view.findViewById(R.id.title)
        private val description: TextView = view.findViewById(R.id.description)
        private val link: TextView = view.findViewById(R.id.link)
        private val charm: LoyaltyCharmView = view.findViewById(R.id.loyalty_charm)

        override fun bindItem(item: ListItem5, position: Int) {
            val row = item as SplitterCardRow
            val card = row.card
            ImageLoader.loadPlaceholderImage(card.imageUrl, image)
            title.text = card.title
            description.text = card.description
            link.text = card.linkText
            charm.isVisible = card.showLoyaltyCharm
            // Listeners are set again on every bind, so a recycled holder reports the row it now
            // shows. The charm tap sends the charm view's own type.
            charm.setOnClickListener { onLoyaltyClick(row.type, charm.loyaltyCharmType, false) }
            itemView.setOnClickListener {
                // The sign of the position picks the callback: -1 goes to onFeaturedClick, and 0
                // or more goes to onCardClick with that index.
                if (row.position < 0) onFeaturedClick(row.type, card) else onCardClick(row.type, card, row.position)
            }
        }
    }

    /**
     * HeaderHolder is not inner because it uses none of the adapter's callbacks. CardHolder and
     * LinkHolder are inner so they can reach them.
     */
    private class HeaderHolder(view: View) : BaseViewHolder(view, null) {
        private val title: TextView = view.findViewById(R.id.title)

        override fun bindItem(item: ListItem5, position: Int) {
            title.text = (item as SplitterHeaderRow).title
        }
    }

    private inner class LinkHolder(view: View) : BaseViewHolder(view, null) {
        private val text: TextView = view.findViewById(R.id.text)

        override fun bindItem(item: ListItem5, position: Int) {
            val row = item as SplitterListItem
            text.text = row.splitterStyle.text
            // The tap hands the row's splitter type and its ListItem3 to onListItemClick.
            itemView.setOnClickListener { onListItemClick(row.splitter, row.splitterStyle) }
        }
    }
}

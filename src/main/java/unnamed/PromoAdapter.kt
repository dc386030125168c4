package unnamed

import android.content.Context
import android.view.View
import com.fenvetix.pregnancytracker.R
import com.fenvetix.service.graphql.community.model.GroupPromotion

/**
 * The community promo screen's list: the offered groups two to a card ([CommunityPromoCategoryItem],
 * each card with its join button), then the continue and skip buttons. A join or leave tap hands
 * the group on as a [GroupPromotion] (its id and title).
 */
class PromoAdapter(
    context: Context,
    private val onContinue: () -> Unit,
    private val onSkip: () -> Unit,
    private val onJoin: (GroupPromotion) -> Unit,
    private val onLeave: (GroupPromotion) -> Unit,
) : BaseDiffAdapter(context) {

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val state = data as PromoState
        // Groups are paired two per card; an odd last group gets a card of its own.
        state.groups.chunked(2).forEach { pair ->
            val first = pair[0]
            val second = pair.getOrNull(1)
            listBuilder += CommunityPromoCategoryItem(first, state.joinStates[first.id], second, second?.let { state.joinStates[it.id] })
        }
        AppUtils5.addEntry(R.layout.view_holder_community_promo_buttons, listBuilder)
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_community_promo_category_card)) { view ->
            ViewBinder(
                view,
                { group: GroupModel -> onJoin(GroupPromotion(group.id, group.title)) },
                { group: GroupModel -> onLeave(GroupPromotion(group.id, group.title)) },
            )
        }
        factories.register(intArrayOf(R.layout.view_holder_community_promo_buttons)) { view -> ButtonsHolder(view) }
    }

    /** The continue and skip buttons under the groups. */
    private inner class ButtonsHolder(view: View) : BaseViewHolder(view, null) {
        init {
            view.findViewById<View>(R.id.continueButton).setOnClickListener { onContinue() }
            view.findViewById<View>(R.id.skipButton).setOnClickListener { onSkip() }
        }

        override fun bindItem(item: ListItem5, position: Int) {}
    }
}

package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The loyalty rewards list (LoyaltyRewardsFragment): the member's points row (the my-points
 * summary row: the points, or the enrollment for a member not enrolled, or a retry when the profile
 * failed to load), one row per reward, then the next page's row (loading, its error, or a row that
 * asks for the next page once shown). Its loading and error states (submitPlainState,
 * submitTextState) show the point history's loading and error rows.
 */
class LoyaltyRewardsListAdapter(
    context: Context,
    private val onEnrollClick: () -> Unit,
    private val onReloadProfile: () -> Unit,
    private val onLoadNextPage: () -> Unit,
    private val onClickReward: (UserInfo2?, LoyaltyReward2) -> Unit,
) : BaseDiffAdapter(context) {

    /** False while the base constructor calls registerFactories, before the callbacks are set. */
    private var registered = false

    init {
        registered = true
        registerFactories(viewFactories)
    }

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val content = data as StatusContent
        val profile = content.profile
        if (profile != null) {
            listBuilder.add(LoyaltyMyPointsSummaryItem(profile, (profile.dataOrNull() as UserInfo2?)?.isActive == true))
        }
        val member = profile?.dataOrNull() as UserInfo2?
        for (reward in content.rewards) {
            listBuilder.add(RewardItem(member, reward))
        }
        when (val nextPage = content.nextPage) {
            is LoadingState<*> -> AppUtils5.addEntry(R.layout.view_holder_loyalty_point_history_loading, listBuilder)
            is ErrorResult<*> -> AppUtils5.addEntry(R.layout.view_holder_loyalty_point_history_error, listBuilder)
            is LoadedState -> if (nextPage.hasNextPage) listBuilder.add(LoadMoreItem(false))
        }
    }

    override fun buildInputItems(list: MutableList<ListItem5>, with: EmptyStateModel) {
        when (with) {
            is LoadingState<*> -> AppUtils5.addEntry(R.layout.view_holder_loyalty_point_history_loading, list)
            is ErrorResult<*> -> AppUtils5.addEntry(R.layout.view_holder_loyalty_point_history_error, list)
            else -> super.buildInputItems(list, with)
        }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        if (!registered) return
        factories.register(
            intArrayOf(R.layout.view_holder_loyalty_point_history_loading, R.layout.view_holder_loyalty_point_history_error),
            AppUtils5.LAYOUT_ITEM_FACTORY
        )
        factories.register(intArrayOf(R.layout.view_holder_loyalty_my_points_summary)) { view -> SummaryHolder(view) }
        factories.register(intArrayOf(R.layout.view_holder_loyalty_reward_item)) { view -> RewardHolder(view) }
        factories.register(intArrayOf(R.layout.view_holder_loyalty_point_history_load_more)) { view -> LoadMoreHolder(view) }
    }

    /** One reward of the list, with the member it is shown to (null while the profile is not loaded). */
    class RewardItem(val member: UserInfo2?, val reward: LoyaltyReward2) : ListItem5(null) {
        override val layoutRes: Int get() = R.layout.view_holder_loyalty_reward_item
        override val itemId: Any get() = reward.id
        override fun isSameContent(other: ListItem5) =
            other is RewardItem && member == other.member && reward == other.reward
    }

    /** The points row, as the my-points screen shows it, without the point history link. */
    private inner class SummaryHolder(view: View) : BaseViewHolder(view, null) {
        private val points: TextView = view.findViewById(R.id.points)
        private val enroll: View = view.findViewById(R.id.enroll)
        private val refresh: View = view.findViewById(R.id.refresh)

        init {
            enroll.setOnClickListener { onEnrollClick() }
            refresh.setOnClickListener { onReloadProfile() }
            view.findViewById<View>(R.id.point_history).visibility = View.GONE
        }

        override fun bindItem(item: ListItem5, position: Int) {
            item as LoyaltyMyPointsSummaryItem
            val member = item.profile.dataOrNull() as? OptedInUser
            points.visibility = if (member != null) View.VISIBLE else View.GONE
            points.text = member?.let { itemView.context.getString(R.string.loyalty_program__my_points__summary__points, it.points.toString()) }
            refresh.visibility = if (item.profile is ApiError) View.VISIBLE else View.GONE
            enroll.visibility = if (item.profile is ApiSuccess<*> && !item.optedIn) View.VISIBLE else View.GONE
        }
    }

    /** A reward: its list image, title and cost; a tap opens it. */
    private inner class RewardHolder(view: View) : BaseViewHolder(view, null) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val title: TextView = view.findViewById(R.id.title)
        private val points: TextView = view.findViewById(R.id.points)

        init {
            view.setOnClickListener {
                (item as RewardItem?)?.let { onClickReward(it.member, it.reward) }
            }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val reward = (item as RewardItem).reward
            ImageLoader.loadImage(image, reward.imageUrlList)
            title.text = reward.titleList
            points.text = itemView.context.getString(R.string.loyalty_program__my_points__summary__points, reward.pointCost.toString())
        }
    }

    /** The row after the last loaded reward while more are left: shown, it asks for the next page. */
    private inner class LoadMoreHolder(view: View) : BaseViewHolder(view, null) {
        override fun bindItem(item: ListItem5, position: Int) {
            onLoadNextPage()
        }
    }
}

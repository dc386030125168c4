/*
 * Builds the view holders of the loyalty rewards list from a row view, choosing the holder class
 * by kind. Both holders get the adapter and set their click listeners once, in init. bindItem then
 * only changes the data shown, so a recycled row's listener acts on the item bound last.
 * RewardActionHolder keeps the bound action in a field for its row tap, while StreakInitialHolder
 * passes its button tap to the adapter's onRetry with no item data.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The holders of the loyalty "my points" reward actions list (LoyaltyRewardsAdapter mode 0):
 * [kind] 0 a reward action row, whose tap goes to the adapter's onSelect with the action; 1 the
 * streak challenge not started yet, whose button goes to the adapter's onRetry (start the challenge).
 */
class ActionViewHolderFactory(
    private val adapter: LoyaltyRewardsAdapter,
    private val kind: Int,
) : (View) -> Any? {

    /**
     * Only kind 0 gives a reward action row; every other value, such as 1 or 7, falls through to
     * the streak holder.
     */
    override fun invoke(view: View): Any? = when (kind) {
        0 -> RewardActionHolder(view, adapter)
        else -> StreakInitialHolder(view, adapter)
    }

    class RewardActionHolder(view: View, adapter: LoyaltyRewardsAdapter) : BaseViewHolder(view, null) {
        private val title: TextView = view.findViewById(R.id.title)
        private val description: TextView = view.findViewById(R.id.description)
        private val points: TextView = view.findViewById(R.id.points)
        /**
         * Stays null until the first bindItem, so a tap on a row that was never bound does
         * nothing.
         */
        private var action: LoyaltyRewardAction? = null

        init {
            @Suppress("UNCHECKED_CAST")
            view.setOnClickListener { action?.let { (adapter.onSelect as (Any?) -> Any?).invoke(it) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val action = (item as LoyaltyRewardActionItem).action
            this.action = action
            title.text = action.name
            description.text = action.description
            // A null or empty description hides the view, and GONE also frees the space it took.
            description.visibility = if (action.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            points.text = action.rewardPoints?.let {
                itemView.context.getString(R.string.loyalty_program__my_points__action_item__points, it)
            }
        }
    }

    class StreakInitialHolder(view: View, adapter: LoyaltyRewardsAdapter) : BaseViewHolder(view, null) {
        private val title: TextView = view.findViewById(R.id.title)
        private val message: TextView = view.findViewById(R.id.message)

        init {
            view.findViewById<View>(R.id.start_challenge).setOnClickListener { adapter.onRetry.invoke() }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val streak = (item as LoyaltyChallengeStreakInitialItem).streak
            title.text = streak.name
            message.text = streak.description
        }
    }
}

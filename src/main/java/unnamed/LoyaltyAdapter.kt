package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * Rows of the loyalty "my points" screen: the points summary ([LoyaltyMyPointsSummaryItem]: the
 * member's points, the enroll or retry button and the point history link that the tooltip points
 * at) and the reward actions ([LoyaltyRewardActionsItem]: the reward actions list, with the streak
 * challenge). Each row's taps go to the screen's callbacks.
 */
class LoyaltyAdapter(
    context: Context,
    private val onRefreshProfile: () -> Unit,
    private val onEnroll: () -> Unit,
    private val onRewardItemClick: (LoyaltyRewardAction) -> Unit,
    private val onPointHistoryClick: () -> Unit,
    private val onTooltipAnchorBound: (View) -> Unit,
    private val onStartChallenge: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    private var items: List<ListItem5> = emptyList()

    /** True while no state was shown yet. */
    val isEmpty: Boolean
        get() = items.isEmpty()

    /** Shows [state]'s rows, updating only the rows that changed; [onCommitted] runs after. */
    fun update(state: LoyaltyScreenState, onCommitted: Runnable?) {
        val newItems = listOf(
            LoyaltyMyPointsSummaryItem(state.member, state.isEnrolled),
            LoyaltyRewardActionsItem(state.actions),
        )
        val oldItems = items
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition].isSameItem(newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition].isSameContent(newItems[newPosition])
        }).dispatchUpdatesTo(this)
        onCommitted?.run()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(viewType, parent, false)
        return if (viewType == R.layout.view_holder_loyalty_my_points_summary) SummaryHolder(view) else ActionsHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SummaryHolder -> holder.bind(items[position] as LoyaltyMyPointsSummaryItem)
            is ActionsHolder -> holder.bind(items[position] as LoyaltyRewardActionsItem)
        }
    }

    private inner class SummaryHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val points: TextView = view.findViewById(R.id.points)
        private val enroll: View = view.findViewById(R.id.enroll)
        private val refresh: View = view.findViewById(R.id.refresh)
        private val pointHistory: View = view.findViewById(R.id.point_history)

        init {
            enroll.setOnClickListener { onEnroll() }
            refresh.setOnClickListener { onRefreshProfile() }
            pointHistory.setOnClickListener { onPointHistoryClick() }
        }

        fun bind(item: LoyaltyMyPointsSummaryItem) {
            val member = item.profile.dataOrNull() as? OptedInUser
            points.visibility = if (member != null) View.VISIBLE else View.GONE
            points.text = member?.let { itemView.context.getString(R.string.loyalty_program__my_points__summary__points, it.points.toString()) }
            // A failed load offers a retry; a loaded member who is not enrolled, the enrollment.
            refresh.visibility = if (item.profile is ApiError) View.VISIBLE else View.GONE
            enroll.visibility = if (item.profile is ApiSuccess<*> && !item.optedIn) View.VISIBLE else View.GONE
            pointHistory.visibility = if (item.optedIn) View.VISIBLE else View.GONE
            if (item.optedIn) {
                onTooltipAnchorBound(pointHistory)
            }
        }
    }

    /**
     * The reward actions row: a list of its own, the reward actions adapter (LoyaltyRewardsAdapter
     * mode 0: the streak challenge and the actions by how often they can be earned).
     */
    private inner class ActionsHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val actionsAdapter = LoyaltyRewardsAdapter(
            view.context, { action: Any? -> onRewardItemClick(action as LoyaltyRewardAction) }, { onStartChallenge() }, 0
        )

        init {
            val list = view.findViewById<RecyclerView>(R.id.actions)
            list.layoutManager = LinearLayoutManager(view.context)
            list.isNestedScrollingEnabled = false
            list.adapter = actionsAdapter
        }

        fun bind(item: LoyaltyRewardActionsItem) {
            actionsAdapter.submitSource(item.reward, null)
        }
    }
}

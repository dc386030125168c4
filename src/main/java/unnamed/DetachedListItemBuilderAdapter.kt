/*
 * Turns a data object into list rows for a diff adapter, with the row shape picked by mode: option
 * menu entries, daily insights, a delegated article, or loyalty program info. buildItems casts
 * data to the type each mode expects and appends rows, while registerFactories binds each row
 * layout to a view factory. Factory registration has to wait until mode is set, so the init block
 * repeats it. The article mode registers nothing of its own; it borrows the factories of its
 * ArticleAdapter delegate, which also builds its rows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package unnamed

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregnancytracker.R

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import com.fenvetix.abtests.BcRemoteConfig

/**
 * Modes of ListItemBuilderAdapter that no file builds (1 the option menu entries, 3 the daily
 * insights, 4 the nested article, 5 the loyalty program info), kept apart,
 * unchanged, with the article mode's constructor, so that they may stay out of the build.
 */
class DetachedListItemBuilderAdapter private constructor(
    context: Context,
    val mode: Int,
    val delegate: Any?,
) : BaseDiffAdapter(context) {

    /**
     * False while the base constructor calls registerFactories, before mode is set; the
     * constructor then registers this mode's factories itself.
     */
    private val modeSet = true

    /**
     * Runs after mode and modeSet are assigned, so this call adds the factories that the base
     * constructor's call skipped.
     */
    init {
        registerFactories(viewFactories)
    }

    /**
     * Builds the article mode (4). The delegate is an ArticleAdapter given empty strings for its
     * four text arguments and the three callbacks cast to the function types it takes.
     */
    constructor(
        context: Context,
        lifecycleOwner: LifecycleOwner2,
        tracker: BcRemoteConfig,
        pairCallback: Function2<*, *, *>,
        singleCallback: Function1<*, *>,
        tripleCallback: Function3<*, *, *, *>,
    ) : this(
        context, 4,
        ArticleAdapter(
            context, lifecycleOwner, tracker, "", "", "", "",
            pairCallback as (Context, String) -> Any?, singleCallback as (String) -> Any?,
            IndexedStringProvider(22),
            DetachedSwitchFunction(2), DetachedSwitchFunction(3), tripleCallback as (StoryType, String, TrackingMetadata) -> Any?,
            IndexedStringProvider(23),
            DefaultCallback(16), DefaultCallback(17), DetachedSwitchFunction(4),
            DefaultCallback(18), DetachedSwitchFunction(5),
        ),
    ) {
        // Mode 4 registers no factories of its own, so copying the delegate's map lets this
        // adapter create views for the rows that ArticleAdapter appends in buildItems.
        viewFactories.putAll((delegate as BaseDiffAdapter).viewFactories)
    }

    /**
     * Each mode casts data to its own type, so a mismatched type throws ClassCastException. A mode
     * not listed here appends nothing.
     */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        when (mode) {
            1 -> {
                for (entry in data as List<MenuOption>) {
                    listBuilder.add(OptionMenuItem(entry))
                }
            }

            3 -> {
                val state = data as DailyInsightsState
                for (insight in state.insights as List<DailyInsight>) {
                    listBuilder.add(DailyInsightItem(insight))
                }
                // The locked row, when present, comes after every insight row.
                val lockedDate = state.lockedDate
                if (lockedDate != null) {
                    listBuilder.add(DailyInsightLockedItem(lockedDate))
                }
            }

            4 -> {
                val state = data as ArticleState
                val config = ItemConfig(16, ItemSpacing(), ItemDivider())
                val articleAdapter = delegate as ArticleAdapter
                // The config only applies while this adapter appends its items.
                try {
                    articleAdapter.itemConfig = config
                    articleAdapter.appendItems(listBuilder, false, state.content)
                } finally {
                    // The finally block clears the config even if appendItems throws, so the
                    // ArticleAdapter is not left holding this spacing and divider.
                    articleAdapter.itemConfig = null
                }
            }

            5 -> {
                val actions = data as List<*>
                AppUtils5.addEntry(R.layout.view_holder_loyalty_program_info_title, listBuilder)
                AppUtils5.addEntry(R.layout.view_holder_loyalty_program_info_description, listBuilder)
                // Only the last reward is flagged. For three actions the indexes are 0, 1 and 2,
                // and only index 2 equals size - 1. An empty list adds no reward rows but still
                // adds the three fixed rows.
                actions.forEachIndexed { index, action ->
                    listBuilder.add(LoyaltyProgramInfoRewardItem(action as LoyaltyRewardAction, index == actions.size - 1))
                }
                AppUtils5.addEntry(R.layout.view_holder_loyalty_program_info_see_my_points, listBuilder)
            }

        }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        // Returns early during the base constructor's call, when modeSet still holds the JVM
        // default false; the init block calls again once it is true.
        if (!modeSet) return
        when (mode) {
            1 -> factories.register(intArrayOf(R.layout.view_holder_option_menu_item), AdapterLambda(this, 21))

            3 -> {
                factories.register(intArrayOf(R.layout.view_holder_daily_insight), AdapterLambda(this, 26))
                factories.register(intArrayOf(R.layout.view_holder_daily_insight_locked), StaticHolderLambda(17))
            }

            // Article rows use the factories copied from the delegate in the secondary
            // constructor, which runs after this registration.
            4 -> {}

            5 -> {
                // These layouts match the AppUtils5.addEntry rows added in mode 5.
                factories.register(
                    intArrayOf(
                        R.layout.view_holder_loyalty_program_info_title,
                        R.layout.view_holder_loyalty_program_info_description
                    ),
                    SwitchFunction(20)
                )
                factories.register(
                    intArrayOf(R.layout.view_holder_loyalty_program_info_reward_action),
                    SwitchFunction(21)
                )
                factories.register(
                    intArrayOf(R.layout.view_holder_loyalty_program_info_see_my_points),
                    AdapterCallback(this, 18)
                )
            }

        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (mode) {
            3 -> {
                super.onAttachedToRecyclerView(recyclerView)
                // Set after the base attach, so the insights list does not take part in nested
                // scrolling with its parent.
                recyclerView.isNestedScrollingEnabled = false
            }

            else -> super.onAttachedToRecyclerView(recyclerView)
        }
    }
}

package unnamed

import android.content.Intent
import android.view.View

/**
 * The brain break module's view-holder factory (BrainBreakAdapter.registerFactories), by [kind]:
 * the bumpie rows (0 take a bumpie without an earlier one, 1 with one, 2 this week's photo without
 * an earlier one, 3 with one), 4 the tools row and 5 the babble game row. The bumpie and tools rows
 * are the home feed's own holders for the same rows, fed with the adapter's callbacks: the photo
 * tap (onItemClick), the take-bumpie and share taps (onItemLongClick), the provider the bumpie taps
 * call for their tracking context (onBumpieSkip), the loyalty charm (onBumpieSubmit), a tool's
 * link (onItemSelected) and the tools button (onToolsRequested). The rows' taps are tracked under
 * the feed page's view id, read from the home feed data the adapter shows.
 */
class BrainBreakHolderFactory(private val adapter: BrainBreakAdapter, private val kind: Int) : (View) -> Any? {

    private val pageViewId: () -> String = { (adapter.currentSource as? HomeFeedData)?.pageViewId ?: "" }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): Any? = when (kind) {
        0 -> ModuleViewHolder(view, pageViewId, adapter.onBumpieSkip as () -> Unit,
                adapter.onItemLongClick as (Intent) -> Unit, adapter.onBumpieSubmit)
        1, 2 -> HomeModuleViewHolder(view, adapter.onItemClick, adapter.onItemLongClick, adapter.onBumpieSubmit,
                pageViewId, adapter.onBumpieSkip, kind - 1)
        3 -> BumpieFragment(view, adapter.onItemClick, adapter.onItemLongClick, adapter.onBumpieSubmit, pageViewId,
                adapter.onBumpieSkip)
        4 -> HomeModuleViewHolder(view, adapter.onToolsRequested, pageViewId, adapter.onItemSelected, adapter.onBumpieSubmit)
        else -> BabbleModuleVH(view, adapter.onBabbleRequested)
    }
}

/** The babble game row of the brain break module: a tap asks for the game. */
class BabbleModuleVH(view: View, onBabbleRequested: Function0<*>) : BaseViewHolder(view, null) {
    init {
        view.setOnClickListener { onBabbleRequested.invoke() }
    }

    override fun bindItem(item: ListItem5, position: Int) {}
}

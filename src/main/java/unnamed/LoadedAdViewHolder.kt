package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/**
 * The ad row of an ads-aware list (AdsAwareAdapter.createAdViewHolder): shows the ad loaded for the
 * row's request, kept in the adapter's [adsByRequest] so it outlives item rebuilds, through the
 * item's view factory. A request with nothing loaded leaves the row empty.
 */
class LoadedAdViewHolder(
    view: View,
    val lifecycleOwner: LifecycleOwner,
    private val adsByRequest: MutableMap<AdItem, Any>
) : BaseViewHolder(view, null) {

    /** The row's ad container (the row view itself), which holds the ad's views. */
    val binding: ViewGroup = view as ViewGroup

    override fun bindItem(item: ListItem5, position: Int) {
        val adItem = item as AdViewHolderItem
        val container = binding
        container.removeAllViews()
        val loaded = adsByRequest[adItem.adRequest] ?: return
        adItem.adViewFactory.createViews(container, loaded)?.forEach { container.addView(it as View) }
        Logger2.debug("AdsAwareAdapter", null, ActionInvoker(this, 3))
    }
}

package com.fenvetix.pregbaby.util.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregbaby.util.AdHelper
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder

/**
 * Shows an [AdViewHolderItem]'s deferred ad in the ad container of the row (the row itself when no
 * lookup is given). The info icon, when the row has one, appears once the ad is shown and opens
 * the request's description.
 */
class AdViewHolder2(
    view: View,
    private val lifecycleOwner: LifecycleOwner,
    private val adContainerLookup: ((View) -> ViewGroup)? = null,
    private val adInfoIconViewLookup: ((View) -> View)? = null
) : BaseViewHolder<AdViewHolderItem>(view) {

    private val adContainer: ViewGroup
        get() = adContainerLookup?.invoke(itemView) ?: itemView as ViewGroup

    override fun onBind(item: AdViewHolderItem, position: Int) {
        val infoIcon = adInfoIconViewLookup?.invoke(itemView)
        infoIcon?.visibility = View.GONE
        infoIcon?.setOnClickListener { AdHelper.showAdRequestInfoDialog(it.context, item.adRequest) }
        item.deferredAd.showAd(adContainer, lifecycleOwner) {
            infoIcon?.visibility = View.VISIBLE
        }
    }

    override fun onAttached() {
        item?.deferredAd?.onAttached()
    }

    override fun onDetached() {
        item?.deferredAd?.onDetached()
    }

    override fun onViewRecycled() {
        item?.deferredAd?.detachAdContainer()
    }
}

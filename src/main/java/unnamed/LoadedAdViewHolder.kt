package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * The ad row of an ads-aware list (AdsAwareAdapter.createAdViewHolder): shows the ad loaded for the
 * row's request, kept in the adapter's [adsByRequest] so it outlives item rebuilds, through the
 * item's view factory. A request not yet asked is asked once, its loader kept in [adsByRequest]
 * until an ad comes (then the row is bound again); one with nothing loaded leaves the row empty.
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
        val loaded = adsByRequest[adItem.adRequest] ?: return ask(adItem.adRequest)
        adItem.adViewFactory.createViews(container, loaded)?.forEach { container.addView(it as View) }
        Logger2.debug("AdsAwareAdapter", null, ActionInvoker(this, 3))
    }

    private fun ask(request: AdItem) {
        val loader = when (request) {
            is Waterfall -> AdRequestFactory2.createAdManagerRequest(request, lifecycleOwner)
            is Ad2 -> AdRequestFactory2.createAdRequest(request, lifecycleOwner)
            // A native request: the banner's lifecycle-bound loader with the request's own targeting.
            else -> LifecycleBoundAdLoader(lifecycleOwner, { request }, DispatchFunction3(0, request, lifecycleOwner))
        }
        adsByRequest[request] = loader
        loader.load(itemView.context, object : AdListenerHolder() {
            override fun onAdLoaded(view: AdManagerAdView?, position: AdItem, adLoader: BaseAdLoader) = show(position, view)
            override fun onNativeAdLoaded(ad: ForwardingCustomFormatAd?, position: AdItem, adLoader: BaseAdLoader) = show(position, ad)
        })
    }

    private fun show(request: AdItem, ad: Any?) {
        if (ad == null) return
        adsByRequest[request] = ad
        // The row is bound again if it is still in the list (else the next bind shows the ad).
        if (bindingAdapterPosition >= 0) bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
    }
}

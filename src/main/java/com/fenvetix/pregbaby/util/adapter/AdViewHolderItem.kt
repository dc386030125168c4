/*
 * Wraps one AdRequest as a list item whose ad holder is created lazily and kept in a map owned by
 * the caller. On first read of deferredAd, a holder cached for an equal request is reused;
 * otherwise one is built by request type and stored.
 */
package com.fenvetix.pregbaby.util.adapter

import androidx.annotation.VisibleForTesting
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.AdBinder
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.ViewHolderDeferredAd
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.ViewHolderDeferredAdBanner
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.ViewHolderDeferredAdGuidedDesignBanner
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.ViewHolderDeferredAdNativeCustomRendering
import com.google.android.gms.ads.AdSize

@VisibleForTesting
class AdViewHolderItem(
    override val layoutResId: Int,
    val adRequest: AdRequest,
    private val binder: AdBinder<*>? = null,
    private val cache: MutableMap<AdRequest, ViewHolderDeferredAd<*>>,
    impressionEvents: List<ImpressionEvent>? = null
) : ViewHolderItem(impressionEvents) {

    /**
     * The request itself is the identity, so equal requests mark the same list entry.
     */
    override val id: Any = adRequest

    private val deferredAdLazy = lazy {
        // A Native request with a null binder, or an Html, Interstitial or Video request, throws
        // IllegalStateException on first access, not at construction.
        cache[adRequest] ?: when (adRequest) {
            is AdRequest.Banner -> adRequest.run {
                // FLUID banners get the guided-design holder, and every other size gets the plain
                // banner holder.
                if (adSize == AdSize.FLUID) {
                    ViewHolderDeferredAdGuidedDesignBanner(adRequest)
                } else {
                    ViewHolderDeferredAdBanner(adRequest)
                }
            }
            is AdRequest.Native -> ViewHolderDeferredAdNativeCustomRendering(adRequest, binder
                ?: throw IllegalStateException("Missing NativeAd custom template binder"))
            is AdRequest.Html, is AdRequest.Interstitial, is AdRequest.Video -> throw IllegalStateException("Unsupported ad request: $adRequest")
        }.also {
            cache[adRequest] = it
        }
    }
    val deferredAd: ViewHolderDeferredAd<*> by deferredAdLazy

    override fun areContentsTheSame(item: ViewHolderItem): Boolean {
        // Only the request is compared, so a changed layout alone is not a content change.
        return item is AdViewHolderItem && adRequest == item.adRequest
    }
}

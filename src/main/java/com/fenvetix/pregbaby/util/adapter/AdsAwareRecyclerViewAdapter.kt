/*
 * Base adapter that builds ad list items sharing one synchronized cache of ad holders keyed by
 * request, and prunes that cache whenever the displayed list changes. Ad items made by the factory
 * methods receive the cache, fill it lazily, and carry an extra impression event that records
 * impressions for loaded native custom-rendering ads. After each list update, every cached holder
 * whose request no longer appears among the list's AdViewHolderItem entries is dropped and
 * notified through onRemoved.
 */
package com.fenvetix.pregbaby.util.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.AdBinder
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.ViewHolderDeferredAd
import com.fenvetix.pregbaby.util.adapter.viewholder.ad.ViewHolderDeferredAdNativeCustomRendering
import java.util.Collections

abstract class AdsAwareRecyclerViewAdapter<T>(
    context: Context,
    private val lifecycleOwner: LifecycleOwner
) : BaseDiffRecyclerViewAdapter<T>(context) {

    /**
     * Keyed by AdRequest, so equal requests across list submissions map to one holder.
     */
    private val adsCache = Collections.synchronizedMap(mutableMapOf<AdRequest, ViewHolderDeferredAd<*>>())

    private fun removeStaleAds(currentList: MutableList<ViewHolderItem>) {
        val adsList = currentList.filterIsInstance<AdViewHolderItem>()
        val iterator = adsCache.iterator()
        while (iterator.hasNext()) {
            val (adRequest, ad) = iterator.next()
            // With no ad items in the list, every entry is stale; a cache of two requests against
            // a list holding one of them keeps one entry.
            val isAdRequestStillInList = adsList.isNotEmpty() && adsList.any { it.adRequest == adRequest }
            if (!isAdRequestStillInList) {
                // Removing through the iterator lets entries be dropped while the map is being
                // walked.
                iterator.remove()
                ad.onRemoved()
            }
        }
    }

    fun createAdViewHolder(
            view: View,
            lifecycleOwner: LifecycleOwner = this.lifecycleOwner,
            adContainerLookup: ((View) -> ViewGroup)? = null,
            adInfoIconViewLookup: ((View) -> View)? = null
    ): BaseViewHolder<out ViewHolderItem> {
        return AdViewHolder2(view, lifecycleOwner, adContainerLookup, adInfoIconViewLookup)
    }

    fun createBannerAdViewHolderItem(
        @LayoutRes layoutResId: Int,
        request: AdRequest.Banner,
        impressionEvent: ImpressionEvent? = null
    ): ViewHolderItem = AdViewHolderItem(
        layoutResId = layoutResId,
        adRequest = request,
        cache = adsCache,
        impressionEvents = listOfNotNull(impressionEvent, createImpressionEvent())
    )

    fun createNativeAdViewHolderItem(
        @LayoutRes layoutResId: Int,
        request: AdRequest.Native,
        binder: AdBinder<*>,
        impressionEvent: ImpressionEvent? = null
    ): ViewHolderItem = AdViewHolderItem(
        layoutResId = layoutResId,
        adRequest = request,
        binder = binder,
        cache = adsCache,
        impressionEvents = listOfNotNull(impressionEvent, createImpressionEvent())
    )

    private fun createImpressionEvent() =
        ImpressionEvent("", emptyMap()) { item, _, _ ->
            if (item !is AdViewHolderItem) return@ImpressionEvent true
            // Returns false while the native ad has not loaded and true once recordImpression has
            // been called; non-ad items and other ad types return true at once.
            when (val ad = adsCache[item.adRequest]) {
                is ViewHolderDeferredAdNativeCustomRendering -> {
                    val adDelegate = ad.ad
                    if (adDelegate == null) {
                        // ad has not been loaded yet
                        false
                    } else {
                        // ad has loaded
                        adDelegate.recordImpression()
                        true
                    }
                }
                else -> {
                    // Impression is only recorded here for NativeCustomRendering ads; other items pass.
                    true
                }
            }
        }

    /**
     * Empties the cache without calling onRemoved on the holders, unlike removeStaleAds.
     */
    fun clearAdsCache() {
        adsCache.clear()
    }

    override fun onCurrentListChanged(
            previousList: MutableList<ViewHolderItem>,
            currentList: MutableList<ViewHolderItem>
    ) {
        // The superclass handling runs first, then the cache is trimmed against the list just
        // committed.
        super.onCurrentListChanged(previousList, currentList)
        removeStaleAds(currentList)
    }


}

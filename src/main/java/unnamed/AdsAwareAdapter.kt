package unnamed

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import java.util.Collections

/**
 * A list adapter that also shows ads. Keeps each loaded ad keyed by its request, so an ad outlives
 * item rebuilds while its request stays in the list.
 */
abstract class AdsAwareAdapter(
    context: Context,
    val lifecycleOwner: LifecycleOwner
) : BaseDiffAdapter(context) {

    /** Loaded ads (or their load results) by request, shared by every ad item of this adapter. */
    val adsByRequest: MutableMap<AdItem, Any> = Collections.synchronizedMap(mutableMapOf<AdItem, Any>())

    fun createAdViewHolder(view: View): BaseViewHolder =
        LoadedAdViewHolder(view, lifecycleOwner, adsByRequest)

    /** A banner or other single ad, shown by the default ad view factory. */
    @JvmOverloads
    fun createAdItem(
        @LayoutRes layoutResId: Int,
        request: AdItem,
        analyticsEvents: List<AdItemPayload>? = null
    ): AdViewHolderItem = AdViewHolderItem(layoutResId, request, AdViewFactory(0), analyticsEvents.orEmpty())

    /** A waterfall of requests, shown by the given view factory. */
    @JvmOverloads
    fun createAdItem(
        @LayoutRes layoutResId: Int,
        request: Waterfall,
        adViewFactory: ItemViewCreator,
        analyticsEvents: List<AdItemPayload>? = null
    ): AdViewHolderItem = AdViewHolderItem(layoutResId, request, adViewFactory, analyticsEvents.orEmpty())

    /** A native ad, shown by the given view factory (the default one unless named). */
    @JvmOverloads
    fun createAdItemWithDefaults(
        @LayoutRes layoutResId: Int,
        request: AdItem,
        adViewFactory: ItemViewCreator = AdViewFactory(0),
        analyticsEvents: List<AdItemPayload>? = null
    ): AdViewHolderItem = AdViewHolderItem(layoutResId, request, adViewFactory, analyticsEvents.orEmpty())

    /** Entries are dropped without being destroyed. */
    fun clearAdsCache() {
        adsByRequest.clear()
    }

    /** Drops every cached ad whose request is absent from the current list. */
    override fun onCurrentListChanged(previousList: List<Any>, currentList: List<Any>) {
        super.onCurrentListChanged(previousList, currentList)
        val requests = currentList.filterIsInstance<AdViewHolderItem>().map { it.adRequest }
        adsByRequest.keys.retainAll(requests.toSet())
    }
}
